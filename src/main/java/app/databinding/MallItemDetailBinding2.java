/*
 * Fills an item page's header area from a header-messages state. Two containers are toggled by the
 * state's common-message and section-message flags, and ten message views get both their text and
 * their visibility. setItem stores the state, sets bit 0x1 and requests a rebind.
 * executeBindings() takes and clears the bits, reads every message once, decides each view's
 * visibility and writes text and visibility together. Only the full rebind from invalidateAll()
 * applies the fixed text sizes and the font weight, so a later setItem never changes them.
 */
package app.databinding;

import android.view.View;
import jp.miratia.kinarinoapp.R;

/**
 * Shows an item's header messages. Dirty bits: 0x1 item, 0x2 full rebind from invalidateAll(). 0x4 and 0x8 are
 * branch bits added only to the local copy inside executeBindings().
 */
public class MallItemDetailBinding2 extends TwoLayoutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the right_layout id to slot 13 of the bindings array, so mapBindings can find that view
     * even though nothing is bound to it.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.right_layout, 13);
    }
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView10;
    private final android.widget.TextView mboundView11;
    private final android.widget.TextView mboundView12;
    private final android.widget.LinearLayout mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView8;
    private long mDirtyFlags = -1L;

    public MallItemDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 slots: 0 to 12 are views tagged for binding and 13 comes from the id table; slots 9
        // and 13 go to the superclass, with slot 9 becoming leftLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MallItemDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            );
        this.leftLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Called last, after every view field is assigned, because the rebind it requests touches
        // all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is part of both the 0x3 and 0x2 tests, so the first pass sets all texts,
                // visibilities and text styles.
                mDirtyFlags = 0x2L;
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
        // Only id 205 is accepted; any other id returns false and changes nothing.
        if (205 == variableId) {
            setItem((app.item.state.HeaderMessagesViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(app.item.state.HeaderMessagesViewState Item) {
        // setItem stores into model, which executeBindings() reads back as item.
        this.mModel = Item;
        synchronized(this) {
            // 0x1 re-runs only the 0x3 work; the text sizes and weight stay as the full pass left
            // them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(205);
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
            // Copy and clear happen under one lock, so a setItem that runs after this point leaves
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            app.item.state.HeaderMessagesViewState item = this.mModel;
            boolean itemJavaLangObjectNullItemCommonItemMessagePresent = false;
            boolean itemJavaLangObjectNullItemSectionMessagePresent = false;
            java.lang.String itemContentRestockNoticeAttention = null;
            java.lang.String itemContentAlcoholCautionText = null;
            boolean itemContentAlcoholCautionTextJavaLangObjectNull = false;
            java.lang.String itemContentSellingPeriodMessageTitle = null;
            java.lang.String itemContentSellingPeriodMessageText = null;
            java.lang.String itemContentPreorderMessageTitle = null;
            java.util.List<jp.miratia.dto.item.MallItemDetailDTO.SectionContent.HeaderMessages.Content.HighLightText> itemContentStoreCommonItemMessages = null;
            java.lang.String itemContentFreeShippingBoundaryAmountText = null;
            java.lang.String itemContentPreorderMessageText = null;
            java.lang.String itemContentSaleEndMessage = null;
            java.lang.String itemContentSaleStartMessage = null;
            boolean itemContentRestockNoticeAttentionVisible = false;
            boolean itemContentSellingPeriodMessageTitleVisible = false;
            boolean itemContentSellingPeriodMessageTextVisible = false;
            boolean itemContentPreorderMessageTitleVisible = false;
            boolean itemContentStoreCommonItemMessagesVisible = false;
            boolean itemContentFreeShippingBoundaryAmountTextVisible = false;
            boolean itemContentPreorderMessageTextVisible = false;
            boolean itemContentSaleEndMessageVisible = false;
            boolean itemContentSaleStartMessageVisible = false;

        // 0x3 means a new item or a full rebind; every text and visibility is computed inside this
        // one block.
        if ((dirtyFlags & 0x3L) != 0) {
                jp.miratia.dto.item.MallItemDetailDTO.SectionContent.HeaderMessages.Content itemContent = null;
                // A null item leaves both container flags false and every text null.
                if (item != null) {
                    itemJavaLangObjectNullItemCommonItemMessagePresent = item.isCommonItemMessagePresent();
                    itemJavaLangObjectNullItemSectionMessagePresent = item.isSectionMessagePresent();
                    itemContent = item.getContent();
                }
                // A state with null content still applies its two container flags while every text
                // stays null.
                if (itemContent != null) {
                    itemContentRestockNoticeAttention = itemContent.getRestockNoticeAttention();
                    itemContentAlcoholCautionText = itemContent.getAlcoholCautionText();
                    itemContentSellingPeriodMessageTitle = itemContent.getSellingPeriodMessageTitle();
                    itemContentSellingPeriodMessageText = itemContent.getSellingPeriodMessageText();
                    itemContentPreorderMessageTitle = itemContent.getPreorderMessageTitle();
                    itemContentStoreCommonItemMessages = itemContent.getStoreCommonItemMessages();
                    itemContentFreeShippingBoundaryAmountText = itemContent.getFreeShippingBoundaryAmountText();
                    itemContentPreorderMessageText = itemContent.getPreorderMessageText();
                    itemContentSaleEndMessage = itemContent.getSaleEndMessage();
                    itemContentSaleStartMessage = itemContent.getSaleStartMessage();
                }
                // a missing message stays visible; only an empty one is hidden
                itemContentRestockNoticeAttentionVisible = !(itemContentRestockNoticeAttention != null ? itemContentRestockNoticeAttention.isEmpty() : false);
                // The alcohol caution is the one text whose visibility also depends on its being
                // non-null, decided through the 0x8 and 0x4 branch bits set below.
                itemContentAlcoholCautionTextJavaLangObjectNull = (itemContentAlcoholCautionText) != (null);

            // 0x8 marks a present alcohol caution text, 0x4 a missing one
            if ((dirtyFlags & 0x3L) != 0) {
                if(itemContentAlcoholCautionTextJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // Example: a selling period title of "abc" gives isEmpty false, so visible is true
                // and mboundView7 shows it; a title of "" gives isEmpty true, so mboundView7 is
                // gone.
                itemContentSellingPeriodMessageTitleVisible = !(itemContentSellingPeriodMessageTitle != null ? itemContentSellingPeriodMessageTitle.isEmpty() : false);
                itemContentSellingPeriodMessageTextVisible = !(itemContentSellingPeriodMessageText != null ? itemContentSellingPeriodMessageText.isEmpty() : false);
                itemContentPreorderMessageTitleVisible = !(itemContentPreorderMessageTitle != null ? itemContentPreorderMessageTitle.isEmpty() : false);
                // The list follows the same rule: a null list counts as visible and an empty list
                // hides mboundView12.
                itemContentStoreCommonItemMessagesVisible = !(itemContentStoreCommonItemMessages != null ? itemContentStoreCommonItemMessages.isEmpty() : false);
                itemContentFreeShippingBoundaryAmountTextVisible = !(itemContentFreeShippingBoundaryAmountText != null ? itemContentFreeShippingBoundaryAmountText.isEmpty() : false);
                itemContentPreorderMessageTextVisible = !(itemContentPreorderMessageText != null ? itemContentPreorderMessageText.isEmpty() : false);
                itemContentSaleEndMessageVisible = !(itemContentSaleEndMessage != null ? itemContentSaleEndMessage.isEmpty() : false);
                itemContentSaleStartMessageVisible = !(itemContentSaleStartMessage != null ? itemContentSaleStartMessage.isEmpty() : false);
        }

        // Evaluated only when this pass set the present branch 0x8; otherwise it is false.
        boolean itemContentAlcoholCautionTextNotEmpty = ((dirtyFlags & 0x8L) != 0) ? !(itemContentAlcoholCautionText != null ? itemContentAlcoholCautionText.isEmpty() : false) : false;
        // Example: a null text takes the 0x4 branch, so visible is false and mboundView10 is gone;
        // "" takes 0x8 but NotEmpty is false, so it is gone too; "abc" takes 0x8 with NotEmpty
        // true and is shown.
        boolean itemContentAlcoholCautionTextVisible = ((dirtyFlags & 0x3L) != 0) ? (itemContentAlcoholCautionTextJavaLangObjectNull ? itemContentAlcoholCautionTextNotEmpty : false) : false;
        if ((dirtyFlags & 0x3L) != 0) {
            // The containers follow the state's flags alone, whether or not any text inside them
            // ends up visible.
            app.binding.visibility.ViewExt.setVisibleOrGone(this.leftLayout, itemJavaLangObjectNullItemCommonItemMessagePresent);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.mboundView1, itemContentRestockNoticeAttentionVisible);
            // In each pair the visibility is set before the text, and both come from the values
            // read once above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemContentRestockNoticeAttention);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.mboundView10, itemContentAlcoholCautionTextVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, itemContentAlcoholCautionText);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.mboundView11, itemContentFreeShippingBoundaryAmountTextVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, itemContentFreeShippingBoundaryAmountText);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.mboundView12, itemContentStoreCommonItemMessagesVisible);
            app.common2.TextViewExtensions.setHighlightedComment(this.mboundView12, itemContentStoreCommonItemMessages);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.mboundView2, itemJavaLangObjectNullItemSectionMessagePresent);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.mboundView3, itemContentSaleStartMessageVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemContentSaleStartMessage);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.mboundView4, itemContentSaleEndMessageVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemContentSaleEndMessage);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.mboundView5, itemContentPreorderMessageTitleVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemContentPreorderMessageTitle);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.mboundView6, itemContentPreorderMessageTextVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, itemContentPreorderMessageText);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.mboundView7, itemContentSellingPeriodMessageTitleVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, itemContentSellingPeriodMessageTitle);
            app.binding.visibility.ViewExt.setVisibleOrGone(this.mboundView8, itemContentSellingPeriodMessageTextVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, itemContentSellingPeriodMessageText);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only the full pass sets text styles: mboundView10 gets 17 and a font weight,
            // mboundView1 gets no size here, and the other eight text views get 13.
            app.common2.TextViewExtensions.setScaledTextSize(this.mboundView10, 17.0f);
            app.common2.TextViewExtensions.setHiraginoWeight(this.mboundView10, jp.miratia.component.core.util.HiraginoSansWeight.W4);
            app.common2.TextViewExtensions.setScaledTextSize(this.mboundView11, 13.0f);
            app.common2.TextViewExtensions.setScaledTextSize(this.mboundView12, 13.0f);
            app.common2.TextViewExtensions.setScaledTextSize(this.mboundView3, 13.0f);
            app.common2.TextViewExtensions.setScaledTextSize(this.mboundView4, 13.0f);
            app.common2.TextViewExtensions.setScaledTextSize(this.mboundView5, 13.0f);
            app.common2.TextViewExtensions.setScaledTextSize(this.mboundView6, 13.0f);
            app.common2.TextViewExtensions.setScaledTextSize(this.mboundView7, 13.0f);
            app.common2.TextViewExtensions.setScaledTextSize(this.mboundView8, 13.0f);
        }
    }

}
