/*
 * Abstract data-binding base that keeps the non-null EpoxyRecyclerView passed by a subclass; the
 * protected categories field is not assigned here, so only subclass binding code fills it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import jp.miratia.dto.readings.CategoriesDTO;

public abstract class EpoxyListBinding5 extends ViewDataBinding {
    @NonNull
    public final EpoxyRecyclerView recyclerView;

    protected EpoxyListBinding5(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, EpoxyRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    protected CategoriesDTO categories;
}
