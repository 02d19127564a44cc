/*
 * Abstract binding base that holds a nullable toolbar action listener. Each concrete subclass must
 * implement setListener to store the listener and schedule whatever rebind it needs.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.view.util.ToolbarLayoutView;

public abstract class ItemSelectBinding extends ViewDataBinding {

    @Nullable
    protected ToolbarLayoutView.ActionListener listener;

    protected ItemSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setListener(@Nullable ToolbarLayoutView.ActionListener listener);
}
