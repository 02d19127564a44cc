/*
 * Binds one cart line view state to a row that shows the sku name, stock state, original and
 * current price, a sale-term message, a divider and two included layouts (an image part and a
 * sku-surround area). Each setter stores its value in a field inherited from CartRowBinding, sets
 * one bit in mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those
 * bits and touches only the views whose inputs changed. Clicks on the icon, container and label go
 * through ClickHandler instances into onClick, which reads the current fields and forwards to the
 * CartView callback. The two included bindings are invalidated, given the lifecycle owner and
 * executed together with this one.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.callback.ClickHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;
import app.common2.TextViewExtensions;
import app.model.cart.ItemImagePartViewState;
import cart.viewstate.CartOrderItemViewState;
import jp.miratia.dto.cart.CartDTO;
import jp.miratia.dto.sku.MallSkuDTO;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.cart.CartView;

public class CartItemBinding2 extends CartRowBinding implements ClickHandler.Listener {
    /**
     * Describes which parent slots host included layouts: the view at slot 2 holds the image part
     * layout, bound at slot 11, and slot 3 holds the sku-surround layout, bound at slot 12.
     */
    private static final ViewDataBinding.IncludedLayouts mIncludes;
    /**
     * Views that have ids but no binding expressions, so mapBindings still places the spacer at
     * slot 13 and the quantity spinner at slot 14.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 15 slots, indices 0 to 14, matching the count passed to mapBindings in the public
        // constructor.
        mIncludes = new ViewDataBinding.IncludedLayouts(15);
        // item_image_part layout
        mIncludes.setIncludes(2, 
            new String[] {"item_image_part"},
                new int[] {11},
                new int[] {R.layout.item_image_part});
        // item_sku_surround_area layout
        mIncludes.setIncludes(3, 
            new String[] {"item_sku_surround_area"},
                new int[] {12},
                new int[] {R.layout.item_sku_surround_area});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.spacer, 13);
        sViewsWithIds.put(R.id.quantity_spinner, 14);
    }

    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.view.View divider;
    @NonNull
    private final android.widget.LinearLayout container2;
    @NonNull
    private final android.widget.TextView saleTermText;
    @NonNull
    private final app.databinding.ConstraintItemBinding2 imagePart;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final app.databinding.MallSkuBinding skuSurround;
    @NonNull
    private final android.widget.TextView stockText;
    @NonNull
    private final android.widget.TextView originalPriceText;
    @NonNull
    private final android.widget.TextView priceText;
    @NonNull
    private final android.view.View.OnClickListener mainClickCallback;
    @NonNull
    private final android.view.View.OnClickListener detailClickCallback;
    @NonNull
    private final android.view.View.OnClickListener cartClickCallback;
    // runtime
    private long mDirtyFlags = -1L;

    public CartItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 15-slot array by index, and the private
        // constructor casts each slot to its view or binding type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, mIncludes, sViewsWithIds));
    }

    private CartItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the views at slots 5, 2, 4, 13 and 14 to CartRowBinding, which holds them as its
        // own public fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Space) bindings[13]
            , (android.widget.Spinner) bindings[14]
            );
        // Clears the tag that was used to find each bound view, so the view's tag is free once the
        // binding exists.
        this.icon.setTag(null);
        this.container.setTag(null);
        this.label.setTag(null);
        this.frameLayout = ((android.widget.FrameLayout) bindings[0]);
        this.frameLayout.setTag(null);
        this.divider = ((android.view.View) bindings[1]);
        this.divider.setTag(null);
        this.saleTermText = ((android.widget.TextView) bindings[10]);
        this.saleTermText.setTag(null);
        this.imagePart = ((app.databinding.ConstraintItemBinding2) bindings[11]);
        // Registers the included binding as a child of this one, so it is rebound together with
        // this binding.
        setContainedBinding(this.imagePart);
        this.container2 = ((android.widget.LinearLayout) bindings[3]);
        this.container2.setTag(null);
        this.skuSurround = ((app.databinding.MallSkuBinding) bindings[12]);
        setContainedBinding(this.skuSurround);
        this.nameText = ((android.widget.TextView) bindings[6]);
        this.nameText.setTag(null);
        this.stockText = ((android.widget.TextView) bindings[7]);
        this.stockText.setTag(null);
        this.originalPriceText = ((android.widget.TextView) bindings[8]);
        this.originalPriceText.setTag(null);
        this.priceText = ((android.widget.TextView) bindings[9]);
        this.priceText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        this.mainClickCallback = new ClickHandler(this, 3);
        this.detailClickCallback = new ClickHandler(this, 2);
        this.cartClickCallback = new ClickHandler(this, 1);
        // Sets only the full-rebind bit 0x8. Both value masks in executeBindings (0x9 and 0xa)
        // include it, so the first pass binds every view and runs the one-time setup.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the lock, then asks the included bindings outside it, so pending
        // work in either child also counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (imagePart.hasPendingBindings()) {
            return true;
        }
        if (skuSurround.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone already selects every block in
                // executeBindings, so any other bits would add nothing.
                mDirtyFlags = 0x8L;
        }
        imagePart.invalidateAll();
        skuSurround.invalidateAll();
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        switch(sourceId) {
            case 3: {
                // cartSummary
                CartOrderItemViewState cartSummary = this.cartSummary;
                // cartItem
                jp.miratia.kinarinoapp.view.cart.CartView cartItem = this.cartItem;

                if (cartItem != null && cartSummary != null) {
                    // read cartSummary.lineItem
                    CartDTO.OrderSectionDTO.LineItem cartSummaryLineItem = cartSummary.getLineItem();

                    if (cartSummaryLineItem != null) {
                        // read cartSummary.lineItem.itemSku
                        MallSkuDTO cartLineItemSku = cartSummaryLineItem.getItemSku();

                        if (cartLineItemSku != null) {
                            cartItem.onTrackAction(cartLineItemSku.getId(), cartSummaryLineItem.getCatalyst());
                        }
                    }
                }
                break;
            }
            case 2: {
                // cartSummary
                CartOrderItemViewState cartSummary = this.cartSummary;
                // cartItem
                jp.miratia.kinarinoapp.view.cart.CartView cartItem = this.cartItem;

                if (cartItem != null && cartSummary != null) {
                    // read cartSummary.lineItem
                    CartDTO.OrderSectionDTO.LineItem cartSummaryLineItem = cartSummary.getLineItem();

                    if (cartSummaryLineItem != null) {
                        cartItem.onSkuClicked(cartSummaryLineItem.getItemSku());
                    }
                }
                break;
            }
            case 1: {
                // cartSummary
                CartOrderItemViewState cartSummary = this.cartSummary;
                // cartItem
                jp.miratia.kinarinoapp.view.cart.CartView cartItem = this.cartItem;

                if (cartItem != null && cartSummary != null) {
                    // read cartSummary.lineItem
                    CartDTO.OrderSectionDTO.LineItem cartSummaryLineItem = cartSummary.getLineItem();

                    if (cartSummaryLineItem != null) {
                        cartItem.onSkuClicked(cartSummaryLineItem.getItemSku());
                    }
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        imagePart.setLifecycleOwner(lifecycleOwner);
        skuSurround.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (205 == variableId) {
            setCartLine((CartOrderItemViewState) variable);
        }
        else if (164 == variableId) {
            setShowMain((java.lang.Boolean) variable);
        }
        else if (51 == variableId) {
            setCallback((jp.miratia.kinarinoapp.view.cart.CartView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // cartSummary
        CartOrderItemViewState cartSummary = this.cartSummary;
        // enabled
        java.lang.Boolean enabled = this.isEnabled;
        // cartSummary.hasSaleTermMessage
        boolean cartSummaryHasSaleTermMessage = false;
        // cartSummary.itemState
        ItemImagePartViewState cartSummaryItemState = null;
        // cartSummary.lineItem
        CartDTO.OrderSectionDTO.LineItem cartSummaryLineItem = null;
        // cartLine.itemSku
        MallSkuDTO cartLineItemSku = null;
        // cartLine.saleTermMessage
        java.lang.String cartLineConfigSaleTermMessage = null;
        // cartLine.itemSku.itemName
        java.lang.String cartLineItemSkuItemName = null;
        // cartLine.itemSku.price
        java.lang.String cartLineItemSkuPrice = null;
        // cartLine.itemSku.isMain
        boolean cartLineItemSkuIsMain = false;
        // cartLine.itemSku.priceTextColor
        int cartLineItemSkuPriceTextColor = 0;
        // cartLine.itemSku.originalPrice
        java.lang.String cartLineItemSkuOriginalPrice = null;
        // cartLine.itemSku.skuName
        java.lang.String cartLineItemSkuSkuName = null;
        // cartLine.itemSku.stockState
        java.lang.String cartLineItemSkuStockState = null;
        // !cartLine.itemSku.price.isEmpty()
        boolean cartLineItemSkuPriceNotEmpty = false;
        // !cartLine.itemSku.skuName.isEmpty()
        boolean cartLineItemSkuSkuNameNotEmpty = false;
        // !cartLine.itemSku.originalPrice.isEmpty()
        boolean cartLineItemSkuOriginalPriceNotEmpty = false;
        // !cartLine.itemSku.stockState.isEmpty()
        boolean cartLineItemSkuStockStateNotEmpty = false;
        // showMain
        boolean showMain = false;

        // Mask 0x9 is a cart-line change or a full rebind. Each level of the chain is read only
        // when its parent is non-null, so a null view state leaves every value at its default of
        // false, null or 0.
        if ((dirtyFlags & 0x9L) != 0) {


                if (cartSummary != null) {
                    // read cartSummary.hasSaleTermMessage
                    cartSummaryHasSaleTermMessage = cartSummary.getHasSaleTermMessage();
                    // read cartSummary.itemState
                    cartSummaryItemState = cartSummary.getItemState();
                    // read cartSummary.lineItem
                    cartSummaryLineItem = cartSummary.getLineItem();
                }


                if (cartSummaryLineItem != null) {
                    // read cartSummary.lineItem.itemSku
                    cartLineItemSku = cartSummaryLineItem.getItemSku();
                    // read cartSummary.lineItem.saleTermMessage
                    cartLineConfigSaleTermMessage = cartSummaryLineItem.getSaleTermMessage();
                }


                if (cartLineItemSku != null) {
                    // read cartSummary.lineItem.itemSku.price
                    cartLineItemSkuPrice = cartLineItemSku.getPrice();
                    // read cartSummary.lineItem.itemSku.skuName
                    cartLineItemSkuSkuName = cartLineItemSku.getSkuName();
                    // read cartSummary.lineItem.itemSku.isMain
                    cartLineItemSkuIsMain = cartLineItemSku.isMain();
                    // read cartSummary.lineItem.itemSku.originalPrice
                    cartLineItemSkuOriginalPrice = cartLineItemSku.getOriginalPrice();
                    // read cartSummary.lineItem.itemSku.stockState
                    cartLineItemSkuStockState = cartLineItemSku.getStockState();
                    // read cartSummary.lineItem.itemSku.priceTextColor
                    cartLineItemSkuPriceTextColor = cartLineItemSku.getPriceTextColor();
                    // read cartSummary.lineItem.itemSku.itemName
                    cartLineItemSkuItemName = cartLineItemSku.getItemName();
                }


                // a null text counts as not empty
                cartLineItemSkuPriceNotEmpty = !(cartLineItemSkuPrice != null ? cartLineItemSkuPrice.isEmpty() : false);
                // Example: when the line item has no sku, all four strings stay null, so the name,
                // stock, original price and price views all remain visible with no text.
                cartLineItemSkuSkuNameNotEmpty = !(cartLineItemSkuSkuName != null ? cartLineItemSkuSkuName.isEmpty() : false);
                cartLineItemSkuOriginalPriceNotEmpty = !(cartLineItemSkuOriginalPrice != null ? cartLineItemSkuOriginalPrice.isEmpty() : false);
                cartLineItemSkuStockStateNotEmpty = !(cartLineItemSkuStockState != null ? cartLineItemSkuStockState.isEmpty() : false);
        }
        // Mask 0xa is a showMain change or a full rebind. The callback bit 0x4 appears in no mask,
        // because the callback is only read when a click happens.
        if ((dirtyFlags & 0xaL) != 0) {


                // read enabled
                showMain = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
        }
        // Listeners and fixed styling do not depend on any variable, so they are applied only on a
        // full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.icon.setOnClickListener(this.mainClickCallback);
            this.container.setOnClickListener(this.cartClickCallback);
            this.label.setOnClickListener(this.detailClickCallback);
            this.imagePart.setAlphaValue(getRoot().getResources().getDimension(R.dimen.image_part_alpha));
            // The original price is always struck through, whatever its value.
            TextViewExtensions.setStrikeThrough(this.originalPriceText, true);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.label, cartLineItemSkuItemName);
            // The sale-term text is shown or hidden by the view state's flag, independent of
            // whether the message itself is null.
            ViewExt.setVisibleOrGone(this.saleTermText, cartSummaryHasSaleTermMessage);
            TextViewBindingAdapter.setText(this.saleTermText, cartLineConfigSaleTermMessage);
            this.imagePart.setViewState(cartSummaryItemState);
            // Hands the sku to the included binding. That binding applies it when
            // executeBindingsOn runs at the end of this method.
            this.skuSurround.setSku(cartLineItemSku);
            ViewExt.setVisibleOrGone(this.nameText, cartLineItemSkuSkuNameNotEmpty);
            TextViewBindingAdapter.setText(this.nameText, cartLineItemSkuSkuName);
            ViewExt.setVisibleOrGone(this.stockText, cartLineItemSkuStockStateNotEmpty);
            TextViewBindingAdapter.setText(this.stockText, cartLineItemSkuStockState);
            ViewExt.setVisibleOrGone(this.originalPriceText, cartLineItemSkuOriginalPriceNotEmpty);
            TextViewBindingAdapter.setText(this.originalPriceText, cartLineItemSkuOriginalPrice);
            // The price is bold only for a main sku, and its color comes from the sku's
            // priceTextColor value.
            TextViewExtensions.setBoldStyle(this.priceText, cartLineItemSkuIsMain);
            ViewExt.setVisibleOrGone(this.priceText, cartLineItemSkuPriceNotEmpty);
            TextViewExtensions.setTextColorRes(this.priceText, cartLineItemSkuPriceTextColor);
            TextViewBindingAdapter.setText(this.priceText, cartLineItemSkuPrice);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The divider is visible only when the showMain value held in the isEnabled field is
            // true.
            ViewExt.setVisibleOrGone(this.divider, showMain);
        }
        // Runs after the included bindings have received their new view state and sku above, so
        // they draw the values set in this pass.
        executeBindingsOn(imagePart);
        executeBindingsOn(skuSurround);
    }

    /**
     * Stored in the inherited cartItem field. Bit 0x4 drives no view, so the new callback only
     * takes effect at the next click.
     */
    public void setCallback(@Nullable CartView callback) {
        this.cartItem = callback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    /**
     * Stored in the inherited isEnabled field. Bit 0x2 makes the next pass update the divider's
     * visibility.
     */
    public void setShowMain(@Nullable Boolean showMain) {
        this.isEnabled = showMain;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }

    /**
     * Stored in the inherited cartSummary field. Bit 0x1 makes the next pass rebind every text,
     * the image part and the sku area.
     */
    public void setCartLine(@Nullable CartOrderItemViewState cartLine) {
        this.cartSummary = cartLine;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): cartLine
        flag 1 (0x2L): showMain
        flag 2 (0x4L): callback
        flag 3 (0x8L): null
    flag mapping end*/
}
