/*
 * Declares the view fields and the bindable share listener for the share layout binding. The
 * subclass passes the inflated image and text views to the constructor and fills the listener
 * through its setter.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.component.core.snsshareview.SNSShareView;

@SuppressWarnings("unused")
public abstract class SnsShareBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;
    /**
     * Written by the subclass's `setShareInfo`. Nothing in the binding pass reads it.
     */
    @Bindable
    protected SNSShareView.OnStateSelectedListener shareInfo;

    protected SnsShareBindingBase(Object bindingComponent, View root, int localFieldCount,
                                  ImageView imageView, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }
}
