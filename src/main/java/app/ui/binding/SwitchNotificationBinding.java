/*
 * Binds a switch row made of an image, a SwitchCompat and an included setting mask to a
 * SwitchImageStore, two SelectStores and the settings view model. Setters and LiveData callbacks
 * OR bits into mDirtyFlags and request a rebind; executeBindings then snapshots and clears those
 * bits and refreshes only the views whose masks match. The bits are 0x1 enabled LiveData, 0x2
 * image URL LiveData, 0x4 store, 0x8 second select store, 0x10 first select store, 0x20 view model
 * and 0x40 full invalidation. A toggle goes through CheckedChangeListener to onCheckedChanged,
 * which sends the new state and both selected content keys to the action creator.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.visibility.CompoundButtonKt;
import app.binding.visibility.ImageViewExt;
import app.callback.CheckedChangeListener;

import jp.miratia.component.settingnotification.BR;
import jp.miratia.component.settingnotification.SettingNotificationActionCreator;
import jp.miratia.component.settingnotification.SettingNotificationLayouts;
import jp.miratia.component.settingnotification.SettingNotificationViewModel;
import jp.miratia.component.settingnotification.store.SelectStore;
import jp.miratia.component.settingnotification.store.SettingNotificationStore;
import jp.miratia.component.settingnotification.store.SwitchImageStore;
import jp.miratia.component.settingnotification.store.WeatherStore;
import jp.miratia.dto.notification.PushNotificationContent;
import jp.miratia.dto.notification.PushNotificationContentKey;
import jp.miratia.dto.notification.PushNotificationKey;

public class SwitchNotificationBinding extends SwitchItemBinding  implements CheckedChangeListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four bound views; the root at index 0 includes the setting mask layout, whose binding
        // fills slot 3.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[] {"setting_mask_view"},
                new int[] {3}, new int[] {SettingNotificationLayouts.settingMaskView});
        // Null because no extra views are fetched by id.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final SettingMaskBinding settingMaskView;

    /**
     * Created once in the constructor and attached to the switch only during a full-invalidation
     * pass.
     */
    private final CompoundButton.OnCheckedChangeListener mCallback1;

    /**
     * Only BR._all marks the image bit. Any other field id returns false and requests no rebind.
     */
    private boolean OnChangeStoreImageUrl(MutableLiveData store, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 0, the enabled LiveData; a BR._all change marks 0x1 so the next pass re-reads
     * the checked state and the image dimming.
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
    @Override
    public boolean hasPendingBindings() {
        // Pending while this binding has unapplied bits or the included mask binding has its own.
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
            // Assigns rather than ORs: 0x40 alone matches every mask in executeBindings, so all
            // views, both LiveData registrations and the switch listener are redone.
            mDirtyFlags = 0x40L;
        }
        settingMaskView.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots given to updateLiveDataRegistration: 0 is store.enabled
        // and 1 is store.imageUrl; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return OnChangeStoreEnabled((MutableLiveData) object, fieldId);
            case 1 :
                return OnChangeStoreImageUrl((MutableLiveData) object, fieldId);
        }
        return false;
    }
    @Override
    public final void onCheckedChanged(int sourceId, CompoundButton buttonView, boolean isChecked) {
        // localize variables for thread safety
        // store
        SwitchImageStore store = switchImageStore;
        // viewModel
        SettingNotificationViewModel viewModel = presenter;
        // first
        SelectStore first = detailSelectStore;
        // second
        SelectStore second = selectStore;

        // The toggle reaches the action creator only when the view model, its action creator, the
        // store, both select stores, their selected-content LiveData and those contents are all
        // non-null; otherwise nothing is sent.
        boolean viewModelNull = viewModel != null;
        if (viewModelNull) {
            SettingNotificationActionCreator actionCreator = viewModel.getActionCreator();

            if (actionCreator != null) {
                if (store != null) {
                    PushNotificationKey detailKey = store.getKey();
                    if (first != null) {
                        LiveData<PushNotificationContent> firstContent = first.getSelectedContent();
                        if (firstContent != null) {
                            PushNotificationContent firstP = firstContent.getValue();
                            if (firstP != null) {
                                PushNotificationContentKey firstKey = firstP.getKey();
                                if (second != null) {
                                    LiveData<PushNotificationContent> secondContent = second.getSelectedContent();
                                    if (secondContent != null) {
                                        PushNotificationContent secondP = secondContent.getValue();
                                        if (secondP != null) {
                                            PushNotificationContentKey secondKey = secondP.getKey();
                                            // Example: with the switch turned on and both stores
                                            // holding contents, the call carries the store key,
                                            // true, then the first and second content keys in that
                                            // order.
                                            actionCreator.updateWeatherSwitch(detailKey, isChecked, firstKey, secondKey);
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycle_owner) {
        super.setLifecycleOwner(lifecycle_owner);
        // The included mask binding gets the same owner so its LiveData observers follow the same
        // lifecycle.
        settingMaskView.setLifecycleOwner(lifecycle_owner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for variable ids this layout does not declare, so callers can tell the
        // value was ignored.
        boolean variableSet = true;
        if (BR.store == variableId) {
            setStore((SwitchImageStore) variable);
        }
        else if (BR.firstSelectStore == variableId) {
            setFirstSelectStore((SelectStore) variable);
        }
        else if (BR.secondSelectStore == variableId) {
            setSecondSelectStore((SelectStore) variable);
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
            // Snapshot and clear under the lock: a setter or LiveData change that arrives during
            // binding sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // store
        SwitchImageStore store = switchImageStore;
        // viewModel
        SettingNotificationViewModel viewModel = presenter;
        // store.imageUrl.value
        String storeImageUrl = null;
        // store.enabled.value
        boolean storeEnabled = false;
        // !store.enabled.value
        boolean storeEnabledNot = false;
        // viewModel.actionCreator
        SettingNotificationActionCreator viewModelActionCreator = null;
        // viewModel.weatherStore
        WeatherStore viewModelWeatherStore = null;
        // viewModel.settingNotificationStore
        SettingNotificationStore viewModelSettingNotificationStore = null;

        // 0x47 covers every store-derived value: enabled (0x1), image URL (0x2), a new store (0x4)
        // and full invalidation (0x40).
        if ((dirtyFlags & 0x47L) != 0) {

            // Example: only the enabled LiveData fired, so dirtyFlags is 0x1; 0x1 & 0x45 is
            // non-zero and the checked state is re-read, while 0x1 & 0x46 is zero and the image is
            // not reloaded.
            if ((dirtyFlags & 0x45L) != 0) {
                // store != null ? store.enabled : null
                LiveData<Boolean> storeEnabled1 = null;
                if (store != null) {
                    storeEnabled1 = store.isEnabled();
                }
                // Registers slot 0 on the current store's enabled LiveData, replacing the
                // registration from any earlier store.
                updateLiveDataRegistration(0, storeEnabled1);
                // A null store, LiveData or value unboxes to false, leaving the switch unchecked
                // and the image dimmed.
                storeEnabled = ViewDataBinding.safeUnbox(storeEnabled1 != null ? storeEnabled1.getValue() : null);
                storeEnabledNot = ViewDataBinding.safeUnbox(!(storeEnabled));
            }
            if ((dirtyFlags & 0x46L) != 0) {
                // store != null ? store.imageUrl : null
                LiveData<String> storeImageUrlLiveData = null;
                if (store != null) {
                    storeImageUrlLiveData = store.getImageUrl();
                }
                updateLiveDataRegistration(1, storeImageUrlLiveData);
                if (storeImageUrlLiveData != null) {
                    storeImageUrl = storeImageUrlLiveData.getValue();
                }
            }
        }
        // Only a new view model or a full invalidation re-reads the view model's three stores,
        // which go to the mask binding below.
        if ((dirtyFlags & 0x60L) != 0) {

                // With a null view model all three stay null and are handed on as null.
                if (viewModel != null) {
                    // read viewModel.weatherStore
                    viewModelWeatherStore = viewModel.getWeatherStore();
                    // read viewModel.settingNotificationStore
                    viewModelSettingNotificationStore = viewModel.getSettingNotificationStore();
                    // read viewModel.actionCreator
                    viewModelActionCreator = viewModel.getActionCreator();
                }
        }

        if ((dirtyFlags & 0x45L) != 0) {
            ImageViewExt.setImageDimmed(this.mboundView1, storeEnabledNot);
            CompoundButtonBindingAdapter.setChecked(this.switchCompat, storeEnabled);
        }
        // Attached only on full invalidation, which the constructor triggers once.
        if ((dirtyFlags & 0x40L) != 0) {
            CompoundButtonKt.setOnUserCheckedChangeListener(this.switchCompat, mCallback1);
        }
        // The mask gets the store object itself on a new store or full invalidation, not on its
        // LiveData changes.
        if ((dirtyFlags & 0x44L) != 0) {
                this.settingMaskView.setSettable(store);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.settingMaskView.setActionCreator(viewModelActionCreator);
            this.settingMaskView.setNotificationStore(viewModelSettingNotificationStore);
            this.settingMaskView.setWeatherStore(viewModelWeatherStore);
        }
        if ((dirtyFlags & 0x46L) != 0) {
                // this.mboundView1
                ImageViewExt.loadImage(this.mboundView1, storeImageUrl);
        }

        // Runs the included mask binding's pending work in this same pass so the variables just
        // set take effect now.
        ViewDataBinding.executeBindingsOn(this.settingMaskView);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    public SwitchNotificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout and fills four slots in the order sIncludes describes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SwitchNotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields for the two observed LiveData slots; bindings[2] is the switch.
        super(bindingComponent, root, 2
                , (SwitchCompat) bindings[2]
                );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing tags removes the markers mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.settingMaskView = (SettingMaskBinding) bindings[3];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.settingMaskView);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.switchCompat.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new CheckedChangeListener(this, 1);
        // Sets 0x40 so the first executeBindings fills every view and installs the switch
        // listener.
        invalidateAll();
    }
// Setters
    public void setFirstSelectStore(@Nullable SelectStore firstSelectStore) {
        // Bit 0x10 matches no executeBindings mask: the select stores are read only in
        // onCheckedChanged, so this rebind changes no view.
        this.detailSelectStore = firstSelectStore;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.firstSelectStore);
        super.requestRebind();
    }
    public void setSecondSelectStore(@Nullable SelectStore secondSelectStore) {
        // Bit 0x8, like 0x10, only matters to onCheckedChanged.
        this.selectStore = secondSelectStore;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.secondSelectStore);
        super.requestRebind();
    }
    public void setStore(@Nullable SwitchImageStore Store) {
        // Bit 0x4 re-registers both LiveData slots against the new store and passes it to the
        // mask.
        this.switchImageStore = Store;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.store);
        super.requestRebind();
    }
    public void setViewModel(@Nullable SettingNotificationViewModel ViewModel) {
        // Bit 0x20 refreshes the stores the mask receives from the view model.
        this.presenter = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
