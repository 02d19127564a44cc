/*
 * Looks up the views of the fragment_store_detail layout once and keeps them as typed final
 * fields, so callers avoid repeated findViewById calls. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind searches for each required id in turn and
 * either constructs the binding or throws, naming the first id it could not find. After
 * construction the binding holds only these references and never changes them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import jp.miratia.kinarinoapp.R;

public final class FragmentStoreDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind requires it to be a RelativeLayout, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final FrameLayout mediaFrame;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final FrameLayout thumbnailFrame;

  @NonNull
  public final FlexboxLayout chipsLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView summaryText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which makes sure every argument was found.
   */
  private FragmentStoreDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull FrameLayout mediaFrame,
      @NonNull ImageView iconImage, @NonNull LinearLayout detailLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView titleText,
      @NonNull FlexboxLayout tagsLayout, @NonNull FrameLayout thumbnailFrame,
      @NonNull FlexboxLayout chipsLayout, @NonNull TextView subtitleText,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView summaryText, @NonNull TextView dateText,
      @NonNull TextView authorText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.mediaFrame = mediaFrame;
    this.iconImage = iconImage;
    this.detailLayout = detailLayout;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.tagsLayout = tagsLayout;
    this.thumbnailFrame = thumbnailFrame;
    this.chipsLayout = chipsLayout;
    this.subtitleText = subtitleText;
    this.recyclerView = recyclerView;
    this.nameText = nameText;
    this.summaryText = summaryText;
    this.dateText = dateText;
    this.authorText = authorText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params for the root, and returns
    // the layout's own root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_store_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree. Each id is searched among rootView's descendants in the listed
   * order, and the first miss aborts the whole bind, so removing or renaming any of these ids in
   * the layout makes every call fail. A view of the wrong type fails with ClassCastException at
   * its cast instead.
   */
  @NonNull
  public static FragmentStoreDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so when a break leaves this block it still holds the id of
    // the missing view. The label and the later String share a name, but Java keeps labels and
    // variables in separate namespaces.
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.media_frame;
      FrameLayout mediaFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mediaFrame == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      LinearLayout detailLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      FlexboxLayout tagsLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.thumbnail_frame;
      FrameLayout thumbnailFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailFrame == null) {
        break missingId;
      }

      id = R.id.chips_layout;
      FlexboxLayout chipsLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (chipsLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.name_text;
      AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.summary_text;
      AppCompatTextView summaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.author_text;
      TextView authorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; rootView itself must be a RelativeLayout
      // or this cast throws.
      return new FragmentStoreDetailBinding((RelativeLayout) rootView, headerLayout, mediaFrame,
          iconImage, detailLayout, progressBar, titleText, tagsLayout, thumbnailFrame, chipsLayout,
          subtitleText, recyclerView, nameText, summaryText, dateText, authorText, toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a raw integer. It throws Resources.NotFoundException if the id is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
