/*
 * Binds a title string and a count to a FrameLayout that holds a TextView. Each setter stores its
 * value in a field inherited from SalonDetailHeaderTextBindingBase, sets a dirty bit and requests
 * a rebind. executeBindings later takes and clears the bits under the lock and updates only the
 * views whose inputs changed. The title becomes the label text, and the count goes to the frame
 * through ViewExtensionKt.setBackgroundDrawableRes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;

public class FrameTextBinding5 extends SalonDetailHeaderTextBindingBase
         {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.widget.TextView label;

    public FrameTextBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the frame and index 1 the label TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FrameTextBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.label = (android.widget.TextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // The title id comes from BR.title while the count id is the literal 11; an id matching
        // neither leaves both fields alone and returns false.
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (11 == variableId) {
            setCount((java.lang.Integer) variable);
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
            // Copying and zeroing the flags inside the lock means a setter that runs during this
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // super.label is the inherited String holding the title, not the private label TextView
        // declared in this class.
        java.lang.String title = super.label;
        java.lang.Integer count = this.count;
        // safeUnbox turns a null count into 0. Mask 0x6 also matches the static bit: after
        // construction the flags are 0x4, so the background is set from count even if setCount was
        // never called.
        int countInt = (dirtyFlags & 0x6L) != 0 ? ViewDataBinding.safeUnbox(count) : 0;

        if ((dirtyFlags & 0x6L) != 0) {
                ViewExtensionKt.setBackgroundDrawableRes(this.frameLayout, countInt);
        }
        // Mask 0x5 means title or static; for example, after setTitle alone the flags are 0x1, so
        // only the text is rewritten and the background is left untouched.
        if ((dirtyFlags & 0x5L) != 0) {
                TextViewBindingAdapter.setText(this.label, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): count
        flag 2 (0x4L): static bindings
    flag mapping end*/
    public void setCount(@Nullable java.lang.Integer Count) {
        this.count = Count;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        super.label = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
}
