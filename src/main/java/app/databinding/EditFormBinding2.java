/*
 * Creates a typed holder for the views of the edit form layout, either by inflating the layout or
 * from an existing view. Both inflate methods end in bind. bind looks up ten required children by
 * id in a fixed order and stops at the first one that is absent. The id of the last lookup is kept
 * in a variable outside the labelled block, so the thrown NullPointerException names the resource
 * that was not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.component.core.util.loadingview.LoadingView;
import jp.miratia.kinarinoapp.R;

/**
 * Holds the views of R.layout.edit_form2. Every field is non-null, because bind throws if any of
 * the views is missing.
 */
public final class EditFormBinding2 implements ViewBinding {
    /**
     * This is the layout root returned by getRoot. bind casts the given view to LinearLayout, so a
     * root of another type throws ClassCastException.
     */
    private final LinearLayout rootView;
    public final TextView titleView; public final ScrollView scrollView; public final TextInputLayout nameLayout; public final TextInputEditText nameInput; public final TextInputEditText confirmInput; public final AppCompatButton submitButton; public final Toolbar toolbar; public final LoadingView loadingView; public final TextView footerView; public final TextInputLayout footerLayout;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private EditFormBinding2(LinearLayout root, TextView titleView, ScrollView scrollView, TextInputLayout nameLayout, TextInputEditText nameInput, TextInputEditText confirmInput, AppCompatButton submitButton, Toolbar toolbar, LoadingView loadingView, TextView footerView, TextInputLayout footerLayout) {
        this.rootView = root;
        this.titleView = titleView; this.scrollView = scrollView; this.nameLayout = nameLayout; this.nameInput = nameInput; this.confirmInput = confirmInput; this.submitButton = submitButton; this.toolbar = toolbar; this.loadingView = loadingView; this.footerView = footerView; this.footerLayout = footerLayout;
    }

    public static EditFormBinding2 inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the result to a
        // view hierarchy.
        return inflate(inflater, null, false);
    }

    public static EditFormBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always passes false, so inflate returns the layout's own root rather than the parent;
        // the parent is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.edit_form2, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditFormBinding2 bind(View rootView) {
        int id;
        // Any break leaves the block with id set to the view that was not found. The successful
        // path returns before it reaches the code after the block.
        missingId: {
            // id is updated before each lookup, so it names the view being searched when that
            // lookup fails.
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scroller = ViewBindings.findChildViewById(rootView, id);
            if (scroller == null) {
                break missingId;
            }

            id = R.id.name_layout;
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            id = R.id.name_input;
            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.confirm_input;
            TextInputEditText confirmInput = ViewBindings.findChildViewById(rootView, id);
            if (confirmInput == null) {
                break missingId;
            }

            id = R.id.submit_button;
            AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.footer_view;
            TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = R.id.footer_layout;
            TextInputLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeeded.
            return new EditFormBinding2((LinearLayout) rootView, titleView, scroller, nameLayout, nameInput, confirmInput, submitButton, toolbar, loader, footerView, footerLayout);
        }
        // getResourceName gives the full resource name for the message. For example, if only
        // footer_layout is absent, the message carries the name of R.id.footer_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
