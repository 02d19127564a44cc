/*
 * View binding for the text_button layout: a LinearLayout root with a title TextView and an
 * AppCompatButton. inflate creates the view and hands it to bind. bind finds both children by id
 * and returns the binding, or throws a NullPointerException that carries the resource name of the
 * first view it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.miratia.kinarinoapp.R;

public final class TextButtonBinding implements ViewBinding {

    @NonNull
    public final AppCompatButton button;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView titleView;

    private TextButtonBinding(@NonNull final LinearLayout rootView, @NonNull final TextView titleView, @NonNull final AppCompatButton button) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.button = button;
    }

    @NonNull
    public static app.databinding.TextButtonBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The inflater is passed false and attaching is done by addView, so a non-null parent is
        // needed when attachToParent is true.
        final View root = inflater.inflate(R.layout.text_button, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static app.databinding.TextButtonBinding bind(@NonNull final View rootView) {
        final int id;
        final TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleView);
        // titleView is checked before button, so if both are missing the error names titleView.
        if(titleView == null) {
            id = R.id.titleView;
        } else {
            final AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.button);
            if(button == null) {
                id = R.id.button;
            } else {
                // The root cast throws ClassCastException if the layout root is not a
                // LinearLayout.
                return new app.databinding.TextButtonBinding((LinearLayout)rootView, titleView, button);
            }
        }

        final String missingId;
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
