/*
 * Abstract data-binding base that only forwards its constructor arguments to ViewDataBinding and
 * adds no fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBaseBinding extends ViewDataBinding {


    protected SimpleBaseBinding(Object component, View view, int nViews) {
        super(component, view, nViews);
    }
}
