/*
 * Base binding that exposes an image view and a title view to callers and holds a String for
 * subclasses to bind; the constructor stores the two views that the subclass passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTitleBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;


    @NonNull
    public final TextView titleView;


    protected String mText;

    protected ImageTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
    }
}
