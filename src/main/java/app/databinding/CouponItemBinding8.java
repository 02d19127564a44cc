/*
 * Shows one coupon in a row: an image, the store name, the discount value and unit, and the end
 * date, all read from the coupon DTO. The constructor maps six views and then calls invalidateAll,
 * so the first executeBindings pass both fills the texts and applies the fixed font weights.
 * setDto, or setVariable with the dto id, stores the DTO, sets dirty bit 0x1 and asks for a
 * rebind. executeBindings then takes and clears the dirty bits under the lock and updates only the
 * groups whose bits are set. Bit 0x2 stands for the fixed styling, which runs again only after
 * invalidateAll.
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

import jp.miratia.dto.coupon.CouponDTO;
import jp.miratia.kinarinoapp.BR;

public class CouponItemBinding8 extends CouponItemBinding7  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.ImageView image;
    @NonNull
    private final TextView storeName;
    @NonNull
    private final TextView discountValue;
    @NonNull
    private final TextView discountUnit;
    @NonNull
    private final TextView endDate;
    @NonNull
    private final LinearLayout container;

    public CouponItemBinding8(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the six views in layout order, and the private constructor reads
        // them by index 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CouponItemBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that this layout observes no observable fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already collected this view, so its tag is cleared.
        this.container.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.storeName = (android.widget.TextView) bindings[2];
        this.storeName.setTag(null);
        this.discountValue = (android.widget.TextView) bindings[3];
        this.discountValue.setTag(null);
        this.discountUnit = (android.widget.TextView) bindings[4];
        this.discountUnit.setTag(null);
        this.endDate = (android.widget.TextView) bindings[5];
        this.endDate.setTag(null);
        setRootTag(root);
        // Sets only bit 0x2, and 0x2 & 0x3 is nonzero, so the first pass also binds the texts; the
        // DTO is null there until setDto is called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-ones start value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // This assigns the flags rather than ORing them, so a pending 0x1 is dropped,
                    // but 0x2 still triggers every branch of executeBindings.
                    mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the dto variable is accepted; for any other id the method returns false so the
        // caller knows nothing was set.
        if (BR.dto == variableId) {
            setDto((CouponDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed under the lock, so a setter called during this pass marks
        // a new rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.String dtoImageUrl = null;
        jp.miratia.dto.coupon.CouponDTO dto = coupon;
        java.lang.String dtoStoreContentName = null;
        jp.miratia.dto.store.MallStoreDTO dtoStoreContent = null;
        java.lang.String dtoDiscountValue = null;
        jp.miratia.dto.store.MallStoreWithCatalystTrackActionDTO dtoStore = null;
        java.lang.String dtoDiscountUnit = null;
        java.lang.String dtoEndDate = null;

        // Example: after setDto the bits are 0x1, so this branch runs and the font branch below
        // does not; after invalidateAll they are 0x2 and both run.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null DTO every value stays null, so each TextView gets null text and the
                // image loader gets a null URL.
                if (dto != null) {
                    // read dto.imageUrl
                    dtoImageUrl = dto.getImageUrl();
                    // read dto.store
                    dtoStore = dto.getStore();
                    // read dto.discountUnit
                    dtoDiscountUnit = dto.getDiscountUnit();
                    // read dto.endDate
                    dtoEndDate = dto.getEndDate();
                    // read dto.discountValue
                    dtoDiscountValue = dto.getDiscountValue();
                }


                // The store name sits two levels deeper; a null store or null content leaves the
                // name null rather than throwing.
                if (dtoStore != null) {
                    // read dto.store.content
                    dtoStoreContent = dtoStore.getContent();
                }


                if (dtoStoreContent != null) {
                    // read dto.store.content.name
                    dtoStoreContentName = dtoStoreContent.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            app.common2.ImageBindings.loadImageWithDpRadius(this.image, dtoImageUrl, 4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeName, dtoStoreContentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountValue, dtoDiscountValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountUnit, dtoDiscountUnit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endDate, dtoEndDate);
        }
        // The font weights depend on no variable, so they are set only on passes started by
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            app.common2.TextViewExtensions.setHiraginoWeight(this.storeName, jp.miratia.component.core.util.HiraginoSansWeight.W3);
            app.common2.TextViewExtensions.setHiraginoWeight(this.discountValue, jp.miratia.component.core.util.HiraginoSansWeight.W6);
            app.common2.TextViewExtensions.setHiraginoWeight(this.discountUnit, jp.miratia.component.core.util.HiraginoSansWeight.W6);
            app.common2.TextViewExtensions.setHiraginoWeight(this.endDate, jp.miratia.component.core.util.HiraginoSansWeight.W3);
        }
    }
    /**
     * Stores the DTO into the inherited coupon field that executeBindings reads.
     * notifyPropertyChanged tells observers of the binding, and requestRebind schedules
     * executeBindings.
     */
    public void setDto(CouponDTO dto) {
        this.coupon = dto;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dto);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dto
        flag 1 (0x2L): null
    flag mapping end*/
}
