/*
 * Gives typed access to the four views of the thumbnail item layout, whose root is a
 * ConstraintLayout. inflate builds the layout detached from the parent, adds it by hand when
 * asked, and passes the new root to bind. bind looks up each child by id in a fixed order and
 * either builds the holder or throws an exception that names the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.miratia.kinarinoapp.R;

/**
 * View binding for thumbnail_item: the cover image, the PR logo and the two text lines.
 */
public final class ThumbnailItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView prLogo;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    private ThumbnailItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
            @NonNull ImageView prLogo, @NonNull TextView titleView, @NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.prLogo = prLogo;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThumbnailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the parent's layout parameters but returns the layout's own root
        // instead of the parent, so bind always receives that root; when attachToParent is true,
        // parent must not be null.
        View root = inflater.inflate(R.layout.thumbnail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThumbnailItemBinding bind(@NonNull View rootView) {
        // The id of the first view not found is named in the exception.
        int id = R.id.image_view;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.pr_logo;
            ImageView prLogo = ViewBindings.findChildViewById(rootView, id);
            if (prLogo != null) {
                id = R.id.title_view;
                TextView titleView = ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = R.id.subtitle_view;
                    TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleView != null) {
                        // The cast needs the root to be a ConstraintLayout; any other root fails
                        // with ClassCastException.
                        return new ThumbnailItemBinding((ConstraintLayout) rootView, imageView, prLogo, titleView, subtitleView);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
