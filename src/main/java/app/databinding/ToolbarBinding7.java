/*
 * Abstract data binding base that keeps three views from its layout in public final fields: a
 * Toolbar, a SearchBoxView and the content FrameLayout, all passed in by the subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import jp.miratia.component.core.util.searchboxview.SearchBoxView;

public abstract class ToolbarBinding7 extends ViewDataBinding {
    public final FrameLayout contentFrame;
    public final SearchBoxView searchBox;
    public final Toolbar toolbar;

    protected ToolbarBinding7(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar2, SearchBoxView searchBox2, FrameLayout contentFrame2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar2;
        this.searchBox = searchBox2;
        this.contentFrame = contentFrame2;
    }
}
