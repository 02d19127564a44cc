/*
 * Abstract data-binding base for a layout that holds an Epoxy recycler view. It stores the
 * recycler passed to its constructor and declares three protected variable fields for subclasses
 * to fill and read. localFieldCount is handed straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import jp.miratia.dto.core.SerializationMoreButtonDTO;
import app.navigation2.NavigationEvent;

public abstract class EpoxyRecyclerBinding2 extends ViewDataBinding {

    protected jp.miratia.kinarinoapp.view.today.TodayCallbacks mTodayListener;

    protected SerializationMoreButtonDTO mMoreButtonDto;

    protected NavigationEvent mNavigationEvent;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    protected EpoxyRecyclerBinding2(
            @Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, @NonNull final EpoxyRecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
