/*
 * Abstract data-binding base for switch rows: it holds the SwitchCompat view plus the text store
 * and view model variables that SwitchTextBinding reads while binding and when the switch is
 * toggled.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import jp.miratia.component.settingnotification.SettingNotificationViewModel;
import jp.miratia.component.settingnotification.store.SwitchTextStore;

public abstract class SwitchBaseBinding extends ViewDataBinding {


    @NonNull
    public final SwitchCompat switchView;

    protected SwitchTextStore switchTextStore;
    protected SettingNotificationViewModel viewModel;

    protected SwitchBaseBinding(Object bindingComponent, View root, int localFieldCount
            , SwitchCompat switchView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.switchView = switchView;
    }

}
