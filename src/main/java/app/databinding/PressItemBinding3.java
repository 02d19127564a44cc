/*
 * Binds an item-info view state to a product card: name, price texts, sale, selling, sold-out and
 * stock labels, discount rate, text colours, visibilities and an action button. setViewState sets
 * dirty bit 1, setPressState sets bit 2 and invalidateAll sets bit 4, and each requests a rebind.
 * executeBindings reads and clears the bits under the lock, resolves every value from the view
 * state and its nested item with null defaults, and writes the views when bit 1 or 4 is set. The
 * button's click handler is attached on a full rebind. It reads pressState and viewState at click
 * time and forwards them to onItemActionSheet.
 */
package app.databinding;

import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.view.press.PressDelegate;

public class PressItemBinding3 extends PressFrameBinding implements app.callback.ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // actionLayout has no binding expression, so it gets id-only slot 13, which is passed to
        // the superclass.
        sViewsWithIds.put(R.id.actionLayout, 13);
    }

    @NonNull
    private final android.widget.FrameLayout container;
    /**
     * A click handler with source id 1 that routes the action button's clicks to onClick.
     */
    private final android.view.View.OnClickListener mCallback;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton actionButton;
    @NonNull
    private final android.widget.TextView saleIconText;
    @NonNull
    private final android.widget.TextView sellingText;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView priceText;
    @NonNull
    private final android.widget.TextView regularPriceText;
    @NonNull
    private final android.widget.TextView discountText;
    @NonNull
    private final android.widget.TextView discountRateText;
    @NonNull
    private final android.widget.TextView stockStateText;
    /**
     * Starting at -1 marks everything dirty. Bit 1 is the view state, bit 2 is the press delegate
     * and bit 4 is a full rebind.
     */
    private long mDirtyFlags = -1L;

    public PressItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private PressItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings fills 14 slots. Slots 13, 12 and 1 go to the superclass, and the remaining
        // views are kept in this class's fields.
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[13], (android.widget.FrameLayout) bindings[12], (android.widget.LinearLayout) bindings[1]);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (android.widget.TextView) bindings[10];
        this.titleText.setTag(null);
        this.actionButton = (androidx.appcompat.widget.AppCompatButton) bindings[11];
        this.actionButton.setTag(null);
        this.saleIconText = (android.widget.TextView) bindings[2];
        this.saleIconText.setTag(null);
        this.sellingText = (android.widget.TextView) bindings[3];
        this.sellingText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[4];
        this.nameText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[5];
        this.priceText.setTag(null);
        this.regularPriceText = (android.widget.TextView) bindings[6];
        this.regularPriceText.setTag(null);
        this.discountText = (android.widget.TextView) bindings[7];
        this.discountText.setTag(null);
        this.discountRateText = (android.widget.TextView) bindings[8];
        this.discountRateText.setTag(null);
        this.stockStateText = (android.widget.TextView) bindings[9];
        this.stockStateText.setTag(null);
        // bottomFrame and footerLayout are superclass fields, and their layout tags are cleared
        // like those of the local views.
        this.bottomFrame.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll, so the handler exists before any pass attaches it to the
        // button.
        mCallback = new app.callback.ClickHandler(this, 1);
        // runs a full binding pass.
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
            // Only bit 4 is set. Because the view-state mask is 5, a full pass also rebinds
            // everything derived from viewState.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        final app.item.state.ItemInfoViewState viewState = this.viewState;
        // sourceId is not checked because this binding creates only one handler, with id 1. With a
        // null delegate the click does nothing. A null viewState is passed through unchanged.
        PressDelegate listener = pressState;
        boolean listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onItemActionSheet(viewState);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The view state is matched by its generated BR id and the press delegate by id 51. Both
        // values are cast, and any other id returns false.
        if (BR.viewState == variableId) {
            setViewState((app.item.state.ItemInfoViewState) variable);
        } else if (51 == variableId) {
            setPressState((PressDelegate) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @MainThread
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String viewStateItemName;
        int viewStateItemInfoDTOSellingResId;
        int viewStateItemInfoDTOTextColorResId;
        String viewStateItemInfoDTOSellingText;
        String viewStateItemInfoDTOStockStateText;
        String viewStateItemInfoDTOItemDiscountRate;
        boolean viewStateHasDiscountRate;
        boolean viewStateHasStockText;
        boolean viewStateHasSellingText;
        boolean viewStateHasSingleSkuRegularPrice;
        app.item.state.ItemInfoViewState viewState;
        boolean viewStateItemInfoPresent;
        boolean viewStateHasSoldOutText;
        boolean viewStateHasSoeldOutText;
        boolean viewStateAnimationEnded;
        java.lang.String viewStateItemInfoDTOItemRegularPrice;
        jp.miratia.dto.pressdetail.PressDetailDTO.Press.Part.Image.ItemInfoDTO viewStateItemInfoDTO;
        jp.miratia.dto.item.MallItemDTO viewStateItemInfoDTOItem;
        java.lang.String viewStateItemInfoDTOItemSellingIcon;
        boolean viewStateHasPresent;
        java.lang.String viewStateItemInfoDTOItemSaleIcon;
        java.lang.String viewStateItemInfoDTOItemPrice;

        synchronized (this) {
            // Read and clear dirty flags atomically for thread safety.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // The field is read once, so every value in this pass comes from the same view state
        // object.
        viewState = this.viewState;

        // Conditional checks
        if ((5L & dirtyFlags) != 0L) {

            // Reached when bit 1 or 4 is set. A null view state turns every visibility flag false
            // and both resource ids to 0, which hides the views that depend on those flags.
            if (viewState != null) {
                // Direct property accessors
                viewStateItemInfoDTO = viewState.getItemInfo();
                viewStateAnimationEnded = viewState.getAnimationEnded();
                viewStateItemInfoPresent = viewState.getItemInfoPresent();

                // Computed flags
                viewStateHasSoldOutText = viewState.hasSoldOutState();
                viewStateHasSellingText = viewState.hasSellingState();
                viewStateHasStockText = viewState.hasStockState();
                viewStateHasPresent = viewState.hasItemInfo();
                viewStateHasDiscountRate = viewState.hasDiscountRate();
                viewStateHasSoeldOutText = viewState.hasSaleState();
                viewStateHasSingleSkuRegularPrice = viewState.hasSingleSkuRegularPrice();
                // The icon background and text colour resource ids come from the view state itself
                // and not from the nested item.
                viewStateItemInfoDTOSellingResId = viewState.getIconResId();
                viewStateItemInfoDTOTextColorResId = viewState.getTextColorResId();
            } else {
                // Null-safe defaults for when viewState is null
                viewStateHasSoldOutText = false;
                viewStateItemInfoPresent = false;
                viewStateItemInfoDTO = null;
                viewStateAnimationEnded = false;
                viewStateHasSellingText = false;
                viewStateHasStockText = false;
                viewStateHasPresent = false;
                viewStateHasDiscountRate = false;
                viewStateHasSoeldOutText = false;
                viewStateHasSingleSkuRegularPrice = false;
                viewStateItemInfoDTOSellingResId = 0;
                viewStateItemInfoDTOTextColorResId = 0;
            }

            // Conditional checks for nested fields
            if (viewStateItemInfoDTO != null) {
                // The item is reached in two steps. If either ItemInfoDTO or its item is null,
                // every text below stays null and the text views are cleared.
                viewStateItemInfoDTOItem = viewStateItemInfoDTO.getItem();
            } else {
                viewStateItemInfoDTOItem = null;
            }

            if (viewStateItemInfoDTOItem != null) {
                // Direct property accessors
                viewStateItemInfoDTOItemDiscountRate = viewStateItemInfoDTOItem.getDiscountRate();
                viewStateItemInfoDTOItemPrice = viewStateItemInfoDTOItem.getPrice();
                viewStateItemInfoDTOItemSaleIcon = viewStateItemInfoDTOItem.getSaleIcon();
                viewStateItemInfoDTOItemSellingIcon = viewStateItemInfoDTOItem.getSellingIcon();
                // The single-SKU regular price is later shown in priceText, getPrice in
                // regularPriceText and getSoldOutState in titleText.
                viewStateItemInfoDTOItemRegularPrice = viewStateItemInfoDTOItem.getSingleSkuRegularPrice();
                viewStateItemInfoDTOStockStateText = viewStateItemInfoDTOItem.getStockState();
                viewStateItemInfoDTOSellingText = viewStateItemInfoDTOItem.getSoldOutState();
                viewStateItemName = viewStateItemInfoDTOItem.getName();
            } else {
                // Null-safe defaults for when viewStateItemInfoDTOItem is null
                viewStateItemInfoDTOItemRegularPrice = null;
                viewStateItemInfoDTOStockStateText = null;
                viewStateItemInfoDTOSellingText = null;
                viewStateItemName = null;
                viewStateItemInfoDTOItemPrice = null;
                viewStateItemInfoDTOItemSaleIcon = null;
                viewStateItemInfoDTOItemDiscountRate = null;
                viewStateItemInfoDTOItemSellingIcon = null;
            }
        } else {
            // Default values (initialized) for when (5L & dirtyFlags) == 0L
            viewStateHasSoldOutText = false;
            // These defaults only satisfy Java's definite-assignment rule. Every use below sits
            // inside the same mask-5 check, so they are never written to a view.
            viewStateItemInfoDTOItemRegularPrice = null;
            viewStateHasStockText = false;
            viewStateItemName = null;
            viewStateHasPresent = false;
            viewStateAnimationEnded = false;
            viewStateHasDiscountRate = false;
            viewStateItemInfoPresent = false;
            viewStateHasSoeldOutText = false;
            viewStateItemInfoDTOSellingText = null;
            viewStateItemInfoDTO = null;
            viewStateHasSingleSkuRegularPrice = false;
            viewStateHasSellingText = false;
            viewStateItemInfoDTOSellingResId = 0;
            viewStateItemInfoDTOItemPrice = null;
            viewStateItemInfoDTOTextColorResId = 0;
            viewStateItemInfoDTOItemSaleIcon = null;
            viewStateItemInfoDTOItemDiscountRate = null;
            viewStateItemInfoDTOItemSellingIcon = null;
            viewStateItemInfoDTOStockStateText = null;
        }

        if ((5L & dirtyFlags) != 0L) {
            // The whole card is shown only when hasItemInfo is true and is set to GONE otherwise,
            // including when the view state is null.
            app.binding.visibility.ViewExt.setVisibleOrGone(this.container, viewStateHasPresent);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.titleText, viewStateHasSoldOutText);
            // titleText shows the sold-out text, and its visibility follows hasSoldOutState.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewStateItemInfoDTOSellingText);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.saleIconText, viewStateHasSoeldOutText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saleIconText, viewStateItemInfoDTOItemSaleIcon);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.sellingText, viewStateHasSellingText);
            jp.miratia.kinarinoapp.extension.ViewExtensionKt.setBackgroundDrawableRes(this.sellingText, viewStateItemInfoDTOSellingResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sellingText, viewStateItemInfoDTOItemSellingIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewStateItemName);
            // priceText shows the single-SKU regular price and is struck through on a full rebind.
            app.binding.visibility.ViewExt.setVisibleOrGone(this.priceText, viewStateHasSingleSkuRegularPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewStateItemInfoDTOItemRegularPrice);
            // The same colour resource is applied to regularPriceText, discountText and
            // discountRateText. discountText gets only the colour here and no text.
            app.common2.TextViewExtensions.setTextColorRes(this.regularPriceText, viewStateItemInfoDTOTextColorResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.regularPriceText, viewStateItemInfoDTOItemPrice);
            app.common2.TextViewExtensions.setTextColorRes(this.discountText, viewStateItemInfoDTOTextColorResId);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.discountRateText, viewStateHasDiscountRate);
            app.common2.TextViewExtensions.setTextColorRes(this.discountRateText, viewStateItemInfoDTOTextColorResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountRateText, viewStateItemInfoDTOItemDiscountRate);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.stockStateText, viewStateHasStockText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stockStateText, viewStateItemInfoDTOStockStateText);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.bottomFrame, viewStateItemInfoPresent);
            // The footer appears only once the view state reports that its animation has ended.
            app.binding.visibility.ViewExt.setVisibleOrGone(this.footerLayout, viewStateAnimationEnded);
        }
        // These settings never change, so they are applied only on a full rebind. A setViewState
        // call alone (dirtyFlags 1) does not reapply them.
        if ((dirtyFlags & 4L) != 0) {
            this.actionButton.setOnClickListener(mCallback);
            app.common2.TextViewExtensions.setStrikeThrough(this.priceText, true);
        }
    }

    @Override
    public void setPressState(@Nullable PressDelegate PressState) {
        // Bit 2 drives no view update. The new delegate takes effect because onClick reads
        // pressState when the click happens.
        this.pressState = PressState;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setViewState(@Nullable app.item.state.ItemInfoViewState ViewState) {
        // Stored before bit 1 is set, so the next pass reads this object.
        this.viewState = ViewState;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }
}
