/*
 * Abstract data binding base for a list screen that exposes its RecyclerView, empty-message text,
 * divider and progress view, and keeps an items list for subclasses. setItems is left to each
 * subclass, which decides how the list reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ContentListBinding extends ViewDataBinding {

    // views
    public final RecyclerView recyclerView;
    public final TextView emptyMessage;
    public final View divider;
    public final View progress;
    // variables
    protected List items;

    protected ContentListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , TextView emptyMessage
        , View divider
        , View progress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyMessage = emptyMessage;
        this.divider = divider;
        this.progress = progress;
    }

    public abstract void setItems(List items);

}
