/*
 * Abstract data-binding base for a full-width today item: keeps its ImageView as a public final
 * field and declares a view-state variable named presenter and a TodayCallbacks variable named
 * viewModel for a subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.mall.TodayFullWidthLargeViewState;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

public abstract class TodayBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @Bindable
    protected TodayFullWidthLargeViewState presenter;
    @Bindable
    protected TodayCallbacks viewModel;

    protected TodayBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
