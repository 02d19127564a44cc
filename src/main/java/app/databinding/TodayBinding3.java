/*
 * Abstract data binding base holding TodayCallbacks and a full-width large magazine view state for
 * subclasses to bind; its constructor only forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.mall.TodayFullWidthLargeMagazineViewState;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

public abstract class TodayBinding3 extends ViewDataBinding {

    protected TodayCallbacks mViewModel;
    protected TodayFullWidthLargeMagazineViewState magazine;

    protected TodayBinding3(Object component, View main, int id
    ) {
        super(component, main, id);
    }

}
