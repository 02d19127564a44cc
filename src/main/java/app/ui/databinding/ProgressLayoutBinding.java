/*
 * Gives typed access to the five child views of the progress layout under a FrameLayout root,
 * which is either inflated here or already inflated elsewhere. `inflate` builds the view tree and
 * then hands it to `bind`. `bind` looks up each child by ID and returns a binding only when all
 * five are present. The binding holds plain references set once in the constructor and has no
 * update logic of its own.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.navigation6.ViewIds;
import app.navigation6.LayoutIds;

public final class ProgressLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView actionText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * Private, so instances come only from `bind` after every child lookup has succeeded; each
     * field is non-null as a result.
     */
    private ProgressLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView actionText,
            @NonNull LinearLayout contentLayout, @NonNull ProgressBar progressBar,
            @NonNull TextView subtitleText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.actionText = actionText;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that `bind` receives the layout's own root rather than the
        // parent. When attachToParent is true, the parent must be non-null for the addView call
        // that follows.
        View root = inflater.inflate(LayoutIds.progressLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressLayoutBinding bind(@NonNull View rootView) {
        // `id` is set before each lookup so that, after a break, it still holds the ID of the
        // first child that was not found.
        int id;
        // The labeled block lets each failed lookup jump straight to the error path. Lookups run
        // in the order actionText, contentLayout, progressBar, subtitleText, titleText, so only
        // the first missing one is reported.
        missingId: {
            id = ViewIds.actionText;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = ViewIds.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so `bind` expects a view whose root type matches
            // the layout's root.
            return new ProgressLayoutBinding((FrameLayout) rootView, actionText, contentLayout,
                    progressBar, subtitleText, titleText);
        }
        // Turns the numeric ID left by the failed lookup into its resource name, so the exception
        // message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
