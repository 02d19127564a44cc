/*
 * Binds the views of the content_layout resource by id into final fields, without data binding
 * variables. inflate builds the view tree and hands it to bind. bind looks up the title,
 * container, footer and description children in turn and stops with an error naming the first one
 * that is absent. The root RelativeLayout also serves as contentLayout, and getRoot returns it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.miratia.kinarinoapp.R;

public final class ContentLayoutBinding implements ViewBinding {
    private final RelativeLayout rootLayout;

    public final FrameLayout container;

    public final RelativeLayout contentLayout;

    public final RelativeLayout footerLayout;

    public final TextView descriptionText;

    public final TextView titleText;

    private ContentLayoutBinding(RelativeLayout rootLayout, TextView titleText, FrameLayout container, RelativeLayout contentLayout, RelativeLayout footerLayout, TextView descriptionText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.container = container;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.descriptionText = descriptionText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public static ContentLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false still lets parent supply layout params, and the view
        // is added by hand only if asked; when attachToParent is true, parent must not be null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.content_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContentLayoutBinding bind(View root) {
        // id holds the last looked-up view id so a missing one can be reported
        int id;
        // The labeled block lets each failed lookup jump straight to the error path below, with id
        // still naming the lookup that failed; only a complete set of views reaches the return.
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(root, id);
            if (container == null) {
                break missingId;
            }

            // No lookup is made here: the root itself is used as contentLayout, so root must be a
            // RelativeLayout or the cast throws ClassCastException.
            RelativeLayout contentLayout = (RelativeLayout) root;

            id = R.id.footer_layout;
            RelativeLayout footerLayout = ViewBindings.findChildViewById(root, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(root, id);
            if (descriptionText == null) {
                break missingId;
            }

            return new ContentLayoutBinding((RelativeLayout) root, titleText, container,
                    contentLayout, footerLayout, descriptionText);
        }
        // getResourceName turns the numeric id of the failed lookup into its resource name for the
        // exception message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
