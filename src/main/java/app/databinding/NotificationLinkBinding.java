/*
 * Abstract data-binding base for a notification link row. It exposes the link image and its
 * layout, keeps a link handler and link data in protected fields, and leaves both setters to
 * subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.core.NotificationTextLinkDTO;
import notification.NotificationLinkHandler;

public abstract class NotificationLinkBinding extends ViewDataBinding {
    public final ImageView linkImage;
    public final ConstraintLayout linkLayout;
    protected NotificationLinkHandler linkHandler;
    protected NotificationTextLinkDTO notificationLink;

    /**
     * The two views come from the subclass's binding array and are kept as public final fields for
     * callers to use directly.
     */
    protected NotificationLinkBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView linkImage, ConstraintLayout linkLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linkImage = linkImage;
        this.linkLayout = linkLayout;
    }

    public abstract void setLinkHandler(NotificationLinkHandler notificationLinkHandler);

    public abstract void setNotificationLink(NotificationTextLinkDTO notificationTextLinkDTO);
}
