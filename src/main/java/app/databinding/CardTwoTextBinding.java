/*
 * Binds the two required text views of a card layout whose root must be a CardView, and exposes
 * that root through getRoot. bind builds the instance only after both children are found by id.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import jp.miratia.kinarinoapp.R;

public final class CardTwoTextBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    private CardTwoTextBinding(@NonNull CardView rootView, @NonNull TextView subtitleView,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @NonNull
    public static CardTwoTextBinding bind(@NonNull View view) {
        int id;
        // titleView is looked up before subtitleView and id holds the one being tried, so the
        // exception names the first child that is not found.
        missingId:
        {
            id = R.id.titleView;
            TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.titleView);
            if (titleView != null) {
                id = R.id.subtitleView;
                TextView subtitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.subtitleView);
                if (subtitleView != null) {
                    // Throws ClassCastException when the bound root is not a CardView.
                    return new CardTwoTextBinding((CardView) view, subtitleView, titleView);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }
}
