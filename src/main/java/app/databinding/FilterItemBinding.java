/*
 * Abstract base for a filter row binding: it holds the row's TextView plus the filter and view
 * model variables, which a subclass stores and binds.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FilterItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    // variables
    protected jp.miratia.dto.item.FilterDTO mFilter;
    protected jp.miratia.kinarinoapp.view.items.ItemsView mViewModel;

    /**
     * textView arrives already found by the subclass; the base only keeps it.
     */
    protected FilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
