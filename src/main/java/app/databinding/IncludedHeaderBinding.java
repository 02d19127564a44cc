/*
 * View binding for the included_header layout, whose root is a LinearLayout holding seven text
 * views and two image views. inflate builds the layout and passes its root to bind. bind looks up
 * the nine children by ID in a fixed order and either returns a binding with every view set or
 * throws naming the first ID that was absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class IncludedHeaderBinding implements ViewBinding {
    /**
     * Layout root, cast from the view passed to bind. The cast runs only after all nine lookups
     * have succeeded.
     */
    private final LinearLayout rootView;

    public final TextView primaryLabel;

    public final TextView secondaryLabel;

    public final TextView tertiaryLabel;

    public final TextView quaternaryLabel;

    public final TextView detailLabel;

    public final ImageView thumbnailImage;

    public final TextView captionLabel;

    public final ImageView iconImage;

    public final TextView badgeLabel;

    private IncludedHeaderBinding(LinearLayout rootView, TextView primaryLabel,
            TextView secondaryLabel, TextView tertiaryLabel,
            TextView quaternaryLabel, TextView detailLabel,
            ImageView thumbnailImage, TextView captionLabel,
            ImageView iconImage, TextView badgeLabel) {
        this.rootView = rootView;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.tertiaryLabel = tertiaryLabel;
        this.quaternaryLabel = quaternaryLabel;
        this.detailLabel = detailLabel;
        this.thumbnailImage = thumbnailImage;
        this.captionLabel = captionLabel;
        this.iconImage = iconImage;
        this.badgeLabel = badgeLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment.
     */
    public static IncludedHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IncludedHeaderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater itself never attaches the view. When attachToParent is true the view is
        // added with addView, which needs parent to be non-null, and bind always receives the
        // layout root.
        View root = inflater.inflate(R.layout.included_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IncludedHeaderBinding bind(View rootView) {
        // Stops at the first required child view that is missing.
        int id;
        // Every lookup writes its ID into id before searching, so breaking out leaves the missing
        // view's ID there. For example, if thumbnail_image is absent, the five labels before it
        // were found and id is R.id.thumbnail_image.
        missingId: {
            id = R.id.primary_label;
            TextView primaryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (primaryLabel == null) {
                break missingId;
            }

            id = R.id.secondary_label;
            TextView secondaryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryLabel == null) {
                break missingId;
            }

            id = R.id.tertiary_label;
            TextView tertiaryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tertiaryLabel == null) {
                break missingId;
            }

            id = R.id.quaternary_label;
            TextView quaternaryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (quaternaryLabel == null) {
                break missingId;
            }

            id = R.id.detail_label;
            TextView detailLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailLabel == null) {
                break missingId;
            }

            id = R.id.thumbnail_image;
            // Both image views are cast to ImageView, so a view of another class under this ID
            // throws ClassCastException rather than the missing-view exception.
            ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = R.id.caption_label;
            TextView captionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (captionLabel == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.badge_label;
            TextView badgeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (badgeLabel == null) {
                break missingId;
            }

            return new IncludedHeaderBinding((LinearLayout) rootView, primaryLabel, secondaryLabel,
                    tertiaryLabel, quaternaryLabel, detailLabel, thumbnailImage, captionLabel,
                    iconImage, badgeLabel);
        }
        // Converts the numeric ID to its package:type/entry name for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
