/*
 * Abstract binding base that exposes the price TextView as a public final field and holds nullable
 * enabled and text variables for a subclass; the constructor stores the view that the subclass
 * passes in.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PriceBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView priceText;
    // variables
    @Nullable
    protected Boolean mEnabled;

    @Nullable
    protected String mText;

    protected PriceBaseBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.priceText = priceText;
    }
}
