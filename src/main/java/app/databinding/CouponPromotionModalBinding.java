/*
 * Binds a coupon promotion modal made of a header, the coupon contents, a store text, a constraint
 * message, an end date, a receive button and a cancel button; the header, contents and both
 * buttons come from included layouts that are bound as child bindings. Setters store the coupon
 * content DTO or the modal view, set a dirty bit and request a rebind. executeBindings then walks
 * content, coupon, constraint info and cancel button through null checks and pushes the values
 * into views and children. A click on the receive button's root asks the modal view to dismiss the
 * promotion.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;
import app.common2.TextViewExtensions;
import app.callback.ClickHandler;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.core.Button;
import jp.miratia.dto.core.coupon.CouponConstraintInfo;
import jp.miratia.dto.coupon.CouponDTO;
import jp.miratia.dto.promotionmodal.PromotionModalDTO;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView;
import jp.miratia.kinarinoapp.viewstate.coupon.MiratiaCouponButtonType;

public class CouponPromotionModalBinding extends PromotionModalBinding implements ClickHandler.Listener {

    /**
     * Says which layouts sit inside which parent slot. The root (slot 0) holds the cancel-button
     * layout in slot 9, and the content layout (slot 1) holds the header and single-contents
     * layouts in slots 6 and 7. The button container (slot 4) holds the receive-button layout in
     * slot 8. 10 is the total slot count, which is also passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        includedLayouts.setIncludes(0,
                new String[]{"promotion_modal_dialog_cancel_button"},
                new int[]{9},
                new int[]{R.layout.promotion_modal_dialog_cancel_button});
        includedLayouts.setIncludes(1,
                new String[]{"coupon_promotion_modal_header", "coupon_promotion_modal_dialog_single_contents_inner"},
                new int[]{6, 7},
                new int[]{R.layout.coupon_promotion_modal_header, R.layout.coupon_promotion_modal_dialog_single_contents_inner});
        includedLayouts.setIncludes(4,
                new String[]{"receive_miratia_coupon_button"},
                new int[]{8},
                new int[]{R.layout.receive_miratia_coupon_button});
        viewsWithIds = null;
    }

    // bit 0: coupon content, bit 1: promotion modal, bit 2: full rebind
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final PromotionModalBinding4 cancelButtonBinding;
    private final LinearLayout contentLayout;
    private final TextInputBinding headerBinding;
    private final CouponBinding2 contentsBinding;
    private final TextView storeAlternativeTextView;
    private final TextView constraintMessageView;
    private final FrameLayout buttonContainer;
    private final CouponButtonBinding receiveButtonBinding;
    private final TextView endDateView;
    private final View.OnClickListener buttonClickListener;

    public CouponPromotionModalBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 10, includedLayouts, viewsWithIds));
    }

    /**
     * Takes each slot by index. Plain views have their binding tag cleared with setTag(null),
     * while included layouts are registered with setContainedBinding as children of this binding.
     */
    private CouponPromotionModalBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        cancelButtonBinding = (PromotionModalBinding4) bindings[9];
        setContainedBinding(cancelButtonBinding);

        contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);

        headerBinding = (TextInputBinding) bindings[6];
        setContainedBinding(headerBinding);

        contentsBinding = (CouponBinding2) bindings[7];
        setContainedBinding(contentsBinding);

        storeAlternativeTextView = (TextView) bindings[2];
        storeAlternativeTextView.setTag(null);

        constraintMessageView = (TextView) bindings[3];
        constraintMessageView.setTag(null);

        buttonContainer = (FrameLayout) bindings[4];
        buttonContainer.setTag(null);

        receiveButtonBinding = (CouponButtonBinding) bindings[8];
        setContainedBinding(receiveButtonBinding);

        endDateView = (TextView) bindings[5];
        endDateView.setTag(null);

        setRootTag(view);
        buttonClickListener = new ClickHandler(this, 1);
        // Sets the full-rebind bit and invalidates every child, so the first pass fills all views
        // even before any variable is set; it also replaces the -1 the flags start with.
        invalidateAll();
    }

    /**
     * Checks this binding's own bits under the lock, then asks each of the four children outside
     * it; any pending work anywhere returns true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        if (headerBinding.hasPendingBindings()) return true;
        if (contentsBinding.hasPendingBindings()) return true;
        if (receiveButtonBinding.hasPendingBindings()) return true;
        if (cancelButtonBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits 0 and 1 collapse into bit 2, which
            // executeBindings treats as covering every branch.
            dirtyFlags = 0x4L;
        }
        headerBinding.invalidateAll();
        contentsBinding.invalidateAll();
        receiveButtonBinding.invalidateAll();
        cancelButtonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        contentsBinding.setLifecycleOwner(lifecycleOwner);
        receiveButtonBinding.setLifecycleOwner(lifecycleOwner);
        cancelButtonBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Id 54 selects the coupon content and 51 the modal view; any other id returns false so the
     * caller knows the variable is not handled here. A value of the wrong type fails its cast.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = false;
        if (54 == variableId) {
            setCouponContent((PromotionModalDTO.Content.MiratiaCouponPromotionModalDTO) value);
            handled = true;
        } else if (51 == variableId) {
            setPromotionModal((PromotionModalView) value);
            handled = true;
        }
        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Snapshots and clears the flags under the lock, so a setter called during this pass marks
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }

        PromotionModalView promotionModal = this.promotionModal;
        PromotionModalDTO.Content.MiratiaCouponPromotionModalDTO couponContent = this.couponContent;
        String headerText = null;
        String mainText = null;
        CouponDTO coupon = null;
        String storeAlternativeText = null;
        String endDate = null;
        String cancelButtonText = null;
        CouponConstraintInfo constraintInfo = null;
        boolean exists = false;
        String constraintMessage = null;

        // Mask 5 selects bit 0 (coupon content) and bit 2 (full rebind). After setCouponContent
        // alone dirty is 1, so 1 & 5 = 1 rebinds every coupon-derived value, while 1 & 6 = 0 and 1
        // & 4 = 0 skip the two later blocks.
        long dirtyBits = dirty & 5L;
        if (dirtyBits != 0) {
            // A null content, coupon, cancel button or constraint info leaves its values at null
            // or false, so the views are cleared and the constraint message hidden instead of
            // keeping old data.
            if (couponContent != null) {
                headerText = couponContent.getHeaderText();
                coupon = couponContent.getCoupon();
                mainText = couponContent.getSupplementText();
                Button cancelButton = couponContent.getCancelButton();
                if (coupon != null) {
                    constraintInfo = coupon.getConstraintInfo();
                    storeAlternativeText = coupon.getStoreAlternativeText();
                    endDate = coupon.getEndDate();
                }
                if (cancelButton != null) {
                    cancelButtonText = cancelButton.getTitle();
                }
                if (constraintInfo != null) {
                    exists = constraintInfo.getExistMessage();
                    constraintMessage = constraintInfo.getMessage();
                }
            }
        }
        if (dirtyBits != 0) {
            cancelButtonBinding.setTitle(cancelButtonText);
            headerBinding.setFirstText(headerText);
            headerBinding.setSecondText(mainText);
            contentsBinding.setCoupon(coupon);
            TextViewBindingAdapter.setText(storeAlternativeTextView, storeAlternativeText);
            ViewExt.setVisibleOrGone(constraintMessageView, exists);
            TextViewBindingAdapter.setText(constraintMessageView, constraintMessage);
            receiveButtonBinding.setConstraintInfo(constraintInfo);
            TextViewBindingAdapter.setText(endDateView, endDate);
        }
        // Mask 6 selects bit 1 and bit 2, so the cancel button gets the modal view after
        // setPromotionModal or a full rebind, but not after a content change.
        if ((dirty & 6L) != 0) {
            cancelButtonBinding.setPromotion(promotionModal);
        }
        // These settings depend on neither variable, so they run only on a full rebind: copper
        // header colour, W5 and W3 weights, the normal button type and the click listener.
        if ((dirty & 0x4L) != 0) {
            headerBinding.setIndex(ViewDataBinding.getColorFromResource(getRoot(), R.color.copper));
            HiraginoSansWeight normalWeight = HiraginoSansWeight.W5;
            TextViewExtensions.setHiraginoWeight(storeAlternativeTextView, normalWeight);
            TextViewExtensions.setHiraginoWeight(constraintMessageView, HiraginoSansWeight.W3);
            receiveButtonBinding.getRoot().setOnClickListener(buttonClickListener);
            receiveButtonBinding.setButtonType(MiratiaCouponButtonType.Normal);
            TextViewExtensions.setHiraginoWeight(endDateView, normalWeight);
        }

        ViewDataBinding.executeBindingsOn(headerBinding);
        ViewDataBinding.executeBindingsOn(contentsBinding);
        ViewDataBinding.executeBindingsOn(receiveButtonBinding);
        ViewDataBinding.executeBindingsOn(cancelButtonBinding);
    }

    /**
     * Reads the modal view at click time; if none has been set, the click does nothing, and the id
     * is not consulted.
     */
    @Override
    public final void onClick(int id, View view) {
        PromotionModalView promotionModal = this.promotionModal;
        if (promotionModal != null) {
            promotionModal.dismissPromotion();
        }
    }

    @Override
    public void setPromotionModal(@Nullable PromotionModalView promotionModal) {
        this.promotionModal = promotionModal;
        // The field is stored before the bit is set, so onClick sees the new view at once, even
        // before the rebind passes it to the cancel button.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setCouponContent(@Nullable PromotionModalDTO.Content.MiratiaCouponPromotionModalDTO couponContent) {
        this.couponContent = couponContent;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
}
