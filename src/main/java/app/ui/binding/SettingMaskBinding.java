/*
 * Declares the abstract data-binding contract for the setting mask overlay. It holds four
 * protected variables that the implementation reads while binding, and each one is filled through
 * its abstract setter. SettingSelectBindingImpl keeps an instance of this type as an included
 * binding and feeds all four variables.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.component.settingnotification.SettingNotificationActionCreator;
import jp.miratia.component.settingnotification.store.SettingNotificationStore;
import jp.miratia.component.settingnotification.store.WeatherStore;
import jp.miratia.component.settingnotification.store.behavior.Settable;

public abstract class SettingMaskBinding extends ViewDataBinding {

    protected Settable settable;

    protected WeatherStore weatherStore;

    protected SettingNotificationActionCreator actionCreator;

    protected SettingNotificationStore notificationStore;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the implementation passes 4, one slot for
     * each LiveData it observes.
     */
    protected SettingMaskBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSettable(Settable settable);

    public abstract void setWeatherStore(WeatherStore weatherStore);

    public abstract void setActionCreator(SettingNotificationActionCreator actionCreator);

    public abstract void setNotificationStore(SettingNotificationStore notificationStore);
}
