/*
 * Defines a data binding for a proxy user settings view that exposes the user name and password
 * EditText views as final fields. It also holds two bindable variables: an EditProxyUserStore for
 * the credentials and a ProxySettingView.ActionListener. Subclasses implement the two setters, and
 * getUserCredentials returns the stored field directly.
 */
package app.proxy.ui;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import auth.EditProxyUserStore;

import jp.miratia.component.settingproxyuser.ProxySettingView;

public abstract class ProxyUserSettingBinding extends ViewDataBinding {
    protected EditProxyUserStore userCredentials;

    protected ProxySettingView.ActionListener listener;

    public final EditText userNameEdit;
    public final EditText passwordEdit;

    /**
     * localFieldCount is the number of observable slots the subclass will watch, and the two
     * EditText views come from the subclass's view lookup.
     */
    protected ProxyUserSettingBinding(Object bindingComponent, View root, int localFieldCount, EditText userNameEdit, EditText passwordEdit) {
        super(bindingComponent, root, localFieldCount);
        this.userNameEdit = userNameEdit;
        this.passwordEdit = passwordEdit;
    }

    public EditProxyUserStore getUserCredentials(){
        return this.userCredentials;
    }

    public abstract void setListener(ProxySettingView.ActionListener listener);

    public abstract void setUserCredentials(EditProxyUserStore userCredentials);
}
