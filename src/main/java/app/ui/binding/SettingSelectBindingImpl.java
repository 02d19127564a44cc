/*
 * Binds one selectable notification setting row. The title and selected-content text come from the
 * select store's LiveData, a tap on the row asks the presenter's action creator to open a
 * selection, and an included SettingMaskBinding lies over the row. Setters and LiveData callbacks
 * only set dirty bits. executeBindings updates the two text views, hands the presenter's stores
 * and the select store to the mask, and then runs the mask's bindings in the same pass.
 * invalidateAll, hasPendingBindings and setLifecycleOwner are each forwarded to the mask, so the
 * two bindings stay in step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.callback.ClickHandler;
import jp.miratia.component.settingnotification.BR;
import jp.miratia.component.settingnotification.SettingNotificationActionCreator;
import jp.miratia.component.settingnotification.SettingNotificationLayouts;
import jp.miratia.component.settingnotification.SettingNotificationViewModel;
import jp.miratia.component.settingnotification.store.SelectStore;
import jp.miratia.component.settingnotification.store.SettingNotificationStore;
import jp.miratia.component.settingnotification.store.WeatherStore;
import jp.miratia.dto.notification.PushNotificationContent;

public class SettingSelectBindingImpl extends SettingSelectBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout rootLayout;
    private final SettingMaskBinding maskBinding;
    private final LinearLayout selectRow;
    private final TextView titleView;
    private final TextView contentView;
    private final View.OnClickListener clickCallback;
    /**
     * -1L is replaced with 0x10 by the constructor. 0x1 is a title change, 0x2 a selected-content
     * change, 0x4 setSelectStore, 0x8 setPresenter and 0x10 a full refresh.
     */
    private long mDirtyFlags = -1L;

    static {
        // There are five mapped views in all. View 0, the root, includes the setting_mask_view
        // layout, and its binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"setting_mask_view"}, new int[]{4}, new int[]{SettingNotificationLayouts.settingMaskView});
        sViewsWithIds = null;
    }

    public SettingSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SettingSelectBindingImpl(DataBindingComponent bindingComponent,View root, Object[] bindings) {
        // Two local fields are reserved: 0 for the title LiveData and 1 for the selectedContent
        // LiveData.
        super(bindingComponent, root, 2);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.maskBinding = (SettingMaskBinding) bindings[4];
        setContainedBinding(this.maskBinding);
        this.selectRow = (LinearLayout) bindings[1];
        this.selectRow.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.contentView = (TextView) bindings[3];
        this.contentView.setTag(null);
        setRootTag(root);
        // Attached to selectRow only when bit 0x10 is set.
        this.clickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        // Also invalidates the mask, which sets the mask's own 0x100, so a full refresh covers the
        // overlay too.
        this.maskBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The row counts as pending while the mask still has work, even when its own bits are
        // clear.
        if (this.maskBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // the row's model hands them over as store and viewModel
        if (BR.selectStore == variableId || BR.store == variableId) {
            // An unknown id returns false. A value of the wrong type throws ClassCastException at
            // the cast.
            setSelectStore((SelectStore) variable);
        } else if (BR.presenter == variableId || BR.viewModel == variableId) {
            setPresenter((SettingNotificationViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    // 0 (0x1L) => selectStore.title
    // 1 (0x2L) => selectStore.selectedContent
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 (title) sets 0x1 and field 1 (selected content) sets 0x2, both only on BR._all;
        // any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeContent((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(MutableLiveData title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContent(MutableLiveData content, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during binding set new bits and
            // are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectStore selectStore = this.selectStore;
        SettingNotificationViewModel presenter = this.presenter;
        SettingNotificationActionCreator presenterGetActionCreator = null;
        String selectStoreGetTitleTitle;
        String selectStoreGetSelectedContentContentTitle;
        // 0x17 covers both LiveData bits, the store setter and a full refresh. A presenter change
        // alone (0x8) skips the text reads.
        if ((dirtyFlags & (0x17L)) != 0) {
            // 0x15 means the title LiveData changed, a new store was set or everything was
            // invalidated; 0x16 on the next check is the same test for the selected content.
            if ((dirtyFlags & (0x15L)) != 0) {
                LiveData selectStoreGetTitle;
                if (selectStore != null) {
                    // read selectStore.title
                    selectStoreGetTitle = selectStore.getTitle();
                } else {
                    selectStoreGetTitle = null;
                }
                updateLiveDataRegistration(0, selectStoreGetTitle);
                if (selectStoreGetTitle != null) {
                    selectStoreGetTitleTitle = (String) selectStoreGetTitle.getValue();
                } else {
                    selectStoreGetTitleTitle = null;
                }
            } else {
                selectStoreGetTitleTitle = null;
            }
            if ((dirtyFlags & (0x16L)) != 0) {
                LiveData selectStoreGetSelectedContent;
                if (selectStore != null) {
                    // read selectStore.selectedContent
                    selectStoreGetSelectedContent = selectStore.getSelectedContent();
                } else {
                    selectStoreGetSelectedContent = null;
                }
                updateLiveDataRegistration(1, selectStoreGetSelectedContent);
                PushNotificationContent selectStoreGetSelectedContentContent;
                if (selectStoreGetSelectedContent != null) {
                    selectStoreGetSelectedContentContent = (PushNotificationContent) selectStoreGetSelectedContent.getValue();
                } else {
                    selectStoreGetSelectedContentContent = null;
                }
                if (selectStoreGetSelectedContentContent != null) {
                    // Shows the selected content's title; a null LiveData, value or content leaves
                    // the text null.
                    selectStoreGetSelectedContentContentTitle = selectStoreGetSelectedContentContent.getTitle();
                } else {
                    selectStoreGetSelectedContentContentTitle = null;
                }
            } else {
                selectStoreGetSelectedContentContentTitle = null;
            }
        } else {
            selectStoreGetTitleTitle = null;
            selectStoreGetSelectedContentContentTitle = null;
        }
        long presenterFlags = dirtyFlags & 0x18L;
        WeatherStore presenterGetWeatherStore;
        SettingNotificationStore presenterGetSettingNotificationStore;
        // When the presenter bit is set but the presenter is null, three nulls are pushed into the
        // mask. Example: the mask then has no notification store, safeUnbox yields false, hardware
        // counts as disabled and the mask becomes visible.
        if (presenterFlags != 0L && presenter != null) {
            presenterGetActionCreator = presenter.getActionCreator();
            presenterGetWeatherStore = presenter.getWeatherStore();
            presenterGetSettingNotificationStore = presenter.getSettingNotificationStore();
        } else {
            presenterGetSettingNotificationStore = null;
            presenterGetWeatherStore = null;
        }
        if (presenterFlags != 0L) {
            this.maskBinding.setActionCreator(presenterGetActionCreator);
            this.maskBinding.setNotificationStore(presenterGetSettingNotificationStore);
            this.maskBinding.setWeatherStore(presenterGetWeatherStore);
        }
        if ((dirtyFlags & (0x14L)) != 0) {
            // On 0x14 (a new store or a full refresh) the select store is handed to the mask as
            // its Settable, and the mask then observes its settingState itself.
            this.maskBinding.setSettable(selectStore);
        }
        if ((dirtyFlags & (0x10L)) != 0) {
            this.selectRow.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & (0x15L)) != 0) {
            // A null title clears the text view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, selectStoreGetTitleTitle);
        }
        if ((dirtyFlags & (0x16L)) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, selectStoreGetSelectedContentContentTitle);
        }
        // Each mask setter above only requested its own rebind. This call runs the mask's pending
        // bindings now, in the same pass, so the row and its overlay update together.
        ViewDataBinding.executeBindingsOn(maskBinding);
    }

    public void setSelectStore(SelectStore SelectStore) {
        // Bit 0x4 reruns the title, content and mask Settable stages; unlike the mask's setters,
        // these two setters are not overrides because the base class declares none.
        this.selectStore = SelectStore;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.selectStore);
        super.requestRebind();
    }

    public void setPresenter(SettingNotificationViewModel Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Bit 0x8 only affects the stage that pushes the presenter's stores into the mask.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the mask's LiveData registrations use the same lifecycle owner as this
        // row.
        this.maskBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // presenter
        SettingNotificationViewModel presenter = this.presenter;
        // selectStore
        SelectStore selectStore = this.selectStore;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // actionCreator
        SettingNotificationActionCreator actionCreator = null;
        // presenter.actionCreator != null
        boolean actionCreatorJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            actionCreator = presenter.getActionCreator();

            actionCreatorJavaLangObjectNull = (actionCreator) != (null);
            if (actionCreatorJavaLangObjectNull) {

                // selectStore is passed even when null; only the presenter and its action creator
                // are checked.
                actionCreator.openSelect(selectStore);
            }
        }

    }
}
