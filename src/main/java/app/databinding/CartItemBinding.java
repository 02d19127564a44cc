/*
 * Binds one cart row: an item's name, price, bottom label and cart-button text, an included image
 * part, and a cart button that swaps its text for a progress bar while the Boolean flag set
 * through setVisible is true. Each setter stores its variable, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and updates only the views
 * tied to them. The bits are 0x1 item, 0x2 flag, 0x4 count, 0x8 callback and 0x10 full refresh.
 * The count and callback bits touch no view; those values are read only when a click arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.common2.MallItemStyles;
import app.common2.ProgressBarBindings;
import app.common2.TextViewExtensions;
import app.model.cart.ItemImagePartViewState;
import jp.miratia.dto.item.MallItemDTO;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.view.cart.CartView;
import jp.miratia.kinarinoapp.view.items.MallItemListener;

public class CartItemBinding extends MallItemBaseBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: indices 0 to 6 hold this layout's views, and slot 7 holds the
        // item_image_part binding included under the root at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"item_image_part"}, new int[] {7}, new int[] {R.layout.item_image_part});
        sViewsWithIds = null;
    }

    private final LinearLayout container;
    private final ConstraintItemBinding2 mboundView2;
    private final TextView nameView;
    private final TextView priceView;
    private final TextView bottomLabelView;
    private final RelativeLayout cartButton;
    private final TextView cartButtonText;
    private final ProgressBar progressBar;
    private final View.OnClickListener clickListener;
    private final View.OnClickListener cartButtonListener;

    /**
     * Starts with every bit set; the constructor narrows it to the full-refresh bit through
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public CartItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }
    private CartItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        // The included image binding is registered as a child of this binding.
        mboundView2 = (ConstraintItemBinding2) bindings[7];
        setContainedBinding(mboundView2);
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        nameView = (TextView) bindings[1];
        nameView.setTag(null);
        priceView = (TextView) bindings[2];
        priceView.setTag(null);
        bottomLabelView = (TextView) bindings[3];
        bottomLabelView.setTag(null);
        cartButton = (RelativeLayout) bindings[4];
        cartButton.setTag(null);
        cartButtonText = (TextView) bindings[5];
        cartButtonText.setTag(null);
        progressBar = (ProgressBar) bindings[6];
        progressBar.setTag(null);
        setRootTag(view);
        // Ids 1 and 2 come back in onClick to tell a tap on the row from a tap on the cart button.
        clickListener = new ClickHandler(this, 1);
        cartButtonListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    /**
     * Pending if this binding has any bit set or the included image binding still has work to do.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 overlaps all three masks in executeBindings (0x11, 0x12 and 0x10), so the next
            // pass redraws every view; the included binding is invalidated as well.
            mDirtyFlags = 0x10L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public final void onClick(int id, View view) {
        // Id 1 (the row) passes the item to onMallItemClicked; id 2 (the cart button) passes the
        // item and the current count to onItemQuantityChanged. Both read the callback at click
        // time and do nothing while it is null, though the item and count they pass may be null.
        switch (id) {
            case 1:
                MallItemDTO item = this.mItem;
                MallItemListener callback = this.mCartViewModel;
                if (callback != null) {
                    callback.onMallItemClicked(item);
                }
                break;
            case 2:
                MallItemDTO mallItem = this.mItem;
                Integer count = this.mQuantity;
                CartView viewModel = this.mCartViewModel;
                if (viewModel != null) {
                    viewModel.onItemQuantityChanged(mallItem, count);
                }
                break;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each known id routes to its setter and returns true; any other id returns false so the
        // caller knows this layout has no such variable.
        if (54 == variableId) {
            setItem((MallItemDTO) variable);
        }
        else if (84 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (73 == variableId) {
            setCount((Integer) variable);
        }
        else if (51 == variableId) {
            setCallback((CartView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int imageSellingBadgeColorTextColorId = 0;
        String bottomLabelText = null;
        MallItemDTO item = null;
        Boolean presenter = null;
        int priceTextColor = 0;
        String name = null;
        String cartButtonTextStr = null;
        String price = null;
        ItemImagePartViewState imageViewState = null;
        boolean bottomLabelIsVisible = false;
        // Taking and clearing the bits under the lock means a setter running during this pass sets
        // fresh bits that schedule another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        item = this.mItem;
        presenter = this.mSelected;
        Float scale = null;
        boolean doubleUnbox = false;
        boolean precondition = false;
        // Item change or full refresh. The text fields stay null when the item is null, but the
        // three style helpers are still called with the item, null included.
        if ((dirtyFlags & 0x11L) != 0) {
            if (item != null) {
                bottomLabelIsVisible = item.isDisplayBottomLabel();
                bottomLabelText = item.getBottomLabelText();
                price = item.getPrice();
                cartButtonTextStr = item.getCartButtonText();
                name = item.getName();
            }
            priceTextColor = MallItemStyles.getSaleStateColor(item);
            imageViewState = MallItemStyles.toSellingBadge(item);
            imageSellingBadgeColorTextColorId = MallItemStyles.getStockStateColor(item);
        }
        // safeUnbox turns a null flag into false. Example: setVisible(true) makes precondition
        // true, so cartButtonText becomes invisible and the progress bar visible; false or null
        // shows the text and hides the bar with gone.
        if ((dirtyFlags & 0x12L) != 0) {
            precondition = androidx.databinding.ViewDataBinding.safeUnbox(presenter);
            doubleUnbox = androidx.databinding.ViewDataBinding.safeUnbox(!precondition);
        }
        // Runs only on a full refresh. The dimension resource is read as a float alpha for the
        // image part, both click listeners are attached and the price text is made bold.
        if ((dirtyFlags & 0x10L) != 0) {
            scale = getRoot().getResources().getDimension(R.dimen.item_image_alpha);
            mboundView2.setAlphaValue(scale);
            container.setOnClickListener(clickListener);
            TextViewExtensions.setBoldStyle(priceView, true);
            cartButton.setOnClickListener(cartButtonListener);
            ProgressBarBindings.setIndicatorColor(progressBar, R.color.white);
        }
        // Example: setItem alone sets 0x1, which matches this mask but neither 0x12 nor the 0x10
        // setup, so only the item-derived views change.
        if ((dirtyFlags & 0x11L) != 0) {
            mboundView2.setViewState(imageViewState);
            TextViewBindingAdapter.setText(nameView, name);
            TextViewExtensions.setTextColorRes(priceView, priceTextColor);
            TextViewBindingAdapter.setText(priceView, price);
            ViewExtensionKt.setVisibleOrInvisible(bottomLabelView, (bottomLabelIsVisible));
            TextViewExtensions.setTextColorRes(bottomLabelView, imageSellingBadgeColorTextColorId);
            TextViewBindingAdapter.setText(bottomLabelView, bottomLabelText);
            TextViewBindingAdapter.setText(cartButtonText, cartButtonTextStr);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            ViewExtensionKt.setVisibleOrInvisible(cartButtonText, (doubleUnbox));
            ViewExt.setVisibleOrGone(progressBar, (precondition));
        }
        // Runs the included binding's pending work in the same pass, so the view state set above
        // shows at once.
        androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView2);
    }

    /**
     * Every setter follows one pattern: store the value, mark its bit under the lock, notify with
     * the same id setVariable uses, then request a rebind.
     */
    public void setCallback(CartView viewModel) {
        this.mCartViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setItem(MallItemDTO item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    public void setCount(Integer count) {
        this.mQuantity = count;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    public void setVisible(Boolean visible) {
        this.mSelected = visible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
}
