/*
 * Abstract data-binding base for a switch setting row. It keeps the layout's SwitchCompat as a
 * public final field and declares protected slots for a presenter, a switch image store and two
 * select stores, with no setters declared here.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import jp.miratia.component.settingnotification.SettingNotificationViewModel;
import jp.miratia.component.settingnotification.store.SelectStore;
import jp.miratia.component.settingnotification.store.SwitchImageStore;

public abstract class SwitchItemBinding extends ViewDataBinding {
    public final SwitchCompat switchCompat;

    protected SelectStore detailSelectStore;

    protected SwitchImageStore switchImageStore;

    protected SettingNotificationViewModel presenter;

    protected SelectStore selectStore;

    protected SwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchCompat switchCompat) {
        super(_bindingComponent, _root, _localFieldCount);
        // The switch view is handed in by the subclass and set once here.
        this.switchCompat = switchCompat;
    }
}
