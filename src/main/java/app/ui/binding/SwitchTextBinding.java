/*
 * Binds a switch row with a title, an optional subtitle, a SwitchCompat and an included setting
 * mask to a SwitchTextStore and the settings view model. Setters and observed LiveData OR bits
 * into mDirtyFlags and request a rebind, and executeBindings snapshots the bits and refreshes only
 * the matching views. The bits are 0x1 enabled, 0x2 subtitle and 0x4 title (all LiveData), 0x8
 * store, 0x10 view model and 0x20 full invalidation. A toggle flows through CheckedChangeListener
 * into onCheckedChanged, which hands the store key and new state to the action creator.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.visibility.CompoundButtonKt;
import app.binding.visibility.ViewExt;
import app.callback.CheckedChangeListener;

import jp.miratia.component.settingnotification.BR;
import jp.miratia.component.settingnotification.SettingNotificationActionCreator;
import jp.miratia.component.settingnotification.SettingNotificationLayouts;
import jp.miratia.component.settingnotification.SettingNotificationViewModel;
import jp.miratia.component.settingnotification.store.SettingNotificationStore;
import jp.miratia.component.settingnotification.store.SwitchTextStore;
import jp.miratia.component.settingnotification.store.WeatherStore;
import jp.miratia.dto.notification.PushNotificationKey;

public class SwitchTextBinding extends SwitchBaseBinding  implements CheckedChangeListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five bound views; the root at index 0 includes the setting mask, which fills slot 4.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[] {"setting_mask_view"},
                new int[] {4}, new int[] {SettingNotificationLayouts.settingMaskView});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final SettingMaskBinding settingMaskView;

    /**
     * Built once in the constructor and attached to the switch only on a full-invalidation pass.
     */
    private final CompoundButton.OnCheckedChangeListener mCallback1;

    /**
     * Local field 0, the enabled LiveData; a BR._all change marks 0x1 so the next pass re-reads
     * the checked state.
     */
    private boolean OnChangeStoreEnabled(MutableLiveData store, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only BR._all marks the subtitle bit. Other field ids return false and request no rebind.
     */
    private boolean OnChangeStoreSubtitle(MutableLiveData store, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 2, the title LiveData; bit 0x4 makes the next pass reset the title text.
     */
    private boolean OnChangeStoreTitle(MutableLiveData store, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        // Also pending while the included mask binding has unapplied work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (settingMaskView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 alone matches every mask in executeBindings, so a full pass redoes all views,
            // registrations and the listener.
            mDirtyFlags = 0x20L;
        }
        settingMaskView.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is store.enabled, 1 the subtitle read from getText and 2 the title, matching the
        // updateLiveDataRegistration calls below.
        switch (localFieldId) {
            case 0 :
                return OnChangeStoreEnabled((MutableLiveData) object, fieldId);
            case 1 :
                return OnChangeStoreSubtitle((MutableLiveData) object, fieldId);
            case 2 :
                return OnChangeStoreTitle((MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onCheckedChanged(int sourceId, CompoundButton buttonView, boolean isChecked) {
        // localize variables for thread safety
        // store
        SwitchTextStore store = switchTextStore;
        // viewModel
        SettingNotificationViewModel viewModel = this.viewModel;

        // Sends the toggle only when the view model, its action creator and the store are all
        // non-null; otherwise nothing is sent.
        boolean viewModelNull = viewModel != null;
        if (viewModelNull) {
            SettingNotificationActionCreator actionCreator = viewModel.getActionCreator();

            if (actionCreator != null) {
                if (store != null) {
                    PushNotificationKey detailKey = store.getKey();
                    // Example: turning the switch off calls updateSwitch with the store key and
                    // false.
                    actionCreator.updateSwitch(detailKey, isChecked);

                }
            }
        }
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycle_owner) {
        super.setLifecycleOwner(lifecycle_owner);
        // Gives the included mask the same lifecycle owner for its LiveData observers.
        settingMaskView.setLifecycleOwner(lifecycle_owner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the store and view model ids are handled; any other id returns false.
        if (BR.store == variableId) {
            setSwitchTextStore((SwitchTextStore) variable);
        }

        else if (BR.viewModel == variableId) {
            setViewModel((SettingNotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing inside the lock keeps bits set during binding for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // store
        SwitchTextStore store = switchTextStore;
        // viewModel
        SettingNotificationViewModel viewModel = this.viewModel;
        // store.enabled.value
        boolean storeEnabled = false;
        // viewModel.actionCreator
        SettingNotificationActionCreator viewModelActionCreator = null;
        // viewModel.weatherStore
        WeatherStore viewModelWeatherStore = null;
        // viewModel.settingNotificationStore
        SettingNotificationStore viewModelSettingNotificationStore = null;
        // store.title.value
        String storeTitleValue = null;
        // store.subtitle.value
        String storeSubtitleValue = null;
        // store.subtitle.value != null
        boolean storeSubtitleValueNotNull = false;

        // 0x2f groups every store-derived value: the three LiveData bits, a new store and full
        // invalidation.
        if ((dirtyFlags & 0x2fL) != 0) {

            // Example: a new store sets 0x8, which lies in 0x29, 0x2a and 0x2c, so all three
            // LiveData slots are re-registered on it and re-read.
            if ((dirtyFlags & 0x29L) != 0) {
                // store != null ? store.enabled : null
                LiveData<Boolean> storeEnabled1 = null;
                if (store != null) {
                    storeEnabled1 = store.isEnabled();
                }
                updateLiveDataRegistration(0, storeEnabled1);
                // A missing store, LiveData or value unboxes to false and leaves the switch
                // unchecked.
                storeEnabled = ViewDataBinding.safeUnbox(storeEnabled1 != null ? storeEnabled1.getValue() : null);
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                // store != null ? store.subtitle : null
                LiveData<String> storeSubtitle = null;
                if (store != null) {
                    storeSubtitle = store.getText();
                }
                updateLiveDataRegistration(1, storeSubtitle);
                if (storeSubtitle != null) {
                    storeSubtitleValue = storeSubtitle.getValue();
                }
                // Only a null subtitle gives false here; an empty string counts as present.
                storeSubtitleValueNotNull = (storeSubtitleValue) != (null);
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                // store != null ? store.title : null
                LiveData<String> storeTitle = null;
                if (store != null) {
                    storeTitle = store.getTitle();
                }
                updateLiveDataRegistration(2, storeTitle);
                if (storeTitle != null) {
                    storeTitleValue = storeTitle.getValue();
                }
            }
        }
        // Only a new view model or full invalidation re-reads its three stores for the mask.
        if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.weatherStore
                    viewModelWeatherStore = viewModel.getWeatherStore();
                    // read viewModel.settingNotificationStore
                    viewModelSettingNotificationStore = viewModel.getSettingNotificationStore();
                    // read viewModel.actionCreator
                    viewModelActionCreator = viewModel.getActionCreator();
                }
        }

        if ((dirtyFlags & 0x29L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchView, storeEnabled);
        }
        // Installed on the full invalidation the constructor requests, not on later store or view
        // model changes.
        if ((dirtyFlags & 0x20L) != 0) {
            CompoundButtonKt.setOnUserCheckedChangeListener(this.switchView, mCallback1);
        }
        // The mask gets the store object on a new store or full invalidation only.
        if ((dirtyFlags & 0x28L) != 0) {
                this.settingMaskView.setSettable(store);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, storeTitleValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.settingMaskView.setActionCreator(viewModelActionCreator);
            this.settingMaskView.setNotificationStore(viewModelSettingNotificationStore);
            this.settingMaskView.setWeatherStore(viewModelWeatherStore);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
                // Visibility and text both come from the same snapshot of the subtitle value.
                ViewExt.setVisibleOrGone(this.mboundView2, storeSubtitleValueNotNull);
            TextViewBindingAdapter.setText(this.mboundView2, storeSubtitleValue);
        }

        // Flushes the included mask binding within this pass.
        ViewDataBinding.executeBindingsOn(this.settingMaskView);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    public SwitchTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps five slots as laid out in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SwitchTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields for the three observed LiveData slots; bindings[3] is the switch kept
        // by SwitchBaseBinding.
        super(bindingComponent, root, 3
                , (SwitchCompat) bindings[3]
                );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing tags removes the markers mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.settingMaskView = (SettingMaskBinding) bindings[4];
        setContainedBinding(this.settingMaskView);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.switchView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new CheckedChangeListener(this, 1);
        // Sets 0x20 so the first pass binds everything.
        invalidateAll();
    }
// Setters
    public void setSwitchTextStore(@Nullable SwitchTextStore switchTextStore) {
        // Bit 0x8 re-registers all three LiveData slots against the new store and passes it to the
        // mask.
        this.switchTextStore = switchTextStore;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.store);
        super.requestRebind();
    }
    public void setViewModel(@Nullable SettingNotificationViewModel ViewModel) {
        // Bit 0x10 refreshes the stores handed to the mask.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
