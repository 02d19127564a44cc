/*
 * Abstract data-binding base that holds a MallItemDTO and a TodayCallbacks for a generated
 * subclass to bind. It adds nothing beyond the superclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.item.MallItemDTO;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

public abstract class MallItemBinding5 extends ViewDataBinding {
    protected MallItemDTO mallItem;

    protected TodayCallbacks itemViewModel;

    protected MallItemBinding5(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
