/*
 * Abstract base holding a TodaySlideItemViewState and a TodayCallbacks presenter for subclasses,
 * and exposing the card view as a public final field that the subclass constructor must supply;
 * the component, root and field count go straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.model.mall.TodaySlideItemViewState;

public abstract class TodayCardBaseBinding extends ViewDataBinding {
    protected TodaySlideItemViewState mViewModel;
    protected jp.miratia.kinarinoapp.view.today.TodayCallbacks mPresenter;
    @NonNull
    public final CardView cardView;
    protected TodayCardBaseBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull CardView cardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
    }
}
