/*
 * Binds the button_card layout's views to typed fields. bind looks up each required child by ID,
 * wraps the included header view in its own ItemHeaderBinding, and builds the binding only when
 * every lookup succeeds. Both inflate methods inflate the layout, optionally attach it, and pass
 * the root to bind, so all three entry points share the same lookups and the same failure path.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import jp.miratia.kinarinoapp.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final CardView card;

  @NonNull
  public final ItemHeaderBinding headerBinding;

  @NonNull
  public final TextView titleView;

  private ButtonCardBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull AppCompatButton button, @NonNull CardView card,
      @NonNull ItemHeaderBinding headerBinding, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.button = button;
    this.card = card;
    this.headerBinding = headerBinding;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so the parent only supplies layout parameters;
    // the view is attached afterwards with addView when requested.
    View root = inflater.inflate(R.layout.button_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first missing view breaks out of the block with id
    // still holding that view's ID. For example, if contentLayout is found but button is not, id
    // is R.id.button and no later lookup runs.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.infectionControlCondition;
      View infectionControlCondition = ViewBindings.findChildViewById(rootView, id);
      if (infectionControlCondition == null) {
        break missingId;
      }
      // The header is an included layout, so its root is found as a plain View and then bound
      // through its own binding class.
      ItemHeaderBinding headerBinding = ItemHeaderBinding.bind(infectionControlCondition);

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ButtonCardBinding((FrameLayout) rootView, contentLayout, button, card,
          headerBinding, titleView);
    }
    // The resource name of the failed ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
