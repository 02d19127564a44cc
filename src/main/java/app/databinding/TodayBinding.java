/*
 * Abstract base binding that keeps a nullable callbacks handler for subclasses and adds no views
 * or binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

public abstract class TodayBinding extends ViewDataBinding {

    @Nullable
    protected TodayCallbacks handler;

    protected TodayBinding(Object _bindingComponent, View root, int localFieldCount) {
        super(_bindingComponent, root, localFieldCount);
    }
}
