/*
 * Binds a list-item layout whose root is a LinearLayout by looking up six required child views and
 * holding them as public fields. bind is the only way to build it: it checks each child in turn
 * and either returns the filled binding or throws, naming the first view it could not find.
 * getRoot returns the root view that was given to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class ContentItemBinding implements ViewBinding {

    private final LinearLayout rootLayout;

    public final ImageView imageView;

    public final LinearLayout contentLayout;

    public final ImageView iconView;

    public final ImageView badgeView;

    public final TextView titleText;

    public final TextView subtitleText;

    private ContentItemBinding(
            LinearLayout rootLayout,
            ImageView imageView,
            LinearLayout contentLayout,
            ImageView iconView,
            ImageView badgeView,
            TextView titleText,
            TextView subtitleText
    ) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Each step stores the id it is about to look up in id before searching, so after any failed
     * lookup id still names that view; for example, if image_view_2 is found but root_layout is
     * not, the message names root_layout. Field names differ from the ids: contentLayout is
     * root_layout, badgeView is icon_view and subtitleText is date_view.
     */
    public static ContentItemBinding bind(View rootView) {
        int id = R.id.image_view_2;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_view_2);
        if (imageView != null) {
            id = R.id.root_layout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.root_layout);
            if (contentLayout != null) {
                id = R.id.icon_view_3;
                ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_view_3);
                if (iconView != null) {
                    id = R.id.icon_view;
                    ImageView badgeView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_view);
                    if (badgeView != null) {
                        id = R.id.title_text_2;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text_2);
                        if (titleText != null) {
                            id = R.id.date_view;
                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.date_view);
                            if (subtitleText != null) {
                                // The root itself is cast to LinearLayout, so a root of another
                                // type fails here with a ClassCastException.
                                return new ContentItemBinding((LinearLayout) rootView,
                                        imageView, contentLayout, iconView, badgeView, titleText,
                                        subtitleText);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
