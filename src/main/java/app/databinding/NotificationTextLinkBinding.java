/*
 * Binds a notification text link shown as a tappable frame with a bold title, an image area shown
 * only when the DTO asks for it, and an icon view shown when the style needs an indicator.
 * setNotificationLink and setLinkHandler store their value, set bit 0 or bit 1 and request a
 * rebind. executeBindings derives theme icon, colours, underline, gravity, image URL and aspect
 * ratio from the DTO and applies them. The handler is never used while binding; it is read only on
 * a click, which hands it the current link.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import app.common2.ThemeResourcesKt;
import app.callback.ClickHandler;
import jp.miratia.dto.core.ImageDTO;
import jp.miratia.dto.core.NotificationTextLinkDTO;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import notification.NotificationLinkHandler;

public class NotificationTextLinkBinding extends NotificationLinkBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;

    // bit 0: notification link, bit 1: link handler, bit 2: full rebind
    private long dirtyFlags = -1L;
    private final FrameLayout frameLayout;
    private final RelativeLayout imageContainer;
    private final RelativeLayout contentContainer;
    private final ImageView imageView;
    private final TextView titleTextView;
    /**
     * One listener, id 1, is set on the root frame; onClick does not read the id.
     */
    private final View.OnClickListener clickListener;

    public NotificationTextLinkBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 7, includedLayouts, viewsWithIds));
    }

    private NotificationTextLinkBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 6 and 3 become linkImage and linkLayout in the superclass. Their tags are
        // therefore cleared after the super call.
        super(bindingComponent, view, 0,
                (ImageView) bindings[6],
                (ConstraintLayout) bindings[3]);

        linkImage.setTag(null);
        linkLayout.setTag(null);
        frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);
        imageContainer = (RelativeLayout) bindings[1];
        imageContainer.setTag(null);
        contentContainer = (RelativeLayout) bindings[2];
        contentContainer.setTag(null);
        imageView = (ImageView) bindings[4];
        imageView.setTag(null);
        titleTextView = (TextView) bindings[5];
        titleTextView.setTag(null);
        setRootTag(view);
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Id 118 selects the link DTO and 51 the handler; other ids return false, and a value of the
     * wrong type fails its cast.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = false;
        if (118 == variableId) {
            setNotificationLink((NotificationTextLinkDTO) value);
            handled = true;
        } else if (51 == variableId) {
            setLinkHandler((NotificationLinkHandler) value);
            handled = true;
        }
        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        NotificationTextLinkDTO notificationLink = this.notificationLink;
        String title = null;
        String imageUrl = null;
        float aspectRatio = 0.0f;
        int align = 0;
        int iconRes = 0;
        int linkColor = 0;
        int textColor = 0;
        boolean needsIndicator = false;
        boolean needsUnderline = false;
        boolean shouldDisplayImage = false;

        // Mask 5 selects bit 0 (link) and bit 2 (full rebind). Bit 1 alone, from setLinkHandler,
        // matches neither this mask nor mask 4, so a handler change rebinds no view.
        long notificationLinkDirty = dirty & 5L;
        if (notificationLinkDirty != 0) {
            NotificationTextLinkDTO.StyleDTO style = null;
            ImageDTO image = null;
            Boolean displayFlag = null;
            // With a null link, title and URL stay null, aspect ratio and gravity stay 0, all
            // flags stay false, and the theme lookups below receive null.
            if (notificationLink != null) {
                style = notificationLink.getUnwrappedStyle();
                image = notificationLink.getImage();
                displayFlag = notificationLink.getShouldDisplayImage();
                title = notificationLink.getTitle();
            }
            NotificationTextLinkDTO.StyleDTO.Theme theme = null;
            NotificationTextLinkDTO.StyleDTO.Align aligning = null;
            if (style != null) {
                theme = style.getTheme();
                needsIndicator = style.getNeedsIndicator();
                aligning = style.getAlign();
            }
            if (image != null) {
                imageUrl = image.getUrl();
                aspectRatio = image.getAspectRatio();
            }
            // safeUnbox turns a null Boolean into false, so a missing display flag hides the image
            // area.
            shouldDisplayImage = ViewDataBinding.safeUnbox(displayFlag);
            // theme resources are resolved even when no theme is set
            iconRes = ThemeResourcesKt.themeIcon(theme);
            linkColor = ThemeResourcesKt.themeLinkColor(theme);
            textColor = ThemeResourcesKt.themeTextColor(theme);
            // Underlining depends on the theme alone; without a theme the title is set without
            // underline.
            if (theme != null) {
                needsUnderline = theme.getNeedsUnderline();
            }
            if (aligning != null) {
                align = aligning.getGravity();
            }
        }

        if (notificationLinkDirty != 0) {
            // The indicator is tinted with the theme's text colour, while the title below gets the
            // theme's link colour.
            ViewExt.setVisibleOrGone(linkImage, needsIndicator);
            ImageBindings.setTintColor(linkImage, textColor);
            ViewExt.setVisibleOrGone(linkLayout, shouldDisplayImage);
            ViewExtensionKt.setBackgroundDrawableRes(imageContainer, iconRes);
            contentContainer.setGravity(align);
            // With no image in the DTO these two calls receive a null URL and a ratio of 0.
            ImageBindings.loadImage(imageView, imageUrl);
            ViewExt.setAspectRatioWidth(imageView, aspectRatio);
            TextViewExtensions.setTextColorRes(titleTextView, linkColor);
            TextViewExtensions.setUnderlinableText(titleTextView, title, needsUnderline);
        }
        // The click listener and bold title depend on neither variable, so they are applied only
        // on a full rebind, which the constructor's invalidateAll guarantees for the first pass.
        if ((dirty & 0x4L) != 0) {
            frameLayout.setOnClickListener(clickListener);
            TextViewExtensions.setBoldStyle(titleTextView, true);
        }
    }

    /**
     * Reads both fields at click time. With a handler set, the link is passed on even when it is
     * null; with no handler the click is ignored.
     */
    @Override
    public final void onClick(int id, View view) {
        NotificationTextLinkDTO link = notificationLink;
        NotificationLinkHandler handler = linkHandler;
        if (handler != null) {
            handler.onNotificationLinkClick(link);
        }
    }

    @Override
    public void setLinkHandler(@Nullable NotificationLinkHandler handler) {
        // Stored before the bit is set so a click right after this call already reaches the new
        // handler.
        this.linkHandler = handler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setNotificationLink(@Nullable NotificationTextLinkDTO link) {
        this.notificationLink = link;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
}
