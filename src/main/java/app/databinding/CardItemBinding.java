/*
 * Wraps a card layout's views for view binding. bind looks up the header include, image, title
 * text and footer include under the root card, wraps the two includes in their own bindings and
 * returns an object exposing them. The root is cast straight to CardView, so it must be one.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import jp.miratia.kinarinoapp.R;

public final class CardItemBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final SimpleIconTextBinding header;

    @NonNull
    public final ImageView image;

    @NonNull
    public final BooleanStringBinding footer;

    @NonNull
    public final TextView title;

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    private CardItemBinding(@NonNull CardView cardView, @NonNull SimpleIconTextBinding header, @NonNull ImageView image, @NonNull TextView title, @NonNull BooleanStringBinding footer) {
        rootView = cardView;
        this.header = header;
        this.image = image;
        this.title = title;
        this.footer = footer;
    }


    /**
     * Lookups run in order: header, icon, date, footer. The first missing view sets id to its
     * resource, and the method throws a NullPointerException naming it; a missing date_view, for
     * example, reports date_view even though header and icon were found.
     */
    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        View child2131362057 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.view_7f0a0109);
        SimpleIconTextBinding inflate;
        int id;
        if (child2131362057 != null) {
            inflate = SimpleIconTextBinding.bind(child2131362057);
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.icon_view);
            if (imageView != null) {
                // The date_view TextView becomes the title field.
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.date_view);
                if (textView != null) {
                    id = R.id.view_7f0a04b5;
                    View child2131362997 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (child2131362997 != null) {
                        BooleanStringBinding inflate2 = BooleanStringBinding.inflate(child2131362997);
                        return new CardItemBinding((CardView) rootView, inflate, imageView, textView, inflate2);
                    }
                } else {
                    id = R.id.date_view;
                }
            } else {
                id = R.id.icon_view;
            }
        } else {
            id = R.id.view_7f0a0109;
        }
        NullPointerException th = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        throw th;
    }
}
