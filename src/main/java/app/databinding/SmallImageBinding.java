/*
 * Abstract data-binding base for a layout with one ImageView; it exposes that view and keeps a
 * text variable for subclasses to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class SmallImageBinding extends ViewDataBinding {

    protected String mText;

    public final ImageView image;

    protected SmallImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
}
