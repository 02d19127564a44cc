/*
 * Data binding for a notification row with four variables: a delegate, an unread flag, a
 * navigation target and a notification DTO. Each setter records a dirty bit and requests a rebind.
 * executeBindings consumes the bits and updates only the affected views: the unread flag drives
 * the row background, and the DTO drives the three texts and whether the row is clickable. Clicks
 * arrive through a ClickHandler created with source id 1 and are routed to onClick, which reads
 * the delegate and navigation at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;

/**
 * Binding of mypage_notifications_item: a my page notification row showing the notification's
 * title, body and date, tinted while unread; a tap hands the row's navigation to the delegate.
 * Dirty bits: 0x1 delegate, 0x2 isUnread, 0x4 navigation, 0x8 notification, 0x10 a full rebind.
 */
public class NotificationItemBinding extends ViewDataBinding implements app.callback.ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView bodyText;
    @NonNull
    private final TextView dateText;
    @Nullable
    private jp.miratia.kinarinoapp.view.mypage.MypageMenuListener mDelegate;
    @Nullable
    private java.lang.Boolean mIsUnread;
    @Nullable
    private app.navigation8.Navigation mNavigation;
    @Nullable
    private jp.miratia.dto.notification.NotificationContentDTO mNotification;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Starts at -1 so the binding counts as pending from construction; invalidateAll then narrows
     * it to the full-rebind bit 0x10.
     */
    private long mDirtyFlags = -1L;

    public NotificationItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped, the LinearLayout root and its three TextViews in order. They are
        // found by binding tags, since no view ids are listed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NotificationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.bodyText = (TextView) bindings[2];
        this.bodyText.setTag(null);
        this.dateText = (TextView) bindings[3];
        this.dateText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.callback.ClickHandler(this, 1);
        // mCallback1 is assigned before this call, so any pass it triggers finds the click handler
        // already set.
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
        // Returns true for the four known BR ids and false otherwise; an unknown id changes
        // nothing.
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

    /**
     * Bit 0x1 is tested by no branch of executeBindings. The new delegate takes effect through
     * onClick, which reads mDelegate when the row is clicked.
     */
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

    /**
     * Bit 0x4 affects no view; onClick reads mNavigation at click time.
     */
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
        // The fields are copied to locals after the flags are taken, so the whole pass works on
        // one consistent set of values.
        java.lang.Boolean isUnread = mIsUnread;
        jp.miratia.dto.notification.NotificationContentDTO notification = mNotification;
        java.lang.String notificationTitle = null;
        java.lang.String notificationBody = null;
        java.lang.String notificationDate = null;
        boolean notificationIsClickable = false;
        boolean isUnreadBoolean = false;
        int rowColor = 0;

        // The mask 0x18 matches a changed notification (0x8) or a full rebind (0x10). A null
        // notification leaves the locals at their defaults, so null texts and a clickable value of
        // false go to the adapters below.
        if ((dirtyFlags & 0x18L) != 0) {
            if (notification != null) {
                // read notification.title
                notificationTitle = notification.getTitle();
                // read notification.body
                notificationBody = notification.getBody();
                // read notification.date
                notificationDate = notification.getDate();
                // read notification.isClickable
                notificationIsClickable = notification.isClickable();
            }
        }
        // The mask 0x12 matches a changed isUnread (0x2) or a full rebind. safeUnbox turns a null
        // isUnread into false, so null selects the white background and true selects the unread
        // color.
        if ((dirtyFlags & 0x12L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(isUnread)
            isUnreadBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isUnread);
            // isUnread ? @color/mypage_notification_unread : @color/white
            rowColor = isUnreadBoolean ? getColorFromResource(mboundView0, R.color.mypage_notification_unread)
                    : getColorFromResource(mboundView0, R.color.white);
        }
        // Repeats the 0x12 test so the background is set only in passes that computed rowColor; in
        // any other pass rowColor would still be 0.
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(rowColor));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The click handler and the DTO's clickable flag are applied again together whenever
            // the notification changes or a full rebind runs.
            app.binding.adapter.ClickBindingAdapter.setClickable(this.mboundView0, mCallback1, notificationIsClickable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, notificationTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, notificationBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, notificationDate);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // delegate
        jp.miratia.kinarinoapp.view.mypage.MypageMenuListener delegate = mDelegate;
        // navigation
        app.navigation8.Navigation navigation = mNavigation;
        // delegate != null
        boolean delegateJavaLangObjectNull = (delegate) != (null);

        // A click with no delegate set does nothing. When a delegate is set, navigation is passed
        // to it even if null.
        if (delegateJavaLangObjectNull) {
            delegate.onCardSelected(navigation);
        }
    }
}
