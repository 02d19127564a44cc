/*
 * Binds an item view state and a detail-view handler onto an item detail screen: price, discount,
 * stock, store, tag, bookmark and coupon views, plus one included coupon button binding. Setters
 * store a variable, set a dirty bit and request a rebind. executeBindings then copies and clears
 * the bits, reads every value from the view state in one guarded pass, and pushes text, colour and
 * visibility into the views. On a full rebind it also attaches the four click listeners and fixed
 * styling. Clicks come back through onClick, which reads the current handler and state at that
 * moment. The included button binding is invalidated, checked for pending work, given the
 * lifecycle owner and executed together with this one.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ImageViewExt;
import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.viewstate.coupon.MiratiaCouponButtonType;

/**
 * Binds an ItemViewState and an ItemDetailView handler onto the item detail layout,
 * including one nested coupon button binding. Dirty bits: 0x1 handler, 0x2 view state, 0x4 full
 * rebind; 0x8 and 0x10 are only ever set on the local copy inside executeBindings.
 */
public class CouponItemDetailBinding extends ItemDetailBaseBinding2
        implements app.callback.ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The slot count of 31 covers every index mapBindings fills: bound views at 0 to 26, the
        // included button binding at 27, and the three id-only views at 28 to 30.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(31);
        // The view at index 23, which the base class receives as a FrameLayout, hosts the
        // receive_miratia_coupon_button layout, and that layout's binding is placed at index 27,
        // which becomes mboundView27.
        sIncludes.setIncludes(23, new String[] {"receive_miratia_coupon_button"}, new int[] {27}, new int[] {R.layout.receive_miratia_coupon_button});
        // Views that have ids but no bound expressions still get slots, so the constructor can
        // hand the header, footer and container views at 28, 29 and 30 to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.m_header, 28);
        sViewsWithIds.put(R.id.m_footer, 29);
        sViewsWithIds.put(R.id.m_container, 30);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView10;
    private final android.widget.TextView mboundView11;
    private final android.widget.TextView mboundView12;
    private final android.widget.TextView mboundView13;
    private final android.widget.TextView mboundView15;
    private final android.widget.LinearLayout mboundView16;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView17;
    private final android.widget.TextView mboundView18;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView20;
    private final android.widget.LinearLayout mboundView21;
    private final android.widget.TextView mboundView22;
    /**
     * Child binding for the included coupon button: executeBindings pushes constraint info and
     * button settings into it, and invalidateAll, hasPendingBindings, setLifecycleOwner and
     * executeBindings all forward to it.
     */
    private final app.databinding.CouponButtonBinding mboundView27;
    private final android.widget.TextView mboundView24;
    private final android.widget.TextView mboundView25;
    private final android.widget.TextView mboundView26;
    private final android.widget.TextView mboundView3;
    private final com.google.android.flexbox.FlexboxLayout mboundView4;
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.TextView mboundView9;
    /**
     * The number each ClickHandler is built with is the sourceId that onClick switches on, so the
     * field names do not match the cases: mCallback4 is case 1, mCallback1 is case 2, mCallback2
     * is case 3 and mCallback3 is case 4.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback1;

    public CouponItemDetailBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the inflated tree and fills the 31-slot array, using sIncludes and
        // sViewsWithIds, before the private constructor reads the views out of it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private CouponItemDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed to the base class is the count of observed fields, which is why
        // onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[14]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to find that view.
        this.mFab.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView27 = (app.databinding.CouponButtonBinding) bindings[27];
        // The include is a binding, not a view, so it is registered as a contained binding instead
        // of having a tag cleared.
        setContainedBinding(this.mboundView27);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.flexbox.FlexboxLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mTitle.setTag(null);
        this.mFrame.setTag(null);
        this.mActions.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new app.callback.ClickHandler(this, 3);
        mCallback3 = new app.callback.ClickHandler(this, 4);
        mCallback4 = new app.callback.ClickHandler(this, 1);
        mCallback1 = new app.callback.ClickHandler(this, 2);
        // Runs after all four listeners exist, so the first binding pass can attach them; it also
        // replaces the all-ones starting value of mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because 0x4 also passes the 0x6 test
                // in executeBindings, so a full rebind covers any handler or view-state bit it
                // overwrites.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so the button is rebuilt in the same frame as the rest of
        // the screen.
        mboundView27.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding's flags or the included button binding counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView27.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 51 selects the handler and 205 the view state; any other id returns false so
        // the caller knows this layout has no such variable.
        if (51 == variableId) {
            setHandler((jp.miratia.kinarinoapp.view.item.detail.ItemDetailView) variable);
        }
        else if (205 == variableId) {
            setViewState((app.item.state.ItemViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 matches no mask in executeBindings, so a new handler changes no view; onClick reads
     * mDetail when a click arrives, and the rebind only re-runs the included button.
     */
    public void setHandler(@androidx.annotation.Nullable jp.miratia.kinarinoapp.view.item.detail.ItemDetailView Handler) {
        this.mDetail = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    /**
     * Bit 0x2 makes the next executeBindings reread every value-driven view from the new state; a
     * null state leaves every local at its null, zero or false default.
     */
    public void setViewState(@androidx.annotation.Nullable app.item.state.ItemViewState ViewState) {
        this.mItem = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included button binding observes the same lifecycle as this one.
        mboundView27.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during binding
        // sets fresh bits for the next pass instead of having them wiped out afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.item.state.ItemViewState viewState = mItem;
        boolean viewStateCautionVisible = false;
        java.lang.String viewStateDetailLinkText = null;
        boolean viewStateCouponVisible = false;
        boolean viewStateDetailLinkVisible = false;
        int viewStateTextColorRes = 0;
        jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState viewStateBookmarkState = null;
        jp.miratia.dto.item.MallItemDTO viewStateItemDto = null;
        java.util.List viewStateDecorations = null;
        int viewStateSellingIconBackground = 0;
        boolean viewStateTagVisible = false;
        jp.miratia.dto.core.coupon.CouponDisplayInfo viewStateCouponInfo = null;
        java.lang.String viewStateBookmarkStateCountText = null;
        int viewStateBookmarkStateIconRes = 0;
        boolean viewStateBookmarkStateCountVisible = false;
        java.lang.String viewStateItemDtoName = null;
        java.lang.String viewStateItemDtoPrice = null;
        java.lang.String viewStateItemDtoGiftIcon = null;
        java.lang.String viewStateItemDtoSingleSkuRegularPrice = null;
        java.lang.String viewStateItemDtoStockState = null;
        java.lang.String viewStateItemDtoStoreName = null;
        java.lang.String viewStateItemDtoStoreImageUrl = null;
        java.lang.String viewStateItemDtoDiscountRate = null;
        java.lang.String viewStateItemDtoSellingIcon = null;
        java.lang.String viewStateItemDtoSaleIcon = null;
        java.lang.String viewStateCouponInfoCaution = null;
        jp.miratia.dto.core.coupon.CouponType viewStateCouponInfoType = null;
        java.lang.String viewStateCouponInfoAlert = null;
        jp.miratia.dto.core.coupon.CouponConstraintInfo viewStateCouponInfoConstraintInfo = null;
        boolean viewStateCouponInfoMessageExist = false;
        boolean viewStateCouponInfoAlertExist = false;
        java.lang.String viewStateCouponInfoTitle = null;
        boolean viewStateCouponTypeMiratia = false;
        boolean viewStateItemDtoPriceNotEmpty = false;
        boolean viewStateItemDtoGiftIconNotEmpty = false;
        boolean viewStateItemDtoSingleSkuRegularPriceNotEmpty = false;
        boolean viewStateItemDtoStockStateNotEmpty = false;
        boolean viewStateItemDtoSellingIconNotEmpty = false;
        boolean viewStateItemDtoSaleIconNotEmpty = false;
        boolean viewStateItemDtoDiscountRateNotEmpty = false;
        boolean viewStateDiscountRateVisible = false;

        // Getters run only when the view state changed or on a full rebind; each nested object
        // (bookmark state, item, coupon) is read only when it is non-null, otherwise its fields
        // keep their defaults.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewState != null) {
                    viewStateCautionVisible = viewState.isCautionVisible();
                    viewStateDetailLinkText = viewState.getDetailLinkText();
                    viewStateCouponVisible = viewState.isCouponVisible();
                    viewStateDetailLinkVisible = viewState.isDetailLinkVisible();
                    viewStateTextColorRes = viewState.getSaleStateTextColor();
                    viewStateBookmarkState = viewState.getBookmarkViewState();
                    viewStateItemDto = viewState.getItem();
                    viewStateDecorations = viewState.getDecorations();
                    viewStateSellingIconBackground = viewState.getSellingStateIconRes();
                    viewStateTagVisible = viewState.isTagVisible();
                    viewStateCouponInfo = viewState.getCoupon();
                }
                if (viewStateBookmarkState != null) {
                    viewStateBookmarkStateCountText = viewStateBookmarkState.getBookmarksCountText();
                    viewStateBookmarkStateIconRes = viewStateBookmarkState.getBookmarkIconRes();
                    viewStateBookmarkStateCountVisible = viewStateBookmarkState.isShownBookmarksCountText();
                }
                if (viewStateItemDto != null) {
                    viewStateItemDtoName = viewStateItemDto.getName();
                    viewStateItemDtoPrice = viewStateItemDto.getPrice();
                    viewStateItemDtoGiftIcon = viewStateItemDto.getGiftIcon();
                    viewStateItemDtoSingleSkuRegularPrice = viewStateItemDto.getSingleSkuRegularPrice();
                    viewStateItemDtoStockState = viewStateItemDto.getStockState();
                    viewStateItemDtoStoreName = viewStateItemDto.getStoreName();
                    viewStateItemDtoStoreImageUrl = viewStateItemDto.getStoreImageUrl();
                    viewStateItemDtoDiscountRate = viewStateItemDto.getDiscountRate();
                    viewStateItemDtoSellingIcon = viewStateItemDto.getSellingIcon();
                    viewStateItemDtoSaleIcon = viewStateItemDto.getSaleIcon();
                }
                if (viewStateCouponInfo != null) {
                    viewStateCouponInfoCaution = viewStateCouponInfo.getCaution();
                    viewStateCouponInfoType = viewStateCouponInfo.getType();
                    viewStateCouponInfoAlert = viewStateCouponInfo.getAlert();
                    viewStateCouponInfoConstraintInfo = viewStateCouponInfo.getConstraintInfo();
                    viewStateCouponInfoMessageExist = viewStateCouponInfo.isMessageExist();
                    viewStateCouponInfoAlertExist = viewStateCouponInfo.isAlertExist();
                    viewStateCouponInfoTitle = viewStateCouponInfo.getTitle();
                }
                // A null string counts as not empty here; only an empty string gives false. With a
                // null view state, the price is null, so PriceNotEmpty is true and the price views
                // end up visible with null text.
                viewStateItemDtoPriceNotEmpty = !(viewStateItemDtoPrice != null ? viewStateItemDtoPrice.isEmpty() : false);
                viewStateItemDtoGiftIconNotEmpty = !(viewStateItemDtoGiftIcon != null ? viewStateItemDtoGiftIcon.isEmpty() : false);
                viewStateItemDtoSingleSkuRegularPriceNotEmpty = !(viewStateItemDtoSingleSkuRegularPrice != null ? viewStateItemDtoSingleSkuRegularPrice.isEmpty() : false);
                viewStateItemDtoStockStateNotEmpty = !(viewStateItemDtoStockState != null ? viewStateItemDtoStockState.isEmpty() : false);
                viewStateItemDtoSellingIconNotEmpty = !(viewStateItemDtoSellingIcon != null ? viewStateItemDtoSellingIcon.isEmpty() : false);
                viewStateItemDtoSaleIconNotEmpty = !(viewStateItemDtoSaleIcon != null ? viewStateItemDtoSaleIcon.isEmpty() : false);
                viewStateCouponTypeMiratia = viewStateCouponInfoType == jp.miratia.dto.core.coupon.CouponType.Miratia;
            // The price check chooses one of two bits on the local copy; only 0x10 lets the
            // discount-rate test below run.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewStateItemDtoPriceNotEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // the discount rate is only checked when a price is shown
        if ((dirtyFlags & 0x10L) != 0) {
            viewStateItemDtoDiscountRateNotEmpty = !(viewStateItemDtoDiscountRate != null ? viewStateItemDtoDiscountRate.isEmpty() : false);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: price "1000" with discount rate "" sets 0x10, the rate test gives false and
            // mboundView12 is hidden; price "" sets 0x8, the rate is never tested, stays false and
            // mboundView12 is hidden whatever the rate is.
            viewStateDiscountRateVisible = viewStateItemDtoPriceNotEmpty ? viewStateItemDtoDiscountRateNotEmpty : false;
        }
        // Every value-driven view is updated together from the local copies. Views driven by a
        // boolean getter hide when their source object is missing, because that local stays false.
        if ((dirtyFlags & 0x6L) != 0) {
            ImageViewExt.setImageRes(this.mFab, viewStateBookmarkStateIconRes);
            ViewExt.visibleOrGone(this.mboundView10, viewStateItemDtoPriceNotEmpty);
            TextViewExtensions.setTextColorRes(this.mboundView10, viewStateTextColorRes);
            TextViewBindingAdapter.setText(this.mboundView10, viewStateItemDtoPrice);
            ViewExt.visibleOrGone(this.mboundView11, viewStateItemDtoPriceNotEmpty);
            TextViewExtensions.setTextColorRes(this.mboundView11, viewStateTextColorRes);
            ViewExt.visibleOrGone(this.mboundView12, viewStateDiscountRateVisible);
            TextViewExtensions.setTextColorRes(this.mboundView12, viewStateTextColorRes);
            TextViewBindingAdapter.setText(this.mboundView12, viewStateItemDtoDiscountRate);
            ViewExt.visibleOrGone(this.mboundView13, viewStateItemDtoStockStateNotEmpty);
            TextViewBindingAdapter.setText(this.mboundView13, viewStateItemDtoStockState);
            // The bookmark count uses visibleOrInvisible, unlike the other views here, which use
            // visibleOrGone.
            ViewExtensionKt.visibleOrInvisible(this.mboundView15, viewStateBookmarkStateCountVisible);
            TextViewBindingAdapter.setText(this.mboundView15, viewStateBookmarkStateCountText);
            ViewExt.visibleOrGone(this.mboundView16, viewStateCouponVisible);
            ViewExt.visibleOrGone(this.mboundView17, viewStateCouponInfoMessageExist);
            ImageBindings.setImageUrl(this.mboundView2, viewStateItemDtoStoreImageUrl);
            TextViewBindingAdapter.setText(this.mboundView22, viewStateCouponInfoTitle);
            // Constraint info goes into the included button before executeBindingsOn at the end of
            // this method runs that binding.
            this.mboundView27.setConstraintInfo(viewStateCouponInfoConstraintInfo);
            ViewExt.visibleOrGone(this.mboundView24, viewStateCouponInfoAlertExist);
            TextViewBindingAdapter.setText(this.mboundView24, viewStateCouponInfoAlert);
            ViewExt.visibleOrGone(this.mboundView25, viewStateCautionVisible);
            TextViewBindingAdapter.setText(this.mboundView25, viewStateCouponInfoCaution);
            ViewExt.visibleOrGone(this.mboundView26, viewStateDetailLinkVisible);
            TextViewExtensions.setUnderlinedText(this.mboundView26, viewStateDetailLinkText);
            TextViewBindingAdapter.setText(this.mboundView3, viewStateItemDtoStoreName);
            ViewExt.visibleOrGone(this.mboundView4, viewStateTagVisible);
            ViewExt.visibleOrGone(this.mboundView5, viewStateItemDtoSaleIconNotEmpty);
            TextViewBindingAdapter.setText(this.mboundView5, viewStateItemDtoSaleIcon);
            ViewExtensionKt.setBackgroundRes(this.mboundView6, viewStateSellingIconBackground);
            ViewExt.visibleOrGone(this.mboundView6, viewStateItemDtoSellingIconNotEmpty);
            TextViewBindingAdapter.setText(this.mboundView6, viewStateItemDtoSellingIcon);
            ViewExt.visibleOrGone(this.mboundView7, viewStateItemDtoGiftIconNotEmpty);
            TextViewBindingAdapter.setText(this.mboundView7, viewStateItemDtoGiftIcon);
            TextViewBindingAdapter.setText(this.mboundView8, viewStateItemDtoName);
            ViewExt.visibleOrGone(this.mboundView9, viewStateItemDtoSingleSkuRegularPriceNotEmpty);
            TextViewBindingAdapter.setText(this.mboundView9, viewStateItemDtoSingleSkuRegularPrice);
            TextViewExtensions.setDecoratedTexts(this.mTitle, viewStateDecorations, null);
            // The coupon frame shows only for the Miratia coupon type; missing coupon info gives
            // a null type and a hidden frame.
            ViewExt.visibleOrGone(this.mFrame, viewStateCouponTypeMiratia);
        }
        // Listeners and fixed text styling depend on no variable, so they are applied only on a
        // full rebind, which comes from the constructor or invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            // mFab gets listener number 2, so a tap calls onRetry.
            this.mFab.setOnClickListener(mCallback1);
            TextViewExtensions.setTextSizeWithLineHeight(this.mboundView10, 24.0F, 31.0F);
            TextViewExtensions.setTextSizeWithLineHeight(this.mboundView11, 14.0F, 18.0F);
            TextViewExtensions.setTextSizeWithLineHeight(this.mboundView12, 14.0F, 18.0F);
            TextViewExtensions.setScaledTextSize(this.mboundView13, 16.0F);
            TextViewExtensions.setScaledTextSize(this.mboundView15, 14.0F);
            HiraginoSansWeight weightW5 = HiraginoSansWeight.W5;
            TextViewExtensions.setFontWeight(this.mboundView18, weightW5);
            TextViewExtensions.setFontWeight(this.mboundView20, weightW5);
            // mboundView21 gets listener number 3, the coupon case that passes id and catalyst.
            this.mboundView21.setOnClickListener(mCallback2);
            TextViewExtensions.setFontWeight(this.mboundView22, HiraginoSansWeight.W6);
            // Button type, height and text size are fixed values, set once on the included binding
            // and applied when executeBindingsOn runs it.
            this.mboundView27.setButtonType(MiratiaCouponButtonType.Mini);
            this.mboundView27.setButtonHeight(35.0F);
            this.mboundView27.setTextSize(12);
            HiraginoSansWeight weightW3 = HiraginoSansWeight.W3;
            TextViewExtensions.setFontWeight(this.mboundView24, weightW3);
            TextViewExtensions.setFontWeight(this.mboundView25, weightW3);
            // mboundView26, which shows the underlined detail-link text, gets listener number 4.
            this.mboundView26.setOnClickListener(mCallback3);
            TextViewExtensions.setScaledTextSize(this.mboundView3, 12.0F);
            TextViewExtensions.setScaledTextSize(this.mboundView5, 10.0F);
            TextViewExtensions.setScaledTextSize(this.mboundView6, 10.0F);
            TextViewExtensions.setScaledTextSize(this.mboundView7, 10.0F);
            TextViewExtensions.setScaledTextSize(this.mboundView8, 16.0F);
            TextViewExtensions.setStrikeThrough(this.mboundView9, true);
            TextViewExtensions.setScaledTextSize(this.mboundView9, 14.0F);
            TextViewExtensions.setFontWeight(this.mTitle, weightW5);
            // mActions gets listener number 1, the store bookmark case.
            this.mActions.setOnClickListener(mCallback4);
        }
        // Runs last, after this pass has pushed values into the button binding; it runs on every
        // call, including one where only the handler bit was set.
        executeBindingsOn(mboundView27);
    }

    /**
     * Handler and state are read when the click arrives, so the most recent setter values are used
     * without waiting for a rebind; a case with a missing handler, state or coupon does nothing.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // user shared state
        app.item.state.ItemViewState viewState = this.mItem;
        jp.miratia.kinarinoapp.view.item.detail.ItemDetailView handler = this.mDetail;
        switch(sourceId) {
            case 1: {
                if ((handler) != (null) && (viewState) != (null)) {
                    // Passes the store and the store's bookmark view state.
                    handler.updateStoreBookmark(viewState.getStore(), viewState.getStoreBookmarkViewState());
                }
                break;
            }
            case 2: {
                if ((handler) != (null)) {
                    // This case needs only the handler, so it still fires when no view state has
                    // been set.
                    handler.onRetry();
                }
                break;
            }
            case 3: {
                if ((handler) != (null) && (viewState) != (null)) {
                    jp.miratia.dto.core.coupon.CouponDisplayInfo viewStateCouponInfo = viewState.getCoupon();
                    if ((viewStateCouponInfo) != (null)) {
                        // Passes the coupon's id and catalyst; case 4 below passes only the
                        // catalyst.
                        handler.trackImageIndex(viewStateCouponInfo.getId(), viewStateCouponInfo.getCatalyst());
                    }
                }
                break;
            }
            case 4: {
                if ((handler) != (null) && (viewState) != (null)) {
                    jp.miratia.dto.core.coupon.CouponDisplayInfo viewStateCouponInfo = viewState.getCoupon();
                    if ((viewStateCouponInfo) != (null)) {
                        handler.trackDetailAction(viewStateCouponInfo.getCatalyst());
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): viewState
        flag 2 (0x4L): null
        flag 3 (0x8L): viewState.itemDto.price is empty
        flag 4 (0x10L): viewState.itemDto.price is not empty
    flag mapping end*/
}
