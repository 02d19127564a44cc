/*
 * Shows or hides a single overlay view over a notification setting row and sends taps on it to the
 * action creator. The four setters and the LiveData callbacks in onFieldChange only set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock, reads the stores, and adds derived bits to a local copy that decide which value to read
 * next. Visibility is built from three store conditions, and onClick rereads the stores at tap
 * time instead of reusing bound values.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.callback.ClickHandler;
import app.binding.visibility.ViewExt;
import jp.miratia.component.settingnotification.BR;
import jp.miratia.component.settingnotification.SettingNotificationActionCreator;
import jp.miratia.component.settingnotification.store.SettingNotificationStore;
import jp.miratia.component.settingnotification.store.WeatherStore;
import jp.miratia.component.settingnotification.store.behavior.Settable;
import jp.miratia.dto.notification.PushNotificationKey;
import jp.miratia.dto.notification.PushNotificationSettingDTO;

/**
 * Acts as the listener for the ClickHandler created in the constructor, which is the
 * View.OnClickListener set on maskView.
 */
public class SettingMaskBindingImpl extends SettingMaskBinding implements ClickHandler.Listener {

    /**
     * The layout includes no other layouts and needs no id lookups, so mapBindings only fills the
     * root slot.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View maskView;
    private final View.OnClickListener clickCallback;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x100
     * alone. Bits 0x1–0x8 mark LiveData changes and 0x10–0x80 mark setter calls. Bits
     * 0x200–0x10000 are only ever added to the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SettingMaskBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 1 means the layout has one mapped view; slot 0 is the mask view, which is
        // also the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SettingMaskBindingImpl(DataBindingComponent bindingComponent,View root, Object[] bindings) {
        // 4 reserves local field ids 0–3, the ids that updateLiveDataRegistration and
        // onFieldChange use below.
        super(bindingComponent, root, 4);
        this.maskView = (View) bindings[0];
        this.maskView.setTag(null);
        setRootTag(root);
        // Source id 1 identifies this callback; executeBindings attaches it only when bit 0x100 is
        // set.
        this.clickCallback = new ClickHandler(this, 1);
        // Sets 0x100, so the first executeBindings evaluates visibility and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x100 lies inside the 0x17f mask, so on its own it makes
            // every stage of executeBindings run again.
            this.mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only bits set by setters, LiveData callbacks or invalidateAll reach this field;
            // derived bits live in the local copy in executeBindings.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false. A value of the wrong type throws ClassCastException at the
        // cast.
        if (BR.notificationStore == variableId) {
            setNotificationStore((SettingNotificationStore) variable);
        } else if (BR.settable == variableId) {
            setSettable((Settable) variable);
        } else if (BR.weatherStore == variableId) {
            setWeatherStore((WeatherStore) variable);
        } else if (BR.actionCreator == variableId) {
            setActionCreator((SettingNotificationActionCreator) variable);
        } else {
            return false;
        }
        return true;
    }

    // 0 (0x1L) => weatherStore.isEditableTemperature
    // 1 (0x2L) => settable.settingState
    // 2 (0x4L) => notificationStore.isEnabledHardwareNotificationSetting
    // 3 (0x8L) => weatherStore.hasAddress
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id maps to exactly one dirty bit. Any id outside 0–3 returns false,
        // which reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeWeatherStoreB((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeSettable((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeNotificationStore((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeWeatherStoreA((MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Local field 0, the isEditableTemperature LiveData; it only reacts to BR._all, and returning
     * true causes a rebind.
     */
    private boolean onChangeWeatherStoreB(MutableLiveData weatherStore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettable(MutableLiveData settable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotificationStore(MutableLiveData notificationStore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 3, the hasAddress LiveData, sets bit 0x8 in the same way as the other handlers.
     */
    private boolean onChangeWeatherStoreA(MutableLiveData weatherStore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits in one locked step means a change that arrives during
        // binding sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingNotificationStore notificationStore = this.notificationStore;
        Settable settable = this.settable;
        WeatherStore weatherStore = this.weatherStore;
        // 0x17f covers 0x1–0x40 and 0x100 but not 0x80. A call to setActionCreator alone therefore
        // leaves visibility untouched; the action creator is only read in onClick.
        long bindFlags = dirtyFlags & 0x17fL;
        boolean hardwareNotificationDisabled;
        if (bindFlags != 0L) {
            LiveData notificationStoreIsEnabledHardwareNotificationSetting;
            if (notificationStore != null) {
                // read notificationStore.isEnabledHardwareNotificationSetting
                notificationStoreIsEnabledHardwareNotificationSetting = notificationStore.isEnabledHardwareNotificationSetting();
            } else {
                notificationStoreIsEnabledHardwareNotificationSetting = null;
            }
            // Registering on field 2 makes later changes to this LiveData come back as
            // onFieldChange(2), which sets bit 0x4.
            updateLiveDataRegistration(2, notificationStoreIsEnabledHardwareNotificationSetting);
            // safeUnbox turns null into false, so a missing store, LiveData or value counts as
            // hardware notifications disabled. Example: notificationStore null gives false,
            // hardwareNotificationDisabled becomes true, bit 0x4000 is set, and the mask ends up
            // visible.
            boolean hardwareNotificationEnabled = ViewDataBinding.safeUnbox(notificationStoreIsEnabledHardwareNotificationSetting != null ? (Boolean) notificationStoreIsEnabledHardwareNotificationSetting.getValue() : null);
            hardwareNotificationDisabled = !hardwareNotificationEnabled;
            if (bindFlags != 0L) {
                if (!hardwareNotificationEnabled) {
                    // 0x4000 means disabled and 0x2000 means enabled; only 0x2000 lets the
                    // setting-state stage below run.
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            hardwareNotificationDisabled = false;
        }
        // With hardware disabled this stage is skipped and weatherSetting stays false.
        long settingFlags = dirtyFlags & 0x2000L;
        LiveData settableSettingState;
        PushNotificationSettingDTO settableSettingStateValue;
        PushNotificationKey settableSettingStateKey;
        boolean weatherSetting;
        if (settingFlags != 0L) {
            if (settable != null) {
                // read settable.settingState
                settableSettingState = settable.getSettingState();
            } else {
                settableSettingState = null;
            }
            // Field 1 is the settable's settingState; its changes return as bit 0x2.
            updateLiveDataRegistration(1, settableSettingState);
            if (settableSettingState != null) {
                settableSettingStateValue = (PushNotificationSettingDTO) settableSettingState.getValue();
            } else {
                settableSettingStateValue = null;
            }
            if (settableSettingStateValue != null) {
                settableSettingStateKey = settableSettingStateValue.getKey();
            } else {
                settableSettingStateKey = null;
            }
            if (settableSettingStateKey != null) {
                // A weather setting sets 0x1000, which makes the address stage read hasAddress;
                // any other key, or a null anywhere in the chain, sets 0x800.
                weatherSetting = settableSettingStateKey.isWeatherSetting();
            } else {
                weatherSetting = false;
            }
            if (settingFlags != 0L) {
                if (weatherSetting) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            settableSettingState = null;
            settableSettingStateValue = null;
            settableSettingStateKey = null;
            weatherSetting = false;
        }
        boolean masked;
        if ((dirtyFlags & 0x1000L) != 0L) {
            LiveData weatherStoreHasAddress;
            if (weatherStore != null) {
                // read weatherStore.hasAddress
                weatherStoreHasAddress = weatherStore.getHasAddress();
            } else {
                weatherStoreHasAddress = null;
            }
            updateLiveDataRegistration(3, weatherStoreHasAddress);
            // masked starts as "no address"; a null hasAddress LiveData or value counts as no
            // address.
            masked = !ViewDataBinding.safeUnbox(weatherStoreHasAddress != null ? (Boolean) weatherStoreHasAddress.getValue() : null);
        } else {
            masked = false;
        }
        // Keeps the address result only when hardware is enabled and the row is a weather setting,
        // so at this point masked equals weatherSetting && !hasAddress.
        if ((0x2000L & dirtyFlags) == 0L || !weatherSetting) {
            masked = false;
        }
        long maskFlags = dirtyFlags & 0x17fL;
        if (maskFlags != 0L) {
            // Disabled hardware overrides everything else, giving masked = hardwareDisabled ||
            // (weatherSetting && !hasAddress). Bit 0x400 records masked and 0x200 records not
            // masked.
            if (hardwareNotificationDisabled) {
                masked = true;
            }
            if (maskFlags != 0L) {
                if (masked) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            masked = false;
        }
        // 0x200 is only set when masked is false, and that requires hardware enabled. The
        // setting-state block above has therefore always run first, and its state, value and key
        // are reused here when settable is null.
        long selectFlags = dirtyFlags & 0x200L;
        boolean weatherSelect;
        if (selectFlags != 0L) {
            if (settable != null) {
                settableSettingState = settable.getSettingState();
            }
            // Registers the same settingState LiveData on field 1 again, keeping the observation
            // in place for this path.
            updateLiveDataRegistration(1, settableSettingState);
            if (settableSettingState != null) {
                settableSettingStateValue = (PushNotificationSettingDTO) settableSettingState.getValue();
            }
            if (settableSettingStateValue != null) {
                settableSettingStateKey = settableSettingStateValue.getKey();
            }
            if (settableSettingStateKey != null) {
                // A weather select sets 0x10000, which makes the temperature stage run; otherwise
                // 0x8000 is set.
                weatherSelect = settableSettingStateKey.isWeatherSelect();
            } else {
                weatherSelect = false;
            }
            if (selectFlags != 0L) {
                if (weatherSelect) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            weatherSelect = false;
        }
        boolean temperatureNotEditable;
        if ((dirtyFlags & 0x10000L) != 0L) {
            LiveData weatherStoreIsEditableTemperature;
            if (weatherStore != null) {
                // read weatherStore.isEditableTemperature
                weatherStoreIsEditableTemperature = weatherStore.isEditableTemperature();
            } else {
                weatherStoreIsEditableTemperature = null;
            }
            updateLiveDataRegistration(0, weatherStoreIsEditableTemperature);
            // A null LiveData or value counts as not editable.
            temperatureNotEditable = !ViewDataBinding.safeUnbox(weatherStoreIsEditableTemperature != null ? (Boolean) weatherStoreIsEditableTemperature.getValue() : null);
        } else {
            temperatureNotEditable = false;
        }
        long visibilityFlags = 0x17fL & dirtyFlags;
        // The mask shows when hardware notifications are off, when a weather setting has no address,
        // or when a weather select cannot edit the temperature.
        boolean maskVisible = visibilityFlags != 0L ? masked ? true : (dirtyFlags & 0x200L) == 0L || !weatherSelect ? false : temperatureNotEditable : false;
        if (visibilityFlags != 0L) {
            // Example: hardware enabled, a weather-select key and isEditableTemperature false give
            // masked false, bit 0x200, bit 0x10000, temperatureNotEditable true and maskVisible
            // true, so the view is shown.
            ViewExt.setVisibleOrGone(this.maskView, maskVisible);
        }
        // Only bit 0x100 reaches here, so the listener is attached after construction or a later
        // invalidateAll and never by a setter.
        if ((dirtyFlags & 0x100L) != 0L) {
            this.maskView.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public void setActionCreator(SettingNotificationActionCreator ActionCreator) {
        // Every setter follows the same order: store the reference, OR its own bit (0x80 here,
        // 0x20 settable, 0x40 weather store, 0x10 notification store), notify, then request a
        // rebind, so the next pass reads the new value.
        this.actionCreator = ActionCreator;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.actionCreator);
        super.requestRebind();
    }

    @Override
    public void setSettable(Settable Settable) {
        this.settable = Settable;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.settable);
        super.requestRebind();
    }

    @Override
    public void setWeatherStore(WeatherStore WeatherStore) {
        this.weatherStore = WeatherStore;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.weatherStore);
        super.requestRebind();
    }

    @Override
    public void setNotificationStore(SettingNotificationStore NotificationStore) {
        this.notificationStore = NotificationStore;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.notificationStore);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The fields are read at tap time, so a setter called after the last binding pass is
        // already in effect.
        Settable settable = this.settable;
        WeatherStore weatherStore = this.weatherStore;
        SettingNotificationActionCreator actionCreator = this.actionCreator;
        if (settable != null) {
            LiveData settableSettingState = settable.getSettingState();
            if (settableSettingState != null) {
                PushNotificationSettingDTO settableSettingStateSettingState = (PushNotificationSettingDTO) settableSettingState.getValue();
                if (settableSettingStateSettingState != null) {
                    PushNotificationKey settableSettingStateSettingStateKey = settableSettingStateSettingState.getKey();
                    // Goes further only for a weather-setting key with a non-null weather store. A
                    // mask shown because hardware is off on a non-weather row, or because
                    // temperature is not editable, does nothing on tap.
                    if (settableSettingStateSettingStateKey != null && settableSettingStateSettingStateKey.isWeatherSetting() && weatherStore != null) {
                        LiveData weatherHasAddress = weatherStore.getHasAddress();
                        // A null hasAddress value counts as no address. A weather-setting row with
                        // no address opens notification settings even when hardware notifications
                        // are also off.
                        if (weatherHasAddress != null && !ViewDataBinding.safeUnbox((Boolean) weatherHasAddress.getValue()) && actionCreator != null) {
                            actionCreator.openNotificationSettings();
                        }
                    }
                }
            }
        }
    }
}
