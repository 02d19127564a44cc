package notification;

import jp.miratia.dto.core.NotificationTextLinkDTO;

/**
 * Receives the tap on a notice row's link. The screen that lists the notice decides where the link
 * leads.
 */
public interface NotificationLinkHandler {

    void onNotificationLinkClick(NotificationTextLinkDTO notificationTextLinkDTO);
}
