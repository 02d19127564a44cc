/*
 * Binds the proxy user settings layout to an EditProxyUserStore in both directions. Each setter or
 * LiveData change sets a bit in dirtyFlags and asks for a rebind. executeBindings then clears the
 * bits and, depending on which were set, re-observes the user name and password LiveData, shows or
 * hides the container, and writes text into the two EditText views. Text watchers run the other
 * way and push each edit back into the matching MutableLiveData. Clicks on the action view go
 * through PositionClickListener to onPositionClick, which reads the listener at click time.
 */
package app.proxy.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.click.PositionClickListener;

import auth.BR;
import auth.EditProxyUserStore;

import jp.miratia.component.settingproxyuser.ProxySettingView;

import app.binding.visibility.ViewExt;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ProxyUserSettingBindingImpl extends ProxyUserSettingBinding implements PositionClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root view and action view are found by index in mapBindings, so this binding also clears
     * their tags in the constructor.
     */
    private final LinearLayout containerLayout;
    private final TextView actionView;

    private final View.OnClickListener clickListener;
    /**
     * Two-way binding: on each text change the current text of the user name field is written into
     * the store's user name LiveData; a null store or LiveData drops the edit.
     */
    private InverseBindingListener userNameInverseListener = new InverseBindingListener(){

        @Override
        public void onChange() {
            String oldValue = TextViewBindingAdapter.getTextString(userNameEdit);
            EditProxyUserStore userCredentials = ProxyUserSettingBindingImpl.this.userCredentials;
            if(userCredentials != null){
                MutableLiveData<String> userName = userCredentials.getUserName();
                if(userName != null){
                    userName.setValue(oldValue);
                }
            }
        }
    };
    /**
     * Same as the user name listener, but for the password field and getUserPassword.
     */
    private InverseBindingListener passwordInverseListener = new InverseBindingListener(){

        @Override
        public void onChange() {
            String oldValue = TextViewBindingAdapter.getTextString(passwordEdit);
            EditProxyUserStore userCredentials = ProxyUserSettingBindingImpl.this.userCredentials;
            if(userCredentials != null){
                MutableLiveData<String> password = userCredentials.getUserPassword();
                if(password != null){
                    password.setValue(oldValue);
                }
            }

        }
    };

    // bits: 1 password, 2 user name, 4 credentials, 8 listener, 16 full rebind
    private long dirtyFlags;


    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ProxyUserSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for four views; the private constructor casts them as index 0 the container, 1 user
        // name, 2 password, 3 action view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProxyUserSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed here is the number of LiveData slots: 0 for the password and 1 for the user
        // name, as used by onFieldChange and executeBindings.
        super(bindingComponent, root, 2, (EditText) bindings[1], (EditText) bindings[2]);
        // Starts with every bit set so hasPendingBindings reports work until the first
        // executeBindings; invalidateAll below narrows this to the full-rebind bit.
        dirtyFlags = -1L;
        containerLayout = (LinearLayout) bindings[0];
        containerLayout.setTag(null);
        actionView = (TextView) bindings[3];
        actionView.setTag(null);
        userNameEdit.setTag(null);
        passwordEdit.setTag(null);
        setRootTag(root);
        // The view is built with this object as callback and position 1; onPositionClick ignores
        // the position.
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }


    private boolean onChangeUserNameLiveData(MutableLiveData<String> userNameLiveData, int fieldId) {
        // Only a whole-value change counts; returning true makes the base class schedule a rebind
        // that rewrites the user name text.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePasswordLiveData(MutableLiveData<String> passwordLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Any set bit, including the listener bit that executeBindings does not test, counts as
     * pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 16 rather than OR-ing it in drops the finer bits, since the full-rebind
            // bit is part of every mask that executeBindings tests.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final void onPositionClick(int position, View view){
        ProxySettingView.ActionListener actionListener = this.listener;
        if(actionListener != null){
            // The listener is read on each click, so replacing it through setListener takes effect
            // without rewiring the click listener.
            actionListener.onAction();
        }
    }


    @Override
    protected boolean onFieldChange(int id, Object o, int fieldId) {
        // The id is the slot given to updateLiveDataRegistration: 0 is the password LiveData and 1
        // is the user name LiveData; other ids report no change.
        switch (id) {
            case 0:
                return onChangePasswordLiveData((MutableLiveData) o, fieldId);
            case 1:
                return onChangeUserNameLiveData((MutableLiveData<String>) o, fieldId);
        }
        return false;
    }



    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for a variable id this layout does not declare, so a caller can tell the
        // variable was not taken.
        boolean state = true;
        if (auth.BR.userCredentials == variableId) {
            setUserCredentials((EditProxyUserStore) variable);
        } else {
            if (auth.BR.listener != variableId) {
                state = false;
            } else {
                setListener((ProxySettingView.ActionListener) variable);
            }
        }
        return state;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        EditProxyUserStore userCredentials = this.userCredentials;

        boolean containerState = false;
        String passwordValue = null;
        String userNameValue = null;

        // 0x17 is every bit except the listener bit 8. For example, setUserCredentials sets 4,
        // which matches 0x15, 0x14 and 0x16, so both LiveData are re-observed and both texts
        // rewritten, while a password change sets only 1 and reaches only the 0x15 branch.
        if((dirtyFlags & 0x17L) != 0){

            if((dirtyFlags & 0x15L) != 0){
                LiveData<String> passwordLiveData = userCredentials != null ? userCredentials.getUserPassword() : null;
                // Passing the current LiveData, or null when there is no store, replaces whatever
                // slot 0 observed before, so an old store's password stops driving this view.
                updateLiveDataRegistration(0, passwordLiveData);
                if (passwordLiveData != null) {
                    passwordValue = passwordLiveData.getValue();
                }
            }

            if((dirtyFlags & 0x14L) != 0){
                // The container stays visible only while a credentials store is set.
                containerState = userCredentials != null;
            }

            if((dirtyFlags & 0x16L) != 0){
                LiveData<String> userNameLiveData = userCredentials != null ? userCredentials.getUserName() : null;
                updateLiveDataRegistration(1, userNameLiveData);
                if (userNameLiveData != null) {
                    userNameValue = userNameLiveData.getValue();
                }
            }

        }

        if ((dirtyFlags & 0x14L) != 0){
            ViewExt.setVisibleOrGone(containerLayout, containerState);
        }
        // The click listener and text watchers are attached only on a full rebind, because they
        // read the current store and listener when they fire.
        if ((dirtyFlags & 0x10L) != 0) {
            actionView.setOnClickListener(clickListener);
            TextViewBindingAdapter.setTextWatcher(userNameEdit, null, null,null, userNameInverseListener);
            TextViewBindingAdapter.setTextWatcher(passwordEdit, null, null,null, passwordInverseListener);
        }

        if ((dirtyFlags & 0x16L) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when its text already matches,
            // so the value just pushed by the inverse listener does not reset the cursor or loop.
            TextViewBindingAdapter.setText(userNameEdit, userNameValue);
        }

        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(passwordEdit, passwordValue);
        }

    }


    @Override
    public void setListener(ProxySettingView.ActionListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 8;
        }
        // notifyPropertyChanged informs observers of this binding itself; the rebind request then
        // schedules executeBindings.
        notifyPropertyChanged(auth.BR.listener);
        super.requestRebind();
    }

    @Override
    public void setUserCredentials(EditProxyUserStore userCredentials) {
        this.userCredentials = userCredentials;
        synchronized (this) {
            // Bit 4 is in every credentials mask, so the next pass re-observes both LiveData and
            // updates visibility and both texts.
            dirtyFlags = dirtyFlags | 4;
        }
        notifyPropertyChanged(auth.BR.userCredentials);
        super.requestRebind();
    }
}
