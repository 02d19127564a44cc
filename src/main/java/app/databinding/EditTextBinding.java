/*
 * Abstract data binding base that exposes the layout's EditText as a public field and passes the
 * binding component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

abstract public class EditTextBinding extends ViewDataBinding {
    @NonNull
    public final EditText editText;

    protected EditTextBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
    }
}
