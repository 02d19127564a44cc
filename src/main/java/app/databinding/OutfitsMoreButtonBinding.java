/*
 * Binds an outfits "more" row made of a title TextView, a clickable label showing the button's
 * title, and a frame found by id. Each setter stores its value, sets one dirty bit and requests a
 * rebind. executeBindings then writes only the views whose bits are set, and full-rebind bit 16
 * also applies the font weights and the click listener. A click on the label goes through
 * ClickHandler to onClick. onClick forwards the button's destination title and catalyst to the
 * TodayCallbacks listener when both are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.core.OutfitsMoreButton;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

import app.callback.ClickHandler;
import app.navigation2.NavigationEvent;
import app.common2.TextViewExtensions;

public class OutfitsMoreButtonBinding extends OutfitsMoreBinding implements ClickHandler.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The frame is found by its id rather than a binding tag, so mapBindings is told to place
        // it at index 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame, 3);
    }

    // views
    private final LinearLayout container;
    private final TextView titleView;

    // click listeners
    private final View.OnClickListener clickListener;

    // bindings
    private long mDirtyFlags = -1;

    public OutfitsMoreButtonBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots are used: container, title view and label come from tags at indexes 0 to 2,
        // and the frame comes from its id at index 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private OutfitsMoreButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (FrameLayout) bindings[3]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        // label is bindings[2], assigned by super, and its tag is cleared like the others.
        this.label.setTag(null);
        setRootTag(root);

        // ClickHandler calls back into onClick with the id given here, and onClick ignores it
        // because this binding has a single clickable view.
        clickListener = new ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is the full-rebind flag; bits 1, 4 and 8 belong to setButton, setListener and
            // setTitle.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (108 == variableId) {
            setButton((OutfitsMoreButton) variable);
        } else if (114 == variableId) {
            setViewModel((NavigationEvent) variable);
        } else if (51 == variableId) {
            setListener((TodayCallbacks) variable);
        } else if (58 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // variables
        OutfitsMoreButton outfitsMoreButton = this.moreButton;
        String str_title = this.title;
        // Mask 17 is button bit 1 plus full bit 16, so the label text is refreshed after setButton
        // or a full rebind. A null button yields null label text.
        long buttonFlags = dirtyFlags & 17;
        String str_buttonTitle = buttonFlags != 0 && outfitsMoreButton != null ? outfitsMoreButton.getTitle() : null;
        // Mask 24 is title bit 8 plus full bit 16.
        long titleFlags = dirtyFlags & 24;

        // Font weights and the click listener depend on no variable, so they are applied only on a
        // full rebind.
        if ((dirtyFlags & 16) != 0) {
            TextViewExtensions.setHiraginoWeight(this.titleView, HiraginoSansWeight.W5);
            TextViewExtensions.setHiraginoWeight(this.label, HiraginoSansWeight.W5);
            this.label.setOnClickListener(this.clickListener);
        }
        if (titleFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, str_title);
        }
        if (buttonFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, str_buttonTitle);
        }
    }

    public void setListener(TodayCallbacks viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // No view reads bit 4, because onClick looks up the listener at click time.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    public void setButton(OutfitsMoreButton moreButton) {
        this.moreButton = moreButton;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    public final void onClick(int _internalCallbackNotUsed, View callbackArg_0) {
        OutfitsMoreButton outfitsMoreButton = this.moreButton;
        TodayCallbacks todayCallbacks = this.viewModel;
        if (todayCallbacks != null && outfitsMoreButton != null) {
            todayCallbacks.onLinkClick(outfitsMoreButton.getDestinationTitle(), outfitsMoreButton.getCatalyst());
        }
    }

    public void setViewModel(NavigationEvent presenter) {
        // Only stores the field; it sets no dirty bit and requests no rebind.
        this.navigationEvent = presenter;
    }
}
