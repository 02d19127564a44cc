/*
 * Binds the item layout's views to typed fields and checks that each required child exists. bind
 * looks up the plain views by ID and hands two included layouts, content and footer, to their own
 * binding classes. The inflate methods inflate the layout and route through bind, so every entry
 * point shares the same checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.miratia.kinarinoapp.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerFrame;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextInputBinding contentBinding;

  @NonNull
  public final PromotionModalBinding4 footerBinding;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private ItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bannerFrame,
      @NonNull TextView caption, @NonNull TextInputBinding contentBinding,
      @NonNull PromotionModalBinding4 footerBinding, @NonNull FrameLayout frame,
      @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.bannerFrame = bannerFrame;
    this.caption = caption;
    this.contentBinding = contentBinding;
    this.footerBinding = footerBinding;
    this.frame = frame;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the parent for layout parameters only; the view is attached through
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order frame, image, title, bannerFrame, content, caption, footer,
    // which differs from the constructor's argument order. The first miss breaks out with id still
    // holding its ID; for example, a missing caption means content was already found and bound.
    missingId: {
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.bannerFrame;
      FrameLayout bannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (bannerFrame == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The content include is bound right after it is found, so a later miss discards that
      // binding along with the rest.
      TextInputBinding contentBinding = TextInputBinding.bind(content);

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The footer include's root is found as a plain View and bound through
      // PromotionModalBinding4.
      PromotionModalBinding4 footerBinding = PromotionModalBinding4.bind(footer);

      return new ItemBinding((LinearLayout) rootView, bannerFrame, caption, contentBinding,
          footerBinding, frame, image, title);
    }
    // Only reached after a break; the message names the first missing ID in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
