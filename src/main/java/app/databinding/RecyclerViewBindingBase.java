/*
 * Abstract binding base exposing an EpoxyRecyclerView given at construction as a public final
 * field, and holding three protected variables for subclasses: a SerializationMoreButtonDTO, a
 * NavigationEvent and TodayCallbacks. The constructor forwards the rest to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.navigation2.NavigationEvent;
import com.airbnb.epoxy.EpoxyRecyclerView;
import jp.miratia.dto.core.SerializationMoreButtonDTO;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

public abstract class RecyclerViewBindingBase extends ViewDataBinding {

    // variables
     protected SerializationMoreButtonDTO dto;
     protected NavigationEvent extraState;
     protected TodayCallbacks listState;

    protected RecyclerViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , EpoxyRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    public final EpoxyRecyclerView recyclerView;
}
