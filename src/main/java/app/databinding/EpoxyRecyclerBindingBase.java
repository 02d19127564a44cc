/*
 * Abstract data-binding base that holds one EpoxyRecyclerView reference supplied by a subclass
 * constructor; it adds no variables or binding logic of its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

public abstract class EpoxyRecyclerBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final EpoxyRecyclerView recyclerView;

    protected EpoxyRecyclerBindingBase(Object bindingComponent, View view, int localFieldCount, EpoxyRecyclerView recyclerView) {
        super(bindingComponent, view, localFieldCount);

        // views
        this.recyclerView = recyclerView;
    }
}
