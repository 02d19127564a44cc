/*
 * Abstract data-binding base for a cart row. It holds the icon, container, label, spacer and
 * quantity spinner views passed in by a concrete binding, plus three bindable variables for the
 * cart summary, the cart view and an enabled flag that a subclass sets and binds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cart.viewstate.CartOrderItemViewState;
import jp.miratia.kinarinoapp.view.cart.CartView;

public abstract class CartRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView label;
    @NonNull
    public final Space spacer;
    @NonNull
    public final Spinner quantitySpinner;
    protected CartOrderItemViewState cartSummary;
    protected CartView cartItem;
    protected Boolean isEnabled;

    /**
     * localFieldCount tells the parent how many observable slots to reserve for the subclass.
     */
    protected CartRowBinding(Object bindingComponent, View root, int localFieldCount, @NonNull ImageView icon, @NonNull RelativeLayout container, @NonNull TextView label, @NonNull Space spacer, @NonNull Spinner quantitySpinner) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.label = label;
        this.spacer = spacer;
        this.quantitySpinner = quantitySpinner;
    }

}
