/*
 * Puts a title string into a TextView inside a LinearLayout, with a FrameLayout found by id passed
 * to the superclass. setTitle and setText both end in the same store, set bit 0x1, notify id 58
 * and request a rebind. executeBindings applies the W5 weight only on a full invalidation and
 * rewrites the text whenever the title or the whole binding is dirty.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.kinarinoapp.R;

public class TitleTextBinding4 extends FrameBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The frame_layout_2 view is resolved by id into slot 2, after the container and title at
        // tagged slots 0 and 1.
        sViewsWithIds.put(R.id.frame_layout_2, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView titleText;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public TitleTextBinding4(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: two tagged views plus the id-mapped frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TitleTextBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll is bit 0x2 here because the title alone uses bit 0x1.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 58 is handled; the value must cast to String, and any other id returns false.
        if (58 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.String title123) {
        this.mTitle = title123;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    // Including layouts hand the button's text in through TextHandlerBindingBase.
    @Override
    public void setText(@Nullable java.lang.String text) {
        // Routing through setTitle keeps one path for the dirty bit and the id 58 notification.
        setTitle(text);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The title is read after the flags are cleared; a setTitle during the pass sets 0x1 again
        // for the next one.
        java.lang.String title123 = this.mTitle;

        // With flags 0x1 from setTitle alone, 0x1 & 0x2 is 0, so the weight is not reapplied and
        // only the text changes.
        if ((dirtyFlags & 0x2L) != 0) {
            HiraginoSansWeight titleTextHiraginoW5 = HiraginoSansWeight.W5;
            TextViewExtensions.setHiraginoWeight(this.titleText, titleTextHiraginoW5);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title123);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
