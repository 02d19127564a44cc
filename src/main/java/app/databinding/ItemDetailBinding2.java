/*
 * Keeps the delegate and view state in fields of the base binding type, which both the binding
 * pass and the tap handler read. Setters store a value, set a dirty bit under the lock and
 * schedule a rebind. executeBindings snapshots and clears the bits and restyles the button only
 * when the view state changed or a full rebind is due. It attaches the click listener once per
 * full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.visibility.ImageViewExt;
import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.common2.TextViewExtensions;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;

/**
 * Binding of item_detail_section_body_link: the item's cart button, with the label, background,
 * text colour and done mark the view state gives. A tap goes to the delegate's onCartButtonClick.
 * Dirty bits: 0x1 delegate, 0x2 viewState, 0x4 a full rebind.
 */
public class ItemDetailBinding2 extends ItemDetailBaseBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout cartButton;
    @NonNull
    private final ImageView cartIcon;
    @NonNull
    private final TextView cartLabel;
    /**
     * Created in the constructor with source id 1 and attached to the cart button on a full
     * rebind; onClick does not use the id.
     */
    private final View.OnClickListener clickListener;
    private long mDirtyFlags = -1L;

    public ItemDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views are read by index: root frame, cart button, icon and label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cartButton = (LinearLayout) bindings[1];
        this.cartButton.setTag(null);
        this.cartIcon = (ImageView) bindings[2];
        this.cartIcon.setTag(null);
        this.cartLabel = (TextView) bindings[3];
        this.cartLabel.setTag(null);
        setRootTag(root);
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id besides delegate and viewState.
        boolean variableSet = true;
        if (BR.delegate == variableId) {
            setDelegate((jp.miratia.kinarinoapp.view.item.detail.ItemDetailView) variable);
        }
        else if (BR.viewState == variableId) {
            setViewState((app.item.state.ItemViewState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDelegate(@Nullable jp.miratia.kinarinoapp.view.item.detail.ItemDetailView delegate) {
        // Only the delegate bit is set. No mask in executeBindings includes 0x1, so this change
        // takes effect only at the next tap.
        this.detailListener = delegate;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.delegate);
        super.requestRebind();
    }

    public void setViewState(@Nullable app.item.state.ItemViewState viewState) {
        this.viewState = viewState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The delegate and view state are read at tap time; a tap before both are set does nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackView) {
        jp.miratia.kinarinoapp.view.item.detail.ItemDetailView delegate = this.detailListener;
        app.item.state.ItemViewState viewState = this.viewState;
        // Reads the fields, not what was last bound, so a state set after the last pass but before
        // this tap is the one sent.
        if (delegate != null && viewState != null) {
            delegate.onCartButtonClick(viewState);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are read and cleared together under the lock, so a setter that runs mid-pass
        // keeps its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.item.state.ItemViewState viewState = this.viewState;
        String label = null;
        int styleRes = 0;
        int colorRes = 0;
        int iconRes = 0;
        boolean iconVisible = false;

        // 0x6 is viewState (0x2) or full rebind (0x4). With a null state the label is cleared and
        // the icon hidden, but the colour, background and icon image from an earlier state stay in
        // place.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewState != null) {
                // The label comes from the nested cart button state, not from the view state
                // itself.
                label = viewState.getCartButtonState().getButtonLabel();
                styleRes = viewState.getCartButtonStyleRes();
                colorRes = viewState.getCartButtonColor();
                iconRes = viewState.getCartButtonIconRes();
                // Icon visibility follows isSkuButtonVisible, so an icon resource can be set while
                // the icon stays gone.
                iconVisible = viewState.isSkuButtonVisible();
                // Colour and background are resource ids, which exist only once a state is set.
                TextViewExtensions.setTextColorRes(this.cartLabel, colorRes);
                ViewExtensionKt.setBackgroundRes(this.cartButton, styleRes);
                ImageViewExt.setImageRes(this.cartIcon, iconRes);
            }
            TextViewBindingAdapter.setText(this.cartLabel, label);
            ViewExt.setVisibleOrGone(this.cartIcon, iconVisible);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Set only on full rebinds, because the listener object never changes.
            this.cartButton.setOnClickListener(this.clickListener);
        }
    }
}
