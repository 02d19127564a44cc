/*
 * Abstract data-binding base that holds one check box view and the protected values a subclass
 * binds into it: count, maximum count, enabled flag, label text and a press delegate.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.view.press.PressDelegate;

public abstract class CheckBoxBinding extends ViewDataBinding {

    public final AppCompatCheckBox checkBox;

    protected Integer count;
    protected Boolean enabled;
    protected String label;
    protected Integer maxCount;
    protected PressDelegate pressModel;

    protected CheckBoxBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatCheckBox checkBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }
}
