/*
 * Binds a button to a view model whose onRetry runs on click. The constructor creates a
 * ClickHandler that calls back into onClick, and executeBindings attaches it to the button only on
 * a full rebind. Setting the view model marks a bit but changes no view, because the view model is
 * read at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;

import jp.miratia.kinarinoapp.view.readingsearch.ReadingSearchView;

public class ReadingSearchButtonBinding extends ReadingSearchBindingBase implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout layout;
    @NonNull
    private final AppCompatButton button;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    /**
     * Bits: 1 view model, 2 full rebind from invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ReadingSearchButtonBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // Two tagged views: slot 0 the root layout, slot 1 the button.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }
    private ReadingSearchButtonBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);

        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.button = (AppCompatButton) bindings[1];
        this.button.setTag(null);
        setRootTag(root);

        // The ClickHandler is assigned before invalidateAll, so it exists when a pass attaches it;
        // id 1 comes back to onClick but is not checked.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 51 is accepted; the value must be a ReadingSearchView or the cast throws.
        switch (variableId) {
            case 51:
                setViewModel((ReadingSearchView) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // listeners
        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(clickListener);
        }
    }
    public void setViewModel(ReadingSearchView viewModel) {
        this.readingSearchView = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    // callback impls
    @Override
    public final void onClick(int id, android.view.View view) {

        // A click before any view model is set does nothing.
        ReadingSearchView viewModel = this.readingSearchView;

        if (viewModel != null) {
            viewModel.onRetry();
        }

    }
}
