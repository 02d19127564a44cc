/*
 * Binds a pocket list item listener onto a row whose label text view calls the listener's
 * onAddClicked when tapped. setHandler only stores the listener and marks it dirty. onClick reads
 * it at tap time, and executeBindings does nothing but attach the click wrapper on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import jp.miratia.kinarinoapp.view.mypocketsbottomsheet.PocketListItemListener;

public class CalteFenItemBinding extends CalteFenItemBaseBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsById = null;

    @NonNull
    private final TextView labelText;

    @NonNull
    private final RelativeLayout rootLayout;

    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Bit 0x1 marks a new handler and 0x2 a full rebind; only 0x2 leads to any view work.
     */
    private long dirtyFlags = -1L;

    public CalteFenItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root layout and 1 is the label text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsById));
    }

    private CalteFenItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        labelText = (TextView) bindings[1];
        labelText.setTag(null);
        setRootTag(root);
        // The wrapper is created with this binding as listener and id 1; onClick does not read the
        // id.
        clickListener = new ClickHandler(this, 1);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The handler bit on its own changes nothing here, because onClick reads the handler field
        // directly.
        if ((dirtyFlags & 0x2L) != 0) {
            labelText.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 51 is accepted; other ids return false.
        if (51 == variableId) {
            setHandler((PocketListItemListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(@Nullable PocketListItemListener Handler) {
        this.handler = Handler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public final void onClick(int clickId, View view) {
        // A null handler turns the tap into a no-op.
        PocketListItemListener handler = this.handler;

        if (handler != null) {
            handler.onAddClicked();
        }
    }
}
