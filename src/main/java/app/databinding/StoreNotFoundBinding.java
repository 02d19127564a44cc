/*
 * Wraps an inflated layout with direct references to its toolbar and two text views. inflate
 * creates the view hierarchy and optionally attaches it, then bind looks up each child by id and
 * builds the holder. bind fails at once if any of the three views is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.miratia.kinarinoapp.R;

/**
 * View binding for the store-not-found screen: a toolbar over a title and a message.
 */
public final class StoreNotFoundBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    private StoreNotFoundBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
            @NonNull TextView titleText, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreNotFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflated with attach false and added by hand, so the returned view is the layout root
        // rather than the parent, which bind needs.
        View view = inflater.inflate(R.layout.store_not_found, root, false);
        if (attachToRoot) {
            // attachToRoot true requires a non-null root.
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static StoreNotFoundBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the first
        // missing view. The checks run toolbar, titleText, then messageText.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            // The cast requires the root view to be a LinearLayout, and any other root throws
            // ClassCastException.
            return new StoreNotFoundBinding((LinearLayout) rootView, toolbar, titleText, messageText);
        }
        // The resource name turns the numeric id into a readable name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
