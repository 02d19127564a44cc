/*
 * Data binding for a rich reading card with a title, an included image section, an included
 * press-info section and a subtitle shown only when the image behavior asks for a corner icon.
 * setItemData and setActionHandler store variables and mark dirty bits. executeBindings reads the
 * item's title and image-behavior LiveData, registers them for observation and updates only the
 * views whose bits are set. LiveData changes return through onFieldChange, which marks the
 * matching bit and triggers another pass. Card clicks go to the action handler with the item's DTO
 * and catalyst.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;
import readings.behavior.ReadingsRichImageBehavior;
import app.callback.ClickHandler;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import app.ui.readings.ReadingActionHandler;
import app.ui.readings.ReadingsRichSmallStore;
import app.binding.visibility.ViewExt;

public class ReadingsRichBinding extends ReadingsRichBaseBinding implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray viewsWithIds;
    // dirty flag
    private long dirtyFlags = -1L;
    private final CardView card;
    private final ConstraintLayout container;
    private final AbstractBaseBinding pressInfo;
    private final TextView titleView;
    private final TextView subtitleView;
    private final View.OnClickListener mCallback5;

    static {
        // The container at slot 1 includes two layouts whose bindings land in slots 5 and 6; slot
        // 5 is passed to the base class and slot 6 becomes pressInfo.
        includes.setIncludes(1, new String[]{"readings_rich_small_image", "readings_rich_small_press_info"}, new int[]{5, 6},
                new int[]{R.layout.readings_rich_small_image, R.layout.readings_rich_small_press_info});
        viewsWithIds = null;
    }

    public ReadingsRichBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private ReadingsRichBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3, (View) bindings[2], (BaseModelBinding) bindings[5]);
        this.rootView.setTag(null);
        // Registering the included bindings as contained ties them to this binding, which also
        // invalidates, checks and executes them alongside its own views.
        setContainedBinding(this.icon);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.container = (ConstraintLayout) bindings[1];
        this.container.setTag(null);
        this.pressInfo = (AbstractBaseBinding) bindings[6];
        setContainedBinding(this.pressInfo);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickHandler(this, 1);
        // invalidate target instances
        invalidateAll();
    }

    // A fieldId of 0 stands for a change of every property.
    private boolean onChangeImage(BaseModelBinding image, int fieldId) {
        // Only the all-properties notification sets bit 0x1 and reports a change; a change to any
        // single named property is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeImageBehavior(MutableLiveData imageBehavior, int fieldId) {
        // Bit 0x4 makes the next pass re-read imageBehavior, rebind the icon and recompute the
        // subtitle's visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTitle(MutableLiveData title, int fieldId) {
        // Bit 0x2 makes the next pass re-read the title LiveData and reset the title text.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending for this one.
        if (this.icon.hasPendingBindings()) {
            return true;
        }
        if (this.pressInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 is the full refresh. It falls inside every mask in executeBindings, so the
            // next pass sets every view, including the click listener.
            dirtyFlags = 0x20L;
        }
        this.icon.invalidateAll();
        this.pressInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        ReadingActionHandler actionHandler = this.actionHandler;
        ReadingsRichSmallStore itemData = this.viewModel;
        // A click does nothing until both the handler and the item have been set.
        if (actionHandler != null && itemData != null) {
            actionHandler.onReadingClick(itemData.getDto(), itemData.getCatalyst());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots passed to updateLiveDataRegistration: 1 for title and 2
        // for imageBehavior, while case 0 takes the image binding.
        switch (localFieldId) {
            case 0:
                return onChangeImage((BaseModelBinding) object, fieldId);
            case 1:
                return onChangeTitle((MutableLiveData) object, fieldId);
            case 2:
                return onChangeImageBehavior((MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner, so their LiveData are observed with it too.
        super.setLifecycleOwner(lifecycleOwner);
        this.icon.setLifecycleOwner(lifecycleOwner);
        this.pressInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 149 sets the item and id 147 the action handler; any other id is rejected with false.
        if (149 == variableId) {
            setItemData((ReadingsRichSmallStore) variable);
        } else if (147 == variableId) {
            setActionHandler((ReadingActionHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReadingsRichSmallStore itemData = this.viewModel;
        ReadingsRichImageBehavior imageValueModel = null;
        String titleValueString;
        boolean showCornerIcon;
        // Bits are 0x2 title, 0x4 imageBehavior, 0x8 item and 0x20 full refresh. Mask 0x2a
        // re-reads the title and mask 0x2c re-reads the image behavior. For example, a title
        // emission sets only 0x2, so the title text is updated while the icon and subtitle are
        // left alone.
        if ((dirtyFlags & 0x2eL) != 0L) {
            if ((dirtyFlags & 0x2aL) != 0L) {
                LiveData titleValue;
                if (itemData != null) {
                    // read viewModel.title
                    titleValue = itemData.getTitle();
                } else {
                    titleValue = null;
                }
                // Re-registering on each pass moves observation to the current item's LiveData, or
                // drops it when the item or its title is null.
                updateLiveDataRegistration(1, titleValue);
                if (titleValue != null) {
                    titleValueString = (String) titleValue.getValue();
                } else {
                    titleValueString = null;
                }
            } else {
                titleValueString = null;
            }
            if ((dirtyFlags & 0x2cL) != 0L) {
                LiveData imageValue;
                if (itemData != null) {
                    // read viewModel.imageBehavior
                    imageValue = itemData.getImageBehavior();
                } else {
                    imageValue = null;
                }
                updateLiveDataRegistration(2, imageValue);
                if (imageValue != null) {
                    imageValueModel = (ReadingsRichImageBehavior) imageValue.getValue();
                } else {
                    imageValueModel = null;
                }
                // A missing behavior or a null flag unboxes to false, which hides the subtitle.
                showCornerIcon = safeUnbox(imageValueModel != null ? imageValueModel.getShowCornerIcon() : null);
            } else {
                showCornerIcon = false;
            }
        } else {
            showCornerIcon = false;
            titleValueString = null;
        }
        if ((dirtyFlags & 0x20L) != 0L) {
            // Only on a full refresh is the root made invisible and the card's click listener
            // attached.
            ViewExtensionKt.setVisibleOrInvisible(this.rootView, false);
            this.card.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x2cL) != 0L) {
            this.icon.setModel(imageValueModel);
            ViewExt.setVisibleOrGone(this.subtitleView, showCornerIcon);
        }
        if ((dirtyFlags & 0x2aL) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, titleValueString);
        }
        // The included bindings run their own pending work after this layout's views are set.
        executeBindingsOn(this.icon);
        executeBindingsOn(this.pressInfo);
    }

    public void setActionHandler(ReadingActionHandler actionHandler) {
        this.actionHandler = actionHandler;
        synchronized (this) {
            // No mask in executeBindings contains 0x10, so a new handler changes no view; onClick
            // reads it when a click arrives.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }

    public void setItemData(ReadingsRichSmallStore itemData) {
        this.viewModel = itemData;
        synchronized (this) {
            // Bit 0x8 is in both the title and image masks, so a new item re-reads and
            // re-registers both LiveData.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }
}
