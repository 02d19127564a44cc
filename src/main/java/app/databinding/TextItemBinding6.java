/*
 * Binds one nullable string to a TextView inside a LinearLayout. setText stores it, sets a dirty
 * bit and requests a rebind; executeBindings copies and clears the bits and writes the text into
 * the view.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextItemBinding6 extends app.databinding.TextItemBinding5 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits: 0x1 text, 0x2 full invalidation. invalidateAll in the constructor sets 0x2 in
     * place of this all-ones start.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    @NonNull
    private final android.widget.TextView textView;

    @Override
    protected void executeBindings() {
        // Dirty Flags
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a setText during the pass is picked up
        // by the next one.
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

    public TextItemBinding6(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings collects the two views: the root at index 0 and the text view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TextItemBinding6(@NonNull DataBindingComponent bindingComponent,
                             @NonNull android.view.View root,
                             Object[] bindings) {
        super(bindingComponent, root, 0);

        layoutRoot = ((android.widget.LinearLayout) bindings[0]);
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
        // The variable id here is 50, not a BR constant. Other ids return false, and a non-String
        // value fails on the cast.
        switch (variableId) {
            case 50: {
                setText((java.lang.String) variable);
                variableSet = true;
                break;
            }
            default:
                break;
        }
        return variableSet;
    }

    public void setText(@Nullable java.lang.String text) {
        this.text = text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are notified under the same id that setVariable accepts.
        notifyPropertyChanged(50);
        super.requestRebind();
    }
}
