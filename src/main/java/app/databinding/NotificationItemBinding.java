package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.BR;

/**
 * Binding of mypage_notifications_item: a my page notification row. Dirty bits: 0x1 delegate, 0x2
 * isUnread, 0x4 navigation, 0x8 notification, 0x10 a full rebind.
 */
public class NotificationItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private jp.miratia.kinarinoapp.view.mypage.MypageMenuListener mDelegate;
    @Nullable
    private java.lang.Boolean mIsUnread;
    @Nullable
    private app.navigation8.Navigation mNavigation;
    @Nullable
    private jp.miratia.dto.notification.NotificationContentDTO mNotification;
    private long mDirtyFlags = -1L;

    public NotificationItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private NotificationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.delegate == variableId) {
            setDelegate((jp.miratia.kinarinoapp.view.mypage.MypageMenuListener) variable);
        }
        else if (BR.isUnread == variableId) {
            setIsUnread((java.lang.Boolean) variable);
        }
        else if (BR.navigation == variableId) {
            setNavigation((app.navigation8.Navigation) variable);
        }
        else if (BR.notification == variableId) {
            setNotification((jp.miratia.dto.notification.NotificationContentDTO) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDelegate(@Nullable jp.miratia.kinarinoapp.view.mypage.MypageMenuListener delegate) {
        this.mDelegate = delegate;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.delegate);
        super.requestRebind();
    }

    public void setIsUnread(@Nullable java.lang.Boolean isUnread) {
        this.mIsUnread = isUnread;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isUnread);
        super.requestRebind();
    }

    public void setNavigation(@Nullable app.navigation8.Navigation navigation) {
        this.mNavigation = navigation;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.navigation);
        super.requestRebind();
    }

    public void setNotification(@Nullable jp.miratia.dto.notification.NotificationContentDTO notification) {
        this.mNotification = notification;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.notification);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
