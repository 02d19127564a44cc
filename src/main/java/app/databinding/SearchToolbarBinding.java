/*
 * Abstract base binding that exposes a toolbar, a content frame and a search box as public fields.
 * Subclasses find these views and pass them to the constructor, which stores them for callers to
 * use directly.
 */
package app.databinding;

import android.view.View;

public abstract class SearchToolbarBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout contentFrame;

    @androidx.annotation.NonNull
    public final jp.miratia.component.core.util.searchboxview.SearchBoxView searchBox;

    protected SearchToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.FrameLayout contentFrame
        , jp.miratia.component.core.util.searchboxview.SearchBoxView searchBox
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.contentFrame = contentFrame;
        this.searchBox = searchBox;
    }

}
