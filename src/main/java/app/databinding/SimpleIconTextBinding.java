/*
 * View binding for a row with a text view and an icon. bind finds the text view first and then the
 * icon, by id under the given root, and throws NullPointerException naming the first id not found.
 * Otherwise it wraps the root, cast to LinearLayout, together with both views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import jp.miratia.kinarinoapp.R;

public final class SimpleIconTextBinding implements androidx.viewbinding.ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView textView;

  private SimpleIconTextBinding(@NonNull LinearLayout rootView, @NonNull TextView textView,
      @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.textView = textView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleIconTextBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so the message below names the view that was missing.
    missingId: {
      id = R.id.text_view;
      TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new SimpleIconTextBinding((LinearLayout) rootView, textView, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
