/*
 * Binds a staff object to a row with one image and three text views under a LinearLayout root.
 * setStaff, or setVariable with BR.staff, stores the object and sets bit 0x1, while invalidateAll
 * sets 0x2. executeBindings takes and clears the flags under the lock. When either bit is set, it
 * reads the image URL, store name, name with height and sizes, and pushes them to views 1 to 4;
 * the fixed font weights are applied only on a full refresh. No observable fields are watched, so
 * only these setters cause rebinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.kinarinoapp.BR;

public class OutfitStaffItemBinding extends OutfitStaffBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;

    public OutfitStaffItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: index 0 is the root LinearLayout, 1 the image and 2 to 4 the text views,
        // cast in that order by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OutfitStaffItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because the staff object is not observed; later edits to it are not
        // seen until setStaff is called again.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with the full-refresh bit, which also passes the 0x3 mask,
            // so every view is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, and a value of another type throws ClassCastException.
        if (BR.staff == variableId) {
            setStaff((jp.miratia.dto.core.outfit.OutfitStaffDTO) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStaff(jp.miratia.dto.core.outfit.OutfitStaffDTO Staff) {
        this.mStaff = Staff;
        synchronized (this) {
            // 0x1 reruns the text and image updates but skips the constant font weights.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the staff property, then schedules executeBindings.
        notifyPropertyChanged(BR.staff);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every read in this pass uses the same object.
        jp.miratia.dto.core.outfit.OutfitStaffDTO staff = mStaff;
        java.lang.String staffImageUrl = null;
        jp.miratia.dto.core.ImageDTO staffImage = null;
        java.lang.String staffNameWithHeight = null;
        java.lang.String staffStoreName = null;
        java.lang.String staffSizes = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null staff leaves all four values null, so null is passed to every view setter
                // below.
                if (staff != null) {
                    // read staff.image
                    staffImage = staff.getImage();
                    // read staff.nameWithHeight
                    staffNameWithHeight = staff.getNameWithHeight();
                    // read staff.storeName
                    staffStoreName = staff.getStoreName();
                    // read staff.sizes
                    staffSizes = staff.getSizes();
                }

                // The URL is read only through a non-null image, so a staff without an image gives
                // a null URL.
                if (staffImage != null) {
                    // read staff.image.url
                    staffImageUrl = staffImage.getUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindings.loadImage(this.mboundView1, staffImageUrl);
            TextViewBindingAdapter.setText(this.mboundView2, staffStoreName);
            TextViewBindingAdapter.setText(this.mboundView3, staffNameWithHeight);
            TextViewBindingAdapter.setText(this.mboundView4, staffSizes);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The weights are W3, W4 and W3 for store name, name with height and sizes; view 1 is
            // an image and gets none.
            TextViewExtensions.setHiraginoWeight(this.mboundView2, HiraginoSansWeight.W3);
            TextViewExtensions.setHiraginoWeight(this.mboundView3, HiraginoSansWeight.W4);
            TextViewExtensions.setHiraginoWeight(this.mboundView4, HiraginoSansWeight.W3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): staff
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
