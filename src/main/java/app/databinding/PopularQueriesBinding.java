/*
 * Abstract base for bindings that expose no views and keep three protected variables for
 * subclasses: a query string, a FindActionListener handler and a PopularQueriesItemDTO item.
 */
package app.databinding;

import android.view.View;

import jp.miratia.dto.itemsearch.PopularQueriesItemDTO;

public abstract class PopularQueriesBinding extends androidx.databinding.ViewDataBinding {

    protected String query;
    protected jp.miratia.kinarinoapp.view.find.FindActionListener handler;
    protected PopularQueriesItemDTO item;

    protected PopularQueriesBinding(
            Object bindingComponent,
            View root,
            int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
