/*
 * Binds a title string into a TextView inside a RelativeLayout. setTitle stores the string in the
 * TitleBindingBase field, sets bit 0x1 and requests a rebind. invalidateAll sets 0x2 for a full
 * refresh. executeBindings writes the text when either bit is set, taking and clearing the flags
 * under the instance lock so that no setter bit is lost.
 */
package app.city.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.miratia.component.city.BindingVariables;

public class TitleBinding extends TitleBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsIndex = null;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    private final TextView titleText;

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until the first executeBindings() clears it.
     */
    private long dirtyFlags = -1L;

    public TitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 2 views: bindings[0] is the root layout and bindings[1] the
        // title text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsIndex));
    }

    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2 and requests a rebind, so the first pass writes the
        // title even if setTitle was never called, leaving the text null.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: pending bits are replaced by the full-refresh bit, which
            // the 0x3 mask in executeBindings() also covers.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the title ID is accepted; any other ID returns false, and a non-String value throws
        // ClassCastException at the cast.
        if (BindingVariables.title == variableId) {
            this.setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            // Bits are ORed, so a title set after invalidateAll leaves 0x3 pending and the next
            // pass still writes the text once.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The snapshot-and-clear under the lock means a setTitle racing this pass sets 0x1 for
            // the next pass rather than being lost.
            this.dirtyFlags = 0;
        }
        String title = this.title;
        // Example: after setTitle, 0x1 & 0x3 is nonzero; after invalidateAll, 0x2 & 0x3 is
        // nonzero; with 0 nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }
}
