/*
 * Abstract data-binding base that holds only a nullable label string and a nullable count for
 * subclasses to bind; it has no views or logic.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SalonDetailHeaderTextBindingBase extends ViewDataBinding {

    // data
    @Nullable
    protected String label;
    @Nullable
    protected Integer count;

    protected SalonDetailHeaderTextBindingBase(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
