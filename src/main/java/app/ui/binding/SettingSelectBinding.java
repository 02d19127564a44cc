/*
 * Abstract data-binding base for a selectable setting row, holding the presenter view model and
 * the row's select store for the implementation to read; it declares no setters of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.component.settingnotification.SettingNotificationViewModel;
import jp.miratia.component.settingnotification.store.SelectStore;

public abstract class SettingSelectBinding extends ViewDataBinding {
    protected SettingNotificationViewModel presenter;

    protected SelectStore selectStore;

    protected SettingSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
