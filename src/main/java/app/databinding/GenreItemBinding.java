/*
 * Abstract data-binding base for a genre item that holds two bindable values for a concrete
 * subclass: the genre data and the TodayCallbacks handler for its events.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.item.GenreDTO;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

public abstract class GenreItemBinding extends ViewDataBinding {

    @Bindable
    protected GenreDTO genre;
    @Bindable
    protected TodayCallbacks handler;

    protected GenreItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
