/*
 * Binds a card layout whose root must be a CardView and exposes three child views found by id.
 * bind looks them up in a fixed order: body, thumbnail, then caption. On the first miss it turns
 * the id it was checking into a resource name for the exception message. getRoot returns the root
 * as cast in bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.miratia.kinarinoapp.R;

public final class CardItemBinding5 implements ViewBinding {

    @NonNull
    private final CardView cardView;

    @NonNull
    public final View bodyView;

    @NonNull
    public final ImageView thumbnailView;

    @NonNull
    public final TextView captionView;

    private CardItemBinding5(
            @NonNull final CardView cardview,
            @NonNull final View body,
            @NonNull final ImageView thumbnail,
            @NonNull final TextView caption
    ) {
        this.cardView = cardview;
        this.bodyView = body;
        this.thumbnailView = thumbnail;
        this.captionView = caption;
    }

    @NonNull
    public static CardItemBinding5 bind(@NonNull final View rootView) {
        // id is declared outside the labeled block so it still holds the failing id after a break,
        // e.g. if body and thumbnail are found but caption is not, id equals R.id.caption when the
        // message is built.
        int id;
        missingId:
        {
            id = R.id.body;
            final View body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }
            id = R.id.thumbnail;
            // The cast throws ClassCastException if the view with this id is not an ImageView; the
            // caption cast below works the same way.
            final ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }
            id = R.id.caption;
            final TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }
            // Casting the root throws ClassCastException unless the layout's root is a CardView.
            return new CardItemBinding5((CardView) rootView, body, thumbnail, caption);
        }
        final String missingId1 = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return cardView;
    }
}
