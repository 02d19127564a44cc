/*
 * Looks up the views of the media item layout by id and holds them as final fields; getRoot
 * returns the root frame. inflate inflates the layout, optionally adds it to a parent and passes
 * the root to bind. bind finds all seventeen child views and builds the binding, or throws an
 * exception naming the first id it could not find. The player, controls, thumbnail, loading
 * animation, texts, seek bar, buttons, texture view and error views are exposed for callers to
 * drive; nothing here sets their content.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import jp.miratia.kinarinoapp.R;

public final class MediaItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView muteButton;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final TextureView videoView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView stopImage;

  @NonNull
  public final ImageView retryImage;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView maxTime;

  @NonNull
  public final TextView progressTime;

  /**
   * Private, so an instance can only come from inflate or bind, which have already checked that
   * every view exists.
   */
  private MediaItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout playerContainer,
      @NonNull LinearLayout controlsLayout, @NonNull ImageView thumbnailImage,
      @NonNull LottieAnimationView loadingAnimation, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ImageView muteButton, @NonNull SeekBar progressBar,
      @NonNull ImageView fullscreenButton, @NonNull TextureView videoView,
      @NonNull LinearLayout bottomBar, @NonNull FrameLayout contentFrame,
      @NonNull ImageView stopImage, @NonNull ImageView retryImage, @NonNull LinearLayout errorLayout,
      @NonNull TextView maxTime, @NonNull TextView progressTime) {
    this.rootView = rootView;
    this.playerContainer = playerContainer;
    this.controlsLayout = controlsLayout;
    this.thumbnailImage = thumbnailImage;
    this.loadingAnimation = loadingAnimation;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.muteButton = muteButton;
    this.progressBar = progressBar;
    this.fullscreenButton = fullscreenButton;
    this.videoView = videoView;
    this.bottomBar = bottomBar;
    this.contentFrame = contentFrame;
    this.stopImage = stopImage;
    this.retryImage = retryImage;
    this.errorLayout = errorLayout;
    this.maxTime = maxTime;
    this.progressTime = progressTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters from XML are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards makes the call return the
    // layout's own root, which bind needs. Attaching during inflation would return the parent
    // instead.
    View root = inflater.inflate(jp.miratia.kinarinoapp.R.layout.item_media, parent, false);
    if (attachToParent) {
      // The parent is used only here, after inflation has succeeded; bind then runs on the
      // attached root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the error code,
    // with id still holding the id that failed.
    missingId: {
      // Lookups run in a fixed order, so when several views are absent the message names the first
      // in this order, starting with playerContainer.
      id = R.id.playerContainer;
      // findChildViewById searches the root's descendants by id. Its generic result is cast to the
      // declared type, so a view of another class with this id throws ClassCastException.
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.controlsLayout;
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.thumbnailImage;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.loadingAnimation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.muteButton;
      ImageView muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.fullscreenButton;
      ImageView fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.videoView;
      TextureView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.stopImage;
      ImageView stopImage = ViewBindings.findChildViewById(rootView, id);
      if (stopImage == null) {
        break missingId;
      }

      id = R.id.retryImage;
      ImageView retryImage = ViewBindings.findChildViewById(rootView, id);
      if (retryImage == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.maxTime;
      TextView maxTime = ViewBindings.findChildViewById(rootView, id);
      if (maxTime == null) {
        break missingId;
      }

      id = R.id.progressTime;
      TextView progressTime = ViewBindings.findChildViewById(rootView, id);
      if (progressTime == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another class fails here with
      // ClassCastException.
      return new MediaItemBinding((FrameLayout) rootView, playerContainer, controlsLayout,
          thumbnailImage, loadingAnimation, titleText, subtitleText, muteButton, progressBar,
          fullscreenButton, videoView, bottomBar, contentFrame, stopImage, retryImage, errorLayout,
          maxTime, progressTime);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout without progressTime passes sixteen checks, breaks on the last one, and
    // throws with progressTime's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
