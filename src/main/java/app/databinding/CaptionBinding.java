/*
 * Binds a single string variable to one TextView inside a FrameLayout using dirty bits. Setters
 * record what changed in mDirtyFlags under the object's lock and ask for a rebind. executeBindings
 * later takes and clears those bits and pushes the text to the view. Bit 1 marks a new text and
 * bit 2 marks a full invalidation, and either one causes the text to be rewritten.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class CaptionBinding extends TextBaseBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout container;
    private final TextView textView;
    /**
     * Bit set of pending updates. It is read and cleared together inside synchronized blocks, so a
     * setter running on another thread cannot lose its bit.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CaptionBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's two bound views into an array: index 0 is the root
        // container and index 1 is the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CaptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are replaced by the full-invalidation
            // bit, which executeBindings treats as covering the text too.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 194 is accepted, the same id setText announces. Any other id returns false so
        // the caller knows it was not handled.
        if (194 != variableId) {
            return false;
        }
        setText((String) variable);
        return true;
    }

    public void setText(String text) {
        this.mText = text;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String text = this.mText;
        // Mask 3 covers both the text bit and the invalidation bit. For example, flags 2 from the
        // constructor's invalidateAll still write the current text, which may be null.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }
}
