/*
 * Shows one title string in a TextView inside a ConstraintLayout. setTitle stores it in mText,
 * sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings applies
 * the W6 weight only on 0x2 and writes the text on either bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.miratia.kinarinoapp.BR;

@SuppressWarnings({"unchecked","deprecation"})
public class TitleTextBinding2 extends StringFieldBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private final TextView titleView;

    // All bits are set until the constructor's invalidateAll replaces them with 2.
    private long dirtyFlags = -1L;
    public TitleTextBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TitleTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // Queues the first full pass, which applies the weight and the initial text.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            boolean variableSet = true;
        // Any other id returns false, so the caller knows the variable is not for this layout.
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a setTitle during the pass sets a new bit and starts
        // another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.mText;

        // Example: setTitle alone leaves the flags at 0x1. Since 0x1 & 0x2 = 0 the weight is
        // skipped, and since 0x1 & 0x3 = 1 the text is rewritten.
        if ((dirtyFlags & 0x2L) != 0) {
            app.common2.TextViewExtensions.setHiraginoWeight(this.titleView, jp.miratia.component.core.util.HiraginoSansWeight.W6);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    public void setTitle(String title) {
        this.mText = title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
}
