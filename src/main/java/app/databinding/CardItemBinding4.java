/*
 * Holds typed references to a card layout's child views under a CardView root. The static bind
 * method looks up each required child by resource id in a fixed order and wraps the header child
 * in its own SimpleIconTextBinding. It then passes everything to the private constructor. If a
 * child cannot be found, it throws a NullPointerException naming the first missing resource.
 * Callers use getRoot for the card itself and the public final fields for its children.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class CardItemBinding4 implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SimpleIconTextBinding headerBinding;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView movieIcon;

  private CardItemBinding4(@NonNull CardView rootView, @NonNull SimpleIconTextBinding headerBinding,
      @NonNull ImageView thumbnail, @NonNull TextView title, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView icon, @NonNull TextView subtitle, @NonNull TextView price,
      @NonNull ImageView movieIcon) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.thumbnail = thumbnail;
    this.title = title;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.subtitle = subtitle;
    this.price = price;
    this.movieIcon = movieIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding4 bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, once the labeled block is left by a break, it
    // still holds the id of the view that was missing, which the code after the block turns into a
    // resource name.
    int id;
    // A break out of missingId skips the constructor call entirely; the block can only be left
    // normally by the return at its end.
    missingId: {
      id = R.id.view_7f0a0109;
      // Looked up as a plain View and wrapped by SimpleIconTextBinding.bind before the other views are
      // checked.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      SimpleIconTextBinding headerBinding_binding = SimpleIconTextBinding.bind(headerBinding);

      id = R.id.icon_view;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.m_title_3;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.content_layout_2;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.m_badge;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.date_view;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.m_footer_2;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = jp.miratia.kinarinoapp.R.id.movie_icon;
      ImageView movieIcon = ViewBindings.findChildViewById(rootView, id);
      if (movieIcon == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so bind expects the view passed in to be a
      // CardView; any other type fails here with a ClassCastException.
      return new CardItemBinding4((CardView) rootView, headerBinding_binding, thumbnail, title,
          contentLayout, icon, subtitle, price, movieIcon);
    }
    // Reached only after a break: for example, a layout lacking the thumbnail child passes every
    // earlier lookup, stops at icon_view, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
