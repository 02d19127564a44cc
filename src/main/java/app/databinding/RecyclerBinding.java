/*
 * Abstract base binding that exposes one RecyclerView, passed in by a subclass constructor. It
 * adds no variables or binding logic of its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recycler;

    protected RecyclerBinding(Object _bindingComponent, View root, int localFieldCount, RecyclerView recycler) {
        super(_bindingComponent, root, localFieldCount);
        this.recycler = recycler;
    }
}
