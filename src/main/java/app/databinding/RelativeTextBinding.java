/*
 * Binds one nullable string to a TextView inside a RelativeLayout. setText stores it, sets a dirty
 * bit and requests a rebind; executeBindings copies and clears the bits and pushes the text into
 * the view.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.miratia.kinarinoapp.BR;

public class RelativeTextBinding extends app.databinding.TextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits: 0x1 text, 0x2 full invalidation. The constructor's invalidateAll replaces this
     * all-ones start with 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout layoutRoot;
    @NonNull
    private final android.widget.TextView textView;

    @Override
    protected void executeBindings() {
        // Dirty Flags
        long dirtyFlags;
        // Copying and clearing under the lock keeps a concurrent setText from being lost; its bit
        // is handled on the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bindees
        @Nullable
        java.lang.String bindeeText = text;

        // 0x3 matches a text change or full invalidation, so the first pass sets the text even
        // when it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, bindeeText);
        }
    }

    public RelativeTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings collects the two views: the root at index 0 and the text view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RelativeTextBinding(@NonNull DataBindingComponent bindingComponent,
                                @NonNull android.view.View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0);

        layoutRoot = ((android.widget.RelativeLayout) bindings[0]);
        layoutRoot.setTag(null);
        textView = ((android.widget.TextView) bindings[1]);
        textView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Pending Bindings.
     *
     * @return true if any inner values are dirty.
     */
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Variables:
     * <p>
     * - text
     **/
    @Override
    public boolean setVariable(int variableId , @Nullable Object variable)  {
        boolean variableSet = false;
        // Only BR.text is accepted; other ids return false, and a non-String value fails on the
        // cast.
        switch (variableId) {
            case BR.text: {
                setText((java.lang.String) variable);
                variableSet = true;
                break;
            }
            default:
                break;
        }
        return variableSet;
    }

    /**
     * notifyPropertyChanged tells observers of this binding about the change before the rebind is
     * requested.
     */
    public void setText(@Nullable java.lang.String text) {
        this.text = text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }
}
