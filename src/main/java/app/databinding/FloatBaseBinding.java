/*
 * Abstract data-binding base holding a root FrameLayout and four bindable values, title and
 * subtitle strings and start and end Float values, for a subclass to apply.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FloatBaseBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout rootLayout;


    @Bindable
    protected String title;

    @Bindable
    protected String subtitle;

    /**
     * Boxed Float, so null is a possible value.
     */
    @Bindable
    protected Float endValue;

    @Bindable
    protected Float startValue;

    protected FloatBaseBinding(Object bindingComponent, View root, int localFieldCount,
        FrameLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
