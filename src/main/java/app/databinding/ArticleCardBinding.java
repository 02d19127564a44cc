/*
 * View binding for a card layout rooted at a ConstraintLayout, with frames, rows, text views, a
 * progress bar, two AppCompatTextView buttons, a ShapeableImageView and a nested header. Only bind
 * is offered, so the caller inflates the layout itself and passes its root. bind finds sixteen
 * child views by ID in a fixed order and wraps the header_layout view in an IconLabelBinding. It
 * returns a binding holding them all, or throws with the missing view's resource name if any
 * lookup yields null, in which case no binding is built.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class ArticleCardBinding implements ViewBinding {
    /**
     * Root passed to bind, cast to ConstraintLayout. A root of another type fails the cast only
     * after every child lookup has succeeded.
     */
    private final ConstraintLayout rootView;

    public final AppCompatTextView actionButton;

    public final TextView captionText;

    public final FrameLayout leftFrame;

    public final FrameLayout rightFrame;

    public final LinearLayout bottomRow;

    public final TextView countText;

    public final ProgressBar progressBar;

    /**
     * A nested binding for the included header, not a plain view; the header's child views are
     * reached through this object's own fields.
     */
    public final IconLabelBinding headerLayout;

    public final ShapeableImageView avatarImage;

    public final AppCompatTextView moreButton;

    public final TextView statusText;

    public final TextView tagText;

    public final TextView timeText;

    public final TextView titleText;

    public final LinearLayout leftRow;

    public final LinearLayout rightRow;

    /**
     * Argument order differs from field declaration order, and each argument is stored in the
     * field of the same name. A new view therefore needs a matching parameter and assignment here
     * and a matching argument in the call at the end of bind.
     */
    private ArticleCardBinding(ConstraintLayout rootView,
            FrameLayout leftFrame, FrameLayout rightFrame,
            IconLabelBinding headerLayout, ShapeableImageView avatarImage,
            TextView titleText, TextView captionText,
            LinearLayout leftRow, LinearLayout rightRow,
            TextView tagText, TextView timeText, ProgressBar progressBar,
            AppCompatTextView actionButton, AppCompatTextView moreButton,
            LinearLayout bottomRow, TextView countText,
            TextView statusText) {
        this.rootView = rootView;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.headerLayout = headerLayout;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.captionText = captionText;
        this.leftRow = leftRow;
        this.rightRow = rightRow;
        this.tagText = tagText;
        this.timeText = timeText;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
        this.moreButton = moreButton;
        this.bottomRow = bottomRow;
        this.countText = countText;
        this.statusText = statusText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ArticleCardBinding bind(View rootView) {
        // Stops at the first required child view that is missing.
        int id;
        // The labeled block lets any missing view jump straight to the throw below, with id still
        // holding the ID last looked up. For example, if left_row is absent, id is R.id.left_row
        // and the six views before it have already been found.
        missingId: {
            id = R.id.left_frame;
            FrameLayout leftFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftFrame == null) {
                break missingId;
            }

            id = R.id.right_frame;
            FrameLayout rightFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightFrame == null) {
                break missingId;
            }

            id = R.id.header_layout;
            // Found as a plain View because it is only needed as the root handed to
            // IconLabelBinding.bind.
            View headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            // Wrapped only after the null check, so IconLabelBinding.bind never receives a null
            // view. Whatever that call does with the header's own children happens before the
            // remaining lookups.
            IconLabelBinding binding_headerLayout = IconLabelBinding.bind(headerLayout);

            id = R.id.avatar_image;
            ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.caption_text;
            TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.left_row;
            LinearLayout leftRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftRow == null) {
                break missingId;
            }

            id = R.id.right_row;
            LinearLayout rightRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightRow == null) {
                break missingId;
            }

            id = R.id.tag_text;
            TextView tagText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = R.id.time_text;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.action_button;
            AppCompatTextView actionButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.more_button;
            AppCompatTextView moreButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.bottom_row;
            LinearLayout bottomRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomRow == null) {
                break missingId;
            }

            id = R.id.count_text;
            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // Constructor arguments are passed by position, so swapping two views of the same type
            // here would compile but store the wrong views in the fields.
            return new ArticleCardBinding((ConstraintLayout) rootView, leftFrame, rightFrame,
                    binding_headerLayout, avatarImage, titleText, captionText, leftRow, rightRow,
                    tagText, timeText, progressBar, actionButton, moreButton, bottomRow, countText,
                    statusText);
        }
        // Reached only through a break; the message names the view in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
