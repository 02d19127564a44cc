package notification;

import jp.miratia.dto.core.NotificationTextLinkDTO;

/**
 * Receives the tap on a notification text link row. The link is passed as the row holds it, so it
 * may be null.
 */
public interface NotificationLinkHandler {

  void onNotificationLinkClick(NotificationTextLinkDTO notificationTextLinkDTO);
}
