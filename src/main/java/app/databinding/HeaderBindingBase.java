/*
 * Declares the binding type for the promotion list element layout, which holds its avatar image,
 * name text and two included sub-bindings as public final fields. The constructor only stores the
 * views it is given, and the static helpers obtain an instance by running the data binding runtime
 * over a view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import jp.miratia.kinarinoapp.R;

public abstract class HeaderBindingBase extends ViewDataBinding {
    public final ShapeableImageView avatarImage;
    public final BooleanStringBinding headerBinding;
    public final SimpleIconTextBinding iconTextBinding;
    public final TextView nameText;

    protected HeaderBindingBase(Object _bindingComponent, View _root, int _localFieldCount, SimpleIconTextBinding simpleIconTextBinding, ShapeableImageView shapeableImageView, TextView textView, BooleanStringBinding booleanStringBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        iconTextBinding = simpleIconTextBinding;
        avatarImage = shapeableImageView;
        nameText = textView;
        headerBinding = booleanStringBinding;
    }

    /**
     * Binds an already inflated view with the default binding component. It does not create a view.
     */
    public static HeaderBindingBase inflate(View view) {
        return HeaderBindingBase.bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts whatever ViewDataBinding.bind returns for the pickup_item_promotion_list_element
     * layout, so the view must already be bound or inflated from that layout for the cast to hold.
     */
    public static HeaderBindingBase bind(View view, Object bindingComponent) {
        return (HeaderBindingBase)ViewDataBinding.bind(bindingComponent, view, R.layout.pickup_item_promotion_list_element);
    }
}
