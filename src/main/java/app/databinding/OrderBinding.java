/*
 * Abstract base for bindings whose layout exposes a LinearLayout as container and that keep one
 * OrderDTO in the protected order field for subclasses to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import jp.miratia.dto.order.OrderDTO;

public abstract class OrderBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final LinearLayout container;

    protected OrderDTO order;

    protected OrderBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            LinearLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
