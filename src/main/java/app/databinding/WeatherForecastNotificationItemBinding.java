/*
 * Binds a weather forecast notification into a ConstraintLayout row and wires two tappable views
 * to a weather forecast detail view handler. setNotification and setHandler store their values on
 * the base class and set dirty bits 0x1 and 0x2, while invalidateAll sets 0x4. executeBindings
 * reads the notification's image url, title and text and pushes them into the title view, the icon
 * view and a plain TextView. It attaches the click listeners only on a full invalidation. onClick
 * dispatches on each listener's source id and looks up the handler at tap time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.R;

public class WeatherForecastNotificationItemBinding extends WeatherForecastNotificationBinding implements app.callback.ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The switch has an id but no expression, so this table places it in slot 6, from which it
        // goes to the parent constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notification_switch, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
        @NonNull
    private final android.widget.TextView mboundView3;
        /**
         * In this class this view only receives setTag and a click listener.
         */
        @Nullable
    private final android.view.View mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback107;
    private final android.view.View.OnClickListener mCallback108;

    private long mDirtyFlags = -1;

    public WeatherForecastNotificationItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six views at indexes 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WeatherForecastNotificationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the ImageViews from slots 5 and 2, the title TextView from slot 1
        // and the switch from slot 6; slots 0, 3 and 4 are kept here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            );
        this.arrowView.setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback107 = new app.callback.ClickHandler(this, 2);
        mCallback108 = new app.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the notification, 0x2 the handler and 0x4 a full invalidation.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 54 sets the notification and 51 the handler; any other id returns false.
            if (54 == variableId) {
                setNotification((jp.miratia.dto.weatherforecast.WeatherForecastNotificationDTO) variable);
            }
            else if (51 == variableId) {
                setHandler((jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setNotification(@Nullable jp.miratia.dto.weatherforecast.WeatherForecastNotificationDTO Notification) {
        this.weatherNotification = Notification;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
            case 1 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.miratia.dto.weatherforecast.WeatherForecastNotificationDTO notification = this.weatherNotification;
        java.lang.String notificationImageUrl = null;
        java.lang.String notificationTitle = null;
        java.lang.String notificationText = null;

        // Mask 0x5 covers the notification or a full invalidation; a null notification leaves all
        // three strings null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (notification != null) {
                    // read notification.imageUrl
                    notificationImageUrl = notification.getImageUrl();
                    // read notification.title
                    notificationTitle = notification.getTitle();
                    // read notification.text
                    notificationText = notification.getText();
                }
        }
        // Listeners are attached only on a full invalidation. setHandler alone yields 0x2, which
        // matches neither 0x4 nor 0x5, so no view changes and the new handler is picked up at the
        // next tap.
        if ((dirtyFlags & 0x4L) != 0) {

            this.arrowView.setOnClickListener(mCallback107);
            this.mboundView4.setOnClickListener(mCallback108);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, notificationTitle);
            // The icon url, possibly null, is handed to ImageBindings.loadImage along with the
            // icon view.
            app.common2.ImageBindings.loadImage(this.iconView, notificationImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, notificationText);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // A source id other than 1 or 2 matches no case and has no effect.
        switch(sourceId) {
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView handler = this.handler;


                handlerJavaLangObjectNull = (handler) != (null);
                // With no handler set, the tap is ignored.
                if (handlerJavaLangObjectNull) {


                    handler.onRetry();
                }
                break;
            }
            case 1: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView handler = this.handler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.showEmptyState();
                }
                break;
            }
        }
    }
}
