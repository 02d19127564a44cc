/*
 * Abstract base for a sheet that has a public RecyclerView, a title and a TableOfContentsListener
 * held in a field named listAdapter. Subclasses implement setTitle and setItems. setItems takes
 * that listener, not a list of items.
 */
package app.databinding;

import android.view.View;

public abstract class TableOfContentsSheetBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected String title;
    protected jp.miratia.kinarinoapp.view.tableofcontentsbottomsheet.TableOfContentsListener listAdapter;

    protected TableOfContentsSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setTitle(@androidx.annotation.Nullable String title);
    public abstract void setItems(@androidx.annotation.Nullable jp.miratia.kinarinoapp.view.tableofcontentsbottomsheet.TableOfContentsListener listAdapter);
}
