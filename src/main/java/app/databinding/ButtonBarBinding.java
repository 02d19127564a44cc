package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ToggleVisibilityBinding: the views and variables it binds.
 */
public abstract class ButtonBarBinding extends ViewDataBinding {
    public final TextView textView;
    public final TextView textView1;

    @Bindable
    protected boolean checked;

    protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView, TextView textView1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.textView1 = textView1;
    }

    public abstract void setChecked(boolean checked);
}
