/*
 * Binds one SKU row in a bottom sheet. A MallSkuDTO fills size, price, labels, optional info lines
 * and a bookmark icon; a SkusLoadingViewState drives a progress bar and the action button's look;
 * two click areas forward to a SkuBottomSheetListener. Each setter stores its value in an
 * inherited field, sets a dirty bit (0x1 listener, 0x2 sku, 0x4 status) and requests a rebind, and
 * invalidateAll sets 0x8 for a full pass. executeBindings swaps the flags out under the lock,
 * computes values from the sku and status, and writes only the view groups whose mask matches.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ImageViewExt;
import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;
import app.common2.ProgressBarBindings;
import app.common2.TextViewExtensions;
import app.sku.ButtonActionHelper;
import app.skulist.viewstate.SkusLoadingViewState;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.sku.ButtonActionType;
import jp.miratia.dto.sku.MallSkuDTO;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.view.skusbottomsheet.SkuBottomSheetListener;

public class MallSkuItemBinding extends SkuItemBinding implements app.callback.ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows this to 0x8, which
     * matches every mask tested in executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.LinearLayout mboundView10;
    private final android.widget.TextView mboundView11;
    private final android.widget.TextView mboundView12;
    private final android.widget.TextView mboundView13;
    private final android.widget.TextView mboundView14;
    private final android.widget.FrameLayout mboundView15;
    private final android.widget.ImageView mboundView16;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.LinearLayout mboundView6;
    private final android.widget.ImageView mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.ProgressBar mboundView9;
    private final android.widget.TextView sizeText;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public MallSkuItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 is the number of bound views; the returned array is indexed as the layout numbers
        // them, with sizeText at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MallSkuItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sizeText = (android.widget.TextView) bindings[1];
        this.sizeText.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.FrameLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ProgressBar) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new app.callback.ClickHandler(this, 2);
        mCallback1 = new app.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough for a full pass, because each mask tested in executeBindings
                // (0xe, 0xa, 0xc, 0x8) includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter reports through notifyPropertyChanged; unknown ids
        // return false.
        if (51 == variableId) {
            setListener((jp.miratia.kinarinoapp.view.skusbottomsheet.SkuBottomSheetListener) variable);
        }
        else if (54 == variableId) {
            setSku((jp.miratia.dto.sku.MallSkuDTO) variable);
        }
        else if (168 == variableId) {
            setStatus((app.skulist.viewstate.SkusLoadingViewState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(jp.miratia.kinarinoapp.view.skusbottomsheet.SkuBottomSheetListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No view is rebound for the listener bit alone; onClick reads mListener when the tap
            // happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setSku(jp.miratia.dto.sku.MallSkuDTO Sku) {
        this.mSku = Sku;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public void setStatus(app.skulist.viewstate.SkusLoadingViewState Status) {
        this.mViewModel = Status;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one synchronized block means a setter that runs while views
            // are being updated leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so the whole pass uses the same sku and status
        // objects even if a setter replaces the fields meanwhile.
        MallSkuDTO sku = mSku;
        SkusLoadingViewState status = mViewModel;
        int progressColor = 0;
        boolean loading = false;
        float progressAlpha;
        boolean showSuccessIcon;
        boolean hasDeliverySchedule;
        String caution;
        String labelTextForBottomSheet;
        int labelTextColorForBottomSheet;
        String sizeString;
        boolean displayLabelForBottomSheet;
        String priceValue;
        String saleState;
        int bookmarkTint;
        String deliverySchedule;
        String popupPeriod;
        boolean shouldDisplayOptionalInfoBox;
        String sellingTerm;
        String priceUnit;
        boolean existPopupPeriod;
        boolean hasCaution;
        boolean hasSaleState;
        boolean hasSellingTerm;
        int bookmarkIcon;
        int buttonBackground;
        int buttonTextColor;
        int priceTextColor;

        // 0xe covers a sku change, a status change or a full rebind; a listener-only change (0x1)
        // skips all computing and falls through to the defaults.
        if ((dirtyFlags & 0xeL) != 0) {

            // 0xa is a sku change or a full rebind; a status-only change (0x4) takes the else
            // branch, whose placeholder values are never written because every sku-derived view is
            // also gated on 0xa.
            if ((dirtyFlags & 0xaL) != 0) {
                Boolean favoriteSku;
                if (sku != null) {
                    caution = sku.getCaution();
                    labelTextForBottomSheet = sku.getLabelTextForBottomSheet();
                    labelTextColorForBottomSheet = sku.getLabelTextColorForBottomSheet();
                    sizeString = sku.getSize();
                    displayLabelForBottomSheet = sku.isDisplayLabelForBottomSheet();
                    priceValue = sku.getPriceValue();
                    saleState = sku.getSaleState();
                    favoriteSku = sku.isBookmarked();
                    deliverySchedule = sku.getDeliverySchedule();
                    priceTextColor = sku.getPriceTextColor();
                    popupPeriod = sku.getPopupPeriod();
                    shouldDisplayOptionalInfoBox = sku.getShouldDisplayOptionalInfoBox();
                    sellingTerm = sku.getSellingTerm();
                    priceUnit = sku.getPriceUnit();
                    existPopupPeriod = sku.existPopupPeriod();
                } else {
                    caution = null;
                    labelTextForBottomSheet = null;
                    sizeString = null;
                    priceValue = null;
                    saleState = null;
                    favoriteSku = null;
                    deliverySchedule = null;
                    popupPeriod = null;
                    sellingTerm = null;
                    priceUnit = null;
                    labelTextColorForBottomSheet = 0;
                    displayLabelForBottomSheet = false;
                    priceTextColor = 0;
                    shouldDisplayOptionalInfoBox = false;
                    existPopupPeriod = false;
                }
                // Only an empty string counts as empty; a null string leaves the flag false, so a
                // null caution gives hasCaution true.
                boolean cautionEmpty = caution != null ? caution.isEmpty() : false;
                boolean saleStateEmpty = saleState != null ? saleState.isEmpty() : false;
                // safeUnbox turns a null bookmark state into false, so a missing sku shows the
                // unbookmarked icon and the gray tint.
                boolean isBookmarked = ViewDataBinding.safeUnbox(favoriteSku);
                if ((dirtyFlags & 0xaL) != 0) {
                    dirtyFlags |= isBookmarked ? 544L : 272L;
                }
                boolean deliveryScheduleEmpty = deliverySchedule != null ? deliverySchedule.isEmpty() : false;
                boolean sellingTermEmpty = sellingTerm != null ? sellingTerm.isEmpty() : false;
                hasCaution = !cautionEmpty;
                hasSaleState = !saleStateEmpty;
                // drawable resources for the bookmarked and not bookmarked icon
                if (isBookmarked) {
                    bookmarkIcon = R.drawable.ic_bookmark_filled;
                } else {
                    bookmarkIcon = R.drawable.ic_bookmark;
                }
                // color resources for the bookmark icon tint
                if (isBookmarked) {
                    bookmarkTint = R.color.blue;
                } else {
                    bookmarkTint = R.color.gray;
                }
                hasDeliverySchedule = !deliveryScheduleEmpty;
                hasSellingTerm = !sellingTermEmpty;
            } else {
                caution = null;
                labelTextForBottomSheet = null;
                sizeString = null;
                priceValue = null;
                saleState = null;
                deliverySchedule = null;
                popupPeriod = null;
                sellingTerm = null;
                priceUnit = null;
                hasDeliverySchedule = false;
                labelTextColorForBottomSheet = 0;
                displayLabelForBottomSheet = false;
                bookmarkTint = 0;
                priceTextColor = 0;
                shouldDisplayOptionalInfoBox = false;
                existPopupPeriod = false;
                hasCaution = false;
                hasSaleState = false;
                hasSellingTerm = false;
                bookmarkIcon = 0;
            }
            // The button action type is read even on a status-only change, because the button
            // background, text color and icon depend on both sku and status.
            ButtonActionType boundSkuButtonActionType;
            if (sku != null) {
                boundSkuButtonActionType = sku.getButtonActionType();
            } else {
                boundSkuButtonActionType = null;
            }
            // A null status counts as not loading, which keeps the button label and leaves the
            // progress bar at alpha 0.
            if (status != null) {
                loading = status.isLoading();
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= loading ? 128L : 64L;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (loading) {
                        // 0x800 marks loading and 0x400 not loading; 0x400 later decides whether
                        // the button label is read from the sku.
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                // The progress color depends only on the sku, so it stays 0 on a status-only pass,
                // when the progress bar's color is not rewritten.
                progressColor = ButtonActionHelper.getProgressColor(boundSkuButtonActionType);
            }
            // These three helpers also take the status, so they run whenever sku, status or a full
            // rebind is pending, the same 0xe test that later applies them.
            buttonBackground = ButtonActionHelper.getBackground(boundSkuButtonActionType, status);
            buttonTextColor = ButtonActionHelper.getTextColor(boundSkuButtonActionType, status);
            showSuccessIcon = ButtonActionHelper.isIconVisible(boundSkuButtonActionType, status);
            if ((dirtyFlags & 0xcL) != 0) {
                // The progress bar is fully opaque while loading and transparent otherwise; on a
                // sku-only pass this value is not applied, since setAlpha is gated on 0xc.
                progressAlpha = loading ? 1.0F : 0.0F;
            } else {
                progressAlpha = 0.0F;
            }
        } else {
            // With only the listener bit set, nothing below is applied, so these defaults just
            // give every local a value.
            caution = null;
            labelTextForBottomSheet = null;
            sizeString = null;
            priceValue = null;
            saleState = null;
            deliverySchedule = null;
            popupPeriod = null;
            sellingTerm = null;
            priceUnit = null;
            shouldDisplayOptionalInfoBox = false;
            hasSaleState = false;
            hasDeliverySchedule = false;
            existPopupPeriod = false;
            bookmarkIcon = 0;
            labelTextColorForBottomSheet = 0;
            displayLabelForBottomSheet = false;
            hasCaution = false;
            hasSellingTerm = false;
            bookmarkTint = 0;
            priceTextColor = 0;
            buttonBackground = 0;
            showSuccessIcon = false;
            buttonTextColor = 0;
            progressAlpha = 0.0F;
        }
        // Example: flags 0x2 with a status that is not loading set 0x400, so the label comes from
        // the sku; while loading, 0x800 is set instead and the label is null.
        String buttonLabel = (0x400L & dirtyFlags) != 0 && sku != null ? sku.getButtonLabel() : null;
        // The button text is recomputed whenever sku, status or a full rebind is pending, and it
        // uses the loading value computed above.
        long actionButtonDirtyFlags = 0xeL & dirtyFlags;
        // the button label is hidden while loading
        String actionButtonText = actionButtonDirtyFlags != 0 && !loading ? buttonLabel : null;

        // Full rebind only: applies the fixed text sizes and font weights and attaches both click
        // handlers, which no other pass touches.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewExtensions.setTextSize(this.sizeText, 10.0F);
            HiraginoSansWeight weight = HiraginoSansWeight.W4;
            TextViewExtensions.setFontWeight(this.sizeText, weight);
            TextViewExtensions.setFontWeight(this.mboundView11, weight);
            TextViewExtensions.setFontWeight(this.mboundView12, weight);
            TextViewExtensions.setFontWeight(this.mboundView13, weight);
            TextViewExtensions.setFontWeight(this.mboundView14, weight);
            // Bookmark area; callback 2 calls onSkuSelected, which toggles the bookmark.
            this.mboundView15.setOnClickListener(mCallback2);
            TextViewExtensions.setTextSize(this.mboundView2, 13.0F);
            TextViewExtensions.setFontWeight(this.mboundView2, HiraginoSansWeight.W6);
            TextViewExtensions.setTextSize(this.mboundView3, 8.0F);
            TextViewExtensions.setFontWeight(this.mboundView3, weight);
            TextViewExtensions.setTextSize(this.mboundView4, 8.0F);
            TextViewExtensions.setFontWeight(this.mboundView4, weight);
            TextViewExtensions.setTextSize(this.mboundView5, 10.0F);
            TextViewExtensions.setFontWeight(this.mboundView5, weight);
            // Action button container; callback 1 calls onSkuAdd with the current sku.
            this.mboundView6.setOnClickListener(mCallback1);
            TextViewExtensions.setFontWeight(this.mboundView8, weight);
        }
        // Each optional line gets both its visibility and its text, so a line hidden by an empty
        // string also receives that empty text.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.sizeText, sizeString);
            ViewExt.setVisible(this.mboundView10, shouldDisplayOptionalInfoBox);
            ViewExt.setVisible(this.mboundView11, existPopupPeriod);
            TextViewBindingAdapter.setText(this.mboundView11, popupPeriod);
            ViewExt.setVisible(this.mboundView12, hasSellingTerm);
            TextViewBindingAdapter.setText(this.mboundView12, sellingTerm);
            ViewExt.setVisible(this.mboundView13, hasDeliverySchedule);
            TextViewBindingAdapter.setText(this.mboundView13, deliverySchedule);
            ViewExt.setVisible(this.mboundView14, hasCaution);
            TextViewBindingAdapter.setText(this.mboundView14, caution);
            ImageViewExt.setImageRes(this.mboundView16, bookmarkIcon);
            ImageBindings.setTint(this.mboundView16, bookmarkTint);
            TextViewExtensions.setTextColor(this.mboundView2, priceTextColor);
            TextViewBindingAdapter.setText(this.mboundView2, priceValue);
            TextViewExtensions.setTextColor(this.mboundView3, priceTextColor);
            TextViewBindingAdapter.setText(this.mboundView3, priceUnit);
            ViewExt.setVisible(this.mboundView4, hasSaleState);
            TextViewBindingAdapter.setText(this.mboundView4, saleState);
            ViewExt.setVisible(this.mboundView5, displayLabelForBottomSheet);
            TextViewExtensions.setTextColor(this.mboundView5, labelTextColorForBottomSheet);
            TextViewBindingAdapter.setText(this.mboundView5, labelTextForBottomSheet);
            ProgressBarBindings.setProgressColor(this.mboundView9, progressColor);
        }
        // The button look depends on both sku and status, so this block runs on a sku change, a
        // status change or a full rebind.
        if (actionButtonDirtyFlags != 0) {
            ViewExtensionKt.setBackgroundRes(this.mboundView6, buttonBackground);
            ViewExt.setVisible(this.mboundView7, showSuccessIcon);
            TextViewExtensions.setTextColor(this.mboundView8, buttonTextColor);
            TextViewBindingAdapter.setText(this.mboundView8, actionButtonText);
        }
        // View.setAlpha exists only from API level 11, so older platforms skip setting the
        // progress bar's alpha.
        if ((dirtyFlags & 0xcL) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.mboundView9.setAlpha(progressAlpha);
        }
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackArg0) {
        // Both cases read mSku and mListener at tap time; nothing happens when no listener is set,
        // but a null sku is still passed.
        switch(callbackId) {
            case 2 : {
                MallSkuDTO sku = mSku;
                SkuBottomSheetListener skuListener = mListener;
                if (skuListener != null) {
                    skuListener.onSkuSelected(sku);
                }
                break;
            }
            case 1 : {
                MallSkuDTO sku = mSku;
                SkuBottomSheetListener skuListener = mListener;
                if (skuListener != null) {
                    skuListener.onSkuAdd(sku);
                }
                break;
            }
        }
    }
}
