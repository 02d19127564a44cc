/*
 * View contract joining order-item clicks, LoadingView retries and NotificationLinkHandler, plus
 * one method that displays a message string.
 */
package jp.miratia.kinarinoapp.view.mypage;

import jp.miratia.component.core.util.loadingview.LoadingView;

import notification.NotificationLinkHandler;

public interface MypageView extends
        OrderItemListener,
        LoadingView.OnRetryListener,
        NotificationLinkHandler {

    void showMessage(String message);
}
