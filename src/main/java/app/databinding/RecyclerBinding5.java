/*
 * Abstract data-binding base that exposes an EpoxyRecyclerView as a public final field and holds a
 * @Bindable title string for subclasses. The constructor stores the view after forwarding to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

public abstract class RecyclerBinding5 extends ViewDataBinding {

    public final EpoxyRecyclerView recyclerView;

    @Bindable
    protected java.lang.String title;

    protected RecyclerBinding5(Object _bindingComponent, View _root, int _localFieldCount,
                               EpoxyRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.recyclerView = recyclerView;
    }
}
