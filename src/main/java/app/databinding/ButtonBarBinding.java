/*
 * Keeps two TextViews and a bindable checked flag, and leaves setChecked to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.R;

/**
 * Base of ToggleVisibilityBinding: the views and variables it binds.
 */
public abstract class ButtonBarBinding extends ViewDataBinding {
    public final TextView textView;
    public final TextView textView1;

    /**
     * A primitive, so it is false until setChecked is called.
     */
    @Bindable
    protected boolean checked;

    protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView, TextView textView1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.textView1 = textView1;
    }

    public abstract void setChecked(boolean checked);

    @NonNull
    public static ButtonBarBinding bind(@NonNull View view) {
        // Binds view through the default DataBindingComponent with the given layout id. The cast
        // fails with ClassCastException if the binding that results is of another type.
        return (ButtonBarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_bookmark_no_hits);
    }
}
