/*
 * Binds a tappable text row. The label view shows the title of a SearchQuery, and tapping the root
 * passes that query's getQuery result and a separate label string to a ContentsHandler. Setters
 * store into inherited fields, set a dirty bit (1 label, 2 presenter, 4 view model, 8 full) and
 * request a rebind. executeBindings updates the text only for a view model or full change, while
 * label and presenter are read at tap time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.content.SearchQuery;
import app.callback.ClickHandler;
import contents.ContentsHandler;

public class WeatherForecastHourlyBinding extends ItemTextBaseBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView labelView;
    @Nullable
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    public WeatherForecastHourlyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
            bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 2, includes, viewsWithIds
            )
        );
    }

    private WeatherForecastHourlyBinding(
        @NonNull DataBindingComponent bindingComponent,
        @NonNull View root,
        @NonNull Object[] bindings) {
        super(bindingComponent, root, 0);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        labelView = (TextView) bindings[1];
        labelView.setTag(null);
        setRootTag(root);
        // A single click source with id 1, attached to the root on the first full pass.
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 8 alone runs every block, because 8 & 12 and 8 & 8 are both nonzero.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, @NonNull View view) {
        // Values are read at tap time. The call happens only when both presenter and view model
        // are set, and a null label is passed through.
        String label = this.text;
        ContentsHandler presenter = this.searchQuery;
        SearchQuery viewModelQuery = this.imageData;
        if (presenter != null && viewModelQuery != null) {
            presenter.onSearchSubmitted(viewModelQuery.getQuery(), label);
        }
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false, and a value of the wrong type throws ClassCastException.
        if (8 == variableId) {
            setLabel((String) variable);
        } else if (51 == variableId) {
            setPresenter((ContentsHandler) variable);
        } else if (159 == variableId) {
            setViewModel((SearchQuery) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchQuery viewModelQuery = this.imageData;
        String viewModelTitle = null;

        // Mask 12 means view model (4) or full (8). A null view model leaves the title null, which
        // clears the text.
        if ((dirtyFlags & 12) != 0 && viewModelQuery != null) {
            viewModelTitle = viewModelQuery.getTitle();
        }
        if ((dirtyFlags & 8) != 0) {
            // Attached on the full pass; later rebinds with bits 1, 2 or 4 leave it in place.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 12) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, viewModelTitle);
        }
    }

    public void setLabel(@Nullable String Label) {
        // Sets bit 1, which no block in executeBindings tests, so the label reaches only onClick
        // and not the displayed text.
        this.text = Label;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setPresenter(@Nullable ContentsHandler Presenter) {
        // Bit 2 also matches no binding block.
        this.searchQuery = Presenter;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setViewModel(@Nullable SearchQuery ViewModel) {
        // For example, flags 4 give 4 & 12 = 4, so the text updates, and 4 & 8 = 0, so the
        // listener is not reattached.
        this.imageData = ViewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }
}
