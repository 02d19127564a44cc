/*
 * Binds a list section's optional more button. When a button DTO is present, the included
 * large-button layout shows its title. Otherwise that layout is hidden and the inherited recycler
 * view gets 15 of bottom padding. Three setters store the button DTO, a navigation event and the
 * callbacks in inherited fields and set bits 1, 2 and 4; invalidateAll sets bit 8 and also
 * invalidates the included button. Only the DTO bit and the full-rebind bit change views, and the
 * navigation event and callbacks are read when the button frame is tapped.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.epoxy.EpoxyRecyclerView;

import app.callback.ClickHandler;
import jp.miratia.dto.core.SerializationMoreButtonDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import app.navigation2.NavigationEvent;
import app.binding.visibility.ViewExt;

public class TodayMoreButtonBinding extends RecyclerViewBindingBase implements ClickHandler.Listener {

    /**
     * Four binding slots: the root, the recycler view, the button frame and the included button.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout ll;
    private final FrameLayout moreButtonLayout;
    private final TextHandlerBindingBase moreButton;
    private final View.OnClickListener mCallback17;
    private long mDirtyFlags = -1L;

    static {
        // The frame in slot 2 includes today_more_button_large, whose binding lands in slot 3.
        sIncludes.setIncludes(2, new String[]{"today_more_button_large"}, new int[]{3}, new int[]{R.layout.today_more_button_large});
        sViewsWithIds = null;
    }

    public TodayMoreButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TodayMoreButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The recycler view in slot 1 is passed up to the superclass, which holds it as
        // recyclerView.
        super(bindingComponent, root, 0, (EpoxyRecyclerView) bindings[1]);
        this.ll = ((LinearLayout) bindings[0]);
        this.ll.setTag(null);
        this.moreButtonLayout = ((FrameLayout) bindings[2]);
        this.moreButtonLayout.setTag(null);
        this.moreButton = ((TextHandlerBindingBase) bindings[3]);
        setContainedBinding(this.moreButton);
        this.recyclerView.setTag(null);
        setRootTag(root);
        this.mCallback17 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
        }
        if (this.moreButton.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        // The child is invalidated too, so its own views are fully re-applied in the same pass.
        this.moreButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        SerializationMoreButtonDTO moreButtonDTO = this.dto;
        NavigationEvent navigationEvent = this.extraState;
        TodayCallbacks todayViewModel = this.listState;
        // Both the callbacks and the DTO must be set for a tap to do anything; the navigation
        // event may still be null and is passed on as is.
        if (todayViewModel == null) {
            return;
        }
        if (moreButtonDTO == null) {
            return;
        }
        todayViewModel.onBannerClick(navigationEvent, moreButtonDTO.getCatalyst());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.moreButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.moreButton == variableId) {
            setMoreButton((SerializationMoreButtonDTO) variable);
            return true;
        }
        if (114 == variableId) {
            setCatalyst((NavigationEvent) variable);
            return true;
        }
        if (51 == variableId) {
            setTodayViewModel((TodayCallbacks) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock means a setter that runs during this pass sets its
        // bit again for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SerializationMoreButtonDTO serializationMoreButtonDTO = this.dto;
        // Mask 0x9 is the DTO bit plus the full-rebind bit. For example, setCatalyst alone gives
        // flags 2, the mask gives 0 and no view changes; setMoreButton gives flags 1, and the
        // layout, title and padding are recomputed.
        long moreButtonDirty = dirtyFlags & 0x9;
        boolean hasMoreButton = false;
        float bottomPadding = 0.0F;
        String moreButtonTitle = null;
        if (moreButtonDirty != 0L) {
            if (serializationMoreButtonDTO != null) {
                String title = serializationMoreButtonDTO.getTitle();
                moreButtonTitle = title;
            }
            // hasMoreButton records whether a button DTO is present.
            if (serializationMoreButtonDTO != null) {
                hasMoreButton = true;
            }
            if (moreButtonDirty != 0L) {
                if (hasMoreButton) {
                    dirtyFlags |= 0x20;
                } else {
                    dirtyFlags |= 0x10;
                }
            }
            // Without a more button the list gets extra bottom padding instead.
            if (!hasMoreButton) {
                bottomPadding = 15.0F;
            }
        }

        if ((dirtyFlags & 0x9) != 0L) {
            ViewExt.setVisibleOrGone(this.moreButtonLayout, hasMoreButton);
            // The title goes into the included button through its setter, and the
            // executeBindingsOn call at the end of this method applies it in the same pass.
            this.moreButton.setText(moreButtonTitle);
            ViewExtensionKt.setBottomPaddingDensity(this.recyclerView, bottomPadding);
        }
        if ((dirtyFlags & 0x8) != 0L) {
            // The listener sits on the frame around the included button and is attached once per
            // full rebind.
            this.moreButtonLayout.setOnClickListener(this.mCallback17);
        }
        executeBindingsOn(this.moreButton);
    }

    public void setTodayViewModel(TodayCallbacks todayViewModel) {
        // Bit 4 is in no mask used by executeBindings, so the callbacks take effect only through
        // onClick.
        this.listState = todayViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setMoreButton(SerializationMoreButtonDTO serializationMoreButtonDTO) {
        this.dto = serializationMoreButtonDTO;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.moreButton);
        super.requestRebind();
    }

    public void setCatalyst(NavigationEvent navigationEvent) {
        // Bit 2 likewise only marks the binding dirty; the event is read in onClick.
        this.extraState = navigationEvent;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
}
