/*
 * Declares the editable search field and the two bindable variables (view model and clear
 * listener) that the search box binding reads when it updates the view. Subclasses store the
 * variables through the abstract setters and apply them during their binding pass.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.component.core.util.searchboxview.SearchBoxView;
import searchbox.SearchBoxParams;

@SuppressWarnings("unused")
public abstract class SearchBindingBase extends ViewDataBinding {
    @NonNull
    public final EditText editText;
    /**
     * Supplies the search text, hint and focusability that the subclass pushes into editText.
     */
    @Bindable
    protected SearchBoxParams viewModel;
    /**
     * Invoked by the subclass when editText is clicked; it may be null, in which case the click
     * does nothing.
     */
    @Bindable
    protected SearchBoxView.ClearListener listener;

    protected SearchBindingBase(Object bindingComponent, View root, int localFieldCount,
                                EditText editText) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
    }

    public abstract void setViewModel(@Nullable SearchBoxParams viewModel);

    public abstract void setListener(@Nullable SearchBoxView.ClearListener listener);
}
