/*
 * Shows a coupon promotion's "more coupons" text in a layout that also holds a recycler view.
 * mapBindings fills three slots: the root LinearLayout, the coupon TextView, and the recycler
 * found by id, which goes to the superclass. setCoupon sets dirty bit 0x1, and invalidateAll sets
 * bit 0x2 for a full rebind. executeBindings reads the text, hides the view when the text is null
 * or empty, and applies the W5 weight only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;
import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.promotionmodal.PromotionModalDTO;
import jp.miratia.kinarinoapp.R;

public class CouponPromotionBinding extends CouponModalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The recycler view is looked up by its id and lands at binding index 2.
        sViewsWithIds.put(R.id.recycler_view_2, 2);
    }

    private final LinearLayout mRoot;
    private final TextView mCouponText;

    /**
     * Starts as -1, so every bit is pending until the constructor's invalidateAll sets the flags
     * to 0x2.
     */
    private long mDirtyFlags = -1;

    public CouponPromotionBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CouponPromotionBinding(DataBindingComponent bindingComponent, View root,
            @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
        );

        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);

        this.mCouponText = (TextView) bindings[1];
        this.mCouponText.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 54 is handled here. It must be a CouponPromotionModalDTO or the cast
        // fails.
        if (54 == variableId) {

            setCoupon((PromotionModalDTO.Content.CouponPromotionModalDTO) variable);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared together under the lock, so bits set while binding
            // runs are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String VisibleOrGoneTrueMoreCouponText = null;
        boolean moreCouponText = false;

        PromotionModalDTO.Content.CouponPromotionModalDTO dto = this.coupon;

        if ((dirtyFlags & 0x3L) != 0) {

            if (dto != null) {

                VisibleOrGoneTrueMoreCouponText = dto.getMoreCouponText();
            }

            // A null text, whether from a null DTO or a null field, counts as "missing".
            moreCouponText = VisibleOrGoneTrueMoreCouponText == null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (moreCouponText) {
                    // Bits 0x8 and 0x4 are set only on the local copy of the flags, to record
                    // which branch was taken. 0x4 (text not null) is what allows the isEmpty test
                    // on the next line.
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }

        // The null check stays even though bit 0x4 already implies a non-null text, so isEmpty is
        // never called on null.
        boolean dtoMoreCouponTextIsEmpty = (dirtyFlags & 0x4L) != 0 && VisibleOrGoneTrueMoreCouponText != null && VisibleOrGoneTrueMoreCouponText.isEmpty();

        if ((dirtyFlags & 0x3L) != 0) {

            // The view is hidden for null or empty text and shown otherwise. For example, null
            // leaves it gone, "" leaves it gone, and "+2 coupons" makes it visible and sets that
            // text.
            ViewExt.setVisibleOrGone(this.mCouponText, !(moreCouponText || dtoMoreCouponTextIsEmpty));
            TextViewBindingAdapter.setText(this.mCouponText, VisibleOrGoneTrueMoreCouponText);
        }
        // The font weight depends on no variable, so it is applied only when bit 0x2 is set, on
        // the constructor's first bind or after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewExtensions.setHiraginoWeight(this.mCouponText, HiraginoSansWeight.W5);
        }
    }

    @Override
    public void setCoupon(@Nullable PromotionModalDTO.Content.CouponPromotionModalDTO Coupon) {

        // The value is stored in the superclass's coupon field, which executeBindings reads on the
        // next pass.
        this.coupon = Coupon;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

}
