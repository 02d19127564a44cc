/*
 * Holds typed references to every view of the activity_layout resource: a FrameLayout root with a
 * back button, toolbar, title, divider, banner and content frames, left, center and right
 * containers with their icons and labels, and a footer. Callers get an instance from inflate,
 * which inflates the layout and hands the root to bind, or call bind directly on a root that is
 * already inflated. bind looks up each child by id in a fixed order, and the private constructor
 * only stores what it found. Every public field is therefore non-null once an instance exists, and
 * the class keeps no other state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.miratia.kinarinoapp.R;

public final class ActivityLayoutBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the view that was passed to bind, cast to FrameLayout.
     */
    private final FrameLayout rootView;

    public final ImageButton backButton;

    public final FrameLayout bannerFrame;

    public final FrameLayout contentFrame;

    public final TextView titleText;

    public final LinearLayout leftContainer;

    public final AppCompatImageView leftIcon;

    public final TextView leftLabel;

    public final LinearLayout centerContainer;

    public final LinearLayout rightContainer;

    public final AppCompatImageView rightIcon;

    public final TextView rightLabel;

    public final View dividerView;

    public final Toolbar toolbar;

    public final LinearLayout footerContainer;

    private ActivityLayoutBinding(FrameLayout rootView,
             ImageButton backButton,
             FrameLayout contentFrame,
             Toolbar toolbar,
             TextView titleText,
             View dividerView,
             FrameLayout bannerFrame,
             LinearLayout leftContainer,
             LinearLayout rightContainer,
             AppCompatImageView leftIcon,
             TextView leftLabel,
             LinearLayout centerContainer,
             AppCompatImageView rightIcon,
             TextView rightLabel,
             LinearLayout footerContainer) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.bannerFrame = bannerFrame;
        this.contentFrame = contentFrame;
        this.titleText = titleText;
        this.leftContainer = leftContainer;
        this.leftIcon = leftIcon;
        this.leftLabel = leftLabel;
        this.centerContainer = centerContainer;
        this.rightContainer = rightContainer;
        this.rightIcon = rightIcon;
        this.rightLabel = rightLabel;
        this.dividerView = dividerView;
        this.toolbar = toolbar;
        this.footerContainer = footerContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is
     * attached nowhere.
     */
    public static ActivityLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here; parent only lets the inflater build layout parameters
        // for that container, and attaching is done separately in the next step.
        View root = inflater.inflate(R.layout.activity_layout, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a required view is missing, the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    /**
     * Looks up fourteen child views in order, and the first one not found ends the labeled block
     * so the later lookups are skipped. For example, if both toolbar and footer_container are
     * absent, the error names toolbar because it is checked first.
     */
    public static ActivityLayoutBinding bind(View rootView) {
        // id keeps the last looked-up view id for the error message
        int id;
        // Each break jumps past the return to the error path after the block, so only a full set
        // of views reaches the constructor.
        missingId: {
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.banner_frame;
            FrameLayout bannerFrame = ViewBindings.findChildViewById(rootView, id);
            if (bannerFrame == null) {
                break missingId;
            }

            id = R.id.left_container;
            LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftContainer == null) {
                break missingId;
            }

            id = R.id.right_container;
            LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightContainer == null) {
                break missingId;
            }

            id = R.id.left_icon;
            AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.left_label;
            TextView leftLabel = ViewBindings.findChildViewById(rootView, id);
            if (leftLabel == null) {
                break missingId;
            }

            id = R.id.center_container;
            LinearLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
            if (centerContainer == null) {
                break missingId;
            }

            id = R.id.right_icon;
            AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.right_label;
            TextView rightLabel = ViewBindings.findChildViewById(rootView, id);
            if (rightLabel == null) {
                break missingId;
            }

            id = R.id.footer_container;
            LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new ActivityLayoutBinding((FrameLayout) rootView, backButton, contentFrame,
                    toolbar, titleText, dividerView, bannerFrame, leftContainer, rightContainer,
                    leftIcon, leftLabel, centerContainer, rightIcon, rightLabel, footerContainer);
        }
        // Turns the numeric id of the failed lookup into its resource name so the message says
        // which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException at bind time, not during inflation.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
