/*
 * View binding for the text_and_include layout: a LinearLayout root holding a title TextView and
 * an included layout bound as PromotionModalBinding4. Both inflate overloads create the view and
 * pass it to bind. bind looks up each child by id and either builds the binding or throws a
 * NullPointerException that names the first view it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.miratia.kinarinoapp.R;

public final class TextAndIncludeBinding implements ViewBinding {

    @NonNull
    public final PromotionModalBinding4 contentBinding;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView titleView;

    private TextAndIncludeBinding(@NonNull final LinearLayout rootView, @NonNull final TextView titleView, @NonNull final PromotionModalBinding4 contentBinding) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.contentBinding = contentBinding;
    }

    @NonNull
    public static app.databinding.TextAndIncludeBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static app.databinding.TextAndIncludeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The inflater is passed false and attaching is done by addView, so a non-null parent is
        // needed when attachToParent is true.
        final View root = inflater.inflate(R.layout.text_and_include, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static app.databinding.TextAndIncludeBinding bind(@NonNull final View rootView) {
        final int id;
        // Lookups run in a fixed order and the first null decides which id is reported, so a
        // layout missing both views reports titleView.
        final TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleView);
        if(titleView == null) {
            id = R.id.titleView;
        } else {
            final View contentBinding = ViewBindings.findChildViewById(rootView, R.id.contentBinding);
            if(contentBinding == null) {
                id = R.id.contentBinding;
            } else {
                // The include's root, found by the contentBinding id, is bound as its own layout
                // and nested in this binding.
                final PromotionModalBinding4 contentBinding2 = PromotionModalBinding4.bind(contentBinding);
                return new app.databinding.TextAndIncludeBinding((LinearLayout)rootView, titleView, contentBinding2);
            }
        }

        final String missingId;
        // The message carries the resource name instead of the numeric id.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
