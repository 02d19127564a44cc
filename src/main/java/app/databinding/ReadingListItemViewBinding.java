/*
 * View binding for a reading-list item. bind looks up twelve child views of the given root by id
 * in a fixed order and builds an instance that holds them as final fields next to the root. The
 * first id that is not found stops the search, and its resource name goes into the message of a
 * NullPointerException. A layout that lacks any of these views therefore fails at bind time rather
 * than on first use. getRoot returns the FrameLayout that was passed to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import jp.miratia.kinarinoapp.R;

public final class ReadingListItemViewBinding implements androidx.viewbinding.ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bookmarkContainer;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout authorContainer;

  @NonNull
  public final TextView authorNameView;

  @NonNull
  public final TextView authorTitleView;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final TextView footerTitleView;

  @NonNull
  public final TextView footerSubtitleView;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final AppCompatTextView labelView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout footerContainer;

  /**
   * Private, so instances come only from bind, after it has found every view.
   */
  private ReadingListItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout titleContainer, @NonNull FrameLayout bookmarkContainer,
      @NonNull AppCompatTextView labelView, @NonNull ImageView avatarImage,
      @NonNull LinearLayout authorContainer, @NonNull TextView authorNameView,
      @NonNull TextView authorTitleView, @NonNull View dividerView,
      @NonNull LinearLayout footerContainer, @NonNull ImageView footerIcon,
      @NonNull TextView footerTitleView, @NonNull TextView footerSubtitleView) {
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.bookmarkContainer = bookmarkContainer;
    this.labelView = labelView;
    this.avatarImage = avatarImage;
    this.authorContainer = authorContainer;
    this.authorNameView = authorNameView;
    this.authorTitleView = authorTitleView;
    this.dividerView = dividerView;
    this.footerContainer = footerContainer;
    this.footerIcon = footerIcon;
    this.footerTitleView = footerTitleView;
    this.footerSubtitleView = footerSubtitleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadingListItemViewBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the id that failed, for
    // the message.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the exception
    // below.
    missingId: {
      id = R.id.title_container;
      LinearLayout titleContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.bookmark_container;
      FrameLayout bookmarkContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookmarkContainer == null) {
        break missingId;
      }

      id = R.id.label_view;
      AppCompatTextView labelView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // The avatar field is filled from the view whose id is user_image.
      id = R.id.user_image;
      ImageView avatarImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.author_container;
      LinearLayout authorContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (authorContainer == null) {
        break missingId;
      }

      id = R.id.author_name_view;
      TextView authorNameView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (authorNameView == null) {
        break missingId;
      }

      id = R.id.author_title_view;
      TextView authorTitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (authorTitleView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      // The divider is taken as a plain View, so no cast is needed.
      View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.footer_container;
      LinearLayout footerContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.footer_icon;
      ImageView footerIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      id = R.id.footer_title_view;
      TextView footerTitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerTitleView == null) {
        break missingId;
      }

      id = R.id.footer_subtitle_view;
      TextView footerSubtitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerSubtitleView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here. A root of another type throws ClassCastException at
      // this point, after every child has been found.
      return new ReadingListItemViewBinding((FrameLayout) rootView, titleContainer,
          bookmarkContainer, labelView, avatarImage, authorContainer, authorNameView,
          authorTitleView, dividerView, footerContainer, footerIcon, footerTitleView,
          footerSubtitleView);
    }
    // getResourceName returns the full package:type/name form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
