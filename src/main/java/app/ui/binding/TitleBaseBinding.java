/*
 * Abstract data-binding base holding the TitleStore that TitleBinding reads during
 * executeBindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.component.settingnotification.store.TitleStore;

public abstract class TitleBaseBinding extends ViewDataBinding {

    protected TitleStore titleStore;

    protected TitleBaseBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
