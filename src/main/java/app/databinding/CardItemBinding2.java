/*
 * Binds a card layout whose root is a CardView by finding its image, title, details layout and
 * badge frame once, so callers use typed fields. bind looks up each child by id under the given
 * root and builds the binding only if all four exist. No inflate method is offered, so callers
 * inflate the layout themselves and pass its root to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class CardItemBinding2 implements ViewBinding {
    private final CardView rootView;

    public final ImageView image;

    public final TextView title;

    public final LinearLayout detailsLayout;

    public final FrameLayout badgeFrame;

    private CardItemBinding2(CardView rootView, ImageView image, TextView title,
            LinearLayout detailsLayout, FrameLayout badgeFrame) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.detailsLayout = detailsLayout;
        this.badgeFrame = badgeFrame;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static CardItemBinding2 bind(View rootView) {
        // Holds the id of the lookup in progress, so the error below names exactly the view that
        // was missing.
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.details_layout;
            LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = R.id.badge_frame;
            FrameLayout badgeFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (badgeFrame == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a CardView.
            return new CardItemBinding2((CardView) rootView, image, title, detailsLayout,
                    badgeFrame);
        }
        // Reached only through a break, so the first missing id in lookup order is the one
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
