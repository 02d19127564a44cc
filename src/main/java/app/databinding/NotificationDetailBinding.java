/*
 * Abstract data-binding base holding four bindable variables for a subclass to assign and bind: a
 * menu listener, a notification content object, a navigation value and a nullable Boolean.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.notification.NotificationContentDTO;
import jp.miratia.kinarinoapp.view.mypage.MypageMenuListener;
import app.navigation8.Navigation;

public abstract class NotificationDetailBinding extends ViewDataBinding {

    protected MypageMenuListener myPageHandler;

    protected NotificationContentDTO notification;

    protected Navigation bookmarkState;

    protected Boolean highlighted;

    protected NotificationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
