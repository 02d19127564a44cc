/*
 * Typed handle on a section body: bind finds an included card and a title TextView by id under a
 * LinearLayout root and wraps the include in a CardItemBinding3. If either view is missing it
 * throws a NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.miratia.kinarinoapp.R;

public final class SectionBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardItemBinding3 includedBody;

  @NonNull
  public final TextView titleView;

  private SectionBodyBinding(@NonNull LinearLayout rootView, @NonNull CardItemBinding3 includedBody,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.includedBody = includedBody;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBodyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include is looked up as a plain View and wrapped by CardItemBinding3.bind, and that
      // wrapping runs before the title lookup.
      View includedBody = ViewBindings.findChildViewById(rootView, R.id.included_body);
      if (includedBody == null) {
        id = R.id.included_body;
        break missingId;
      }
      CardItemBinding3 binding_includedBody = CardItemBinding3.bind(includedBody);

      TextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
      if (titleView == null) {
        id = R.id.titleView;
        break missingId;
      }

      // Returned only when both lookups succeed; the root must be a LinearLayout or the cast
      // fails.
      return new SectionBodyBinding((LinearLayout) rootView, binding_includedBody, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
