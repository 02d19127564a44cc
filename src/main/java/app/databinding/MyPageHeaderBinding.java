/*
 * Wraps an inflated my-page header card: bind finds the included header, a title text and a
 * divider by id, and wraps the included header in a ShapeableImageCardBinding. If any view is
 * missing it throws a NullPointerException naming the first missing id. The root is exposed as the
 * CardView it is cast to.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.miratia.kinarinoapp.R;

public final class MyPageHeaderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageCardBinding includedHeader;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  private MyPageHeaderBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageCardBinding includedHeader, @NonNull TextView titleText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.includedHeader = includedHeader;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPageHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include is found as a plain View and then wrapped by its own binding; that wrapping
      // happens before titleText is searched, so a failure inside it comes first.
      View includedHeader = ViewBindings.findChildViewById(rootView, R.id.included_header);
      if (includedHeader == null) {
        id = R.id.included_header;
        break missingId;
      }
      ShapeableImageCardBinding binding_includedHeader = ShapeableImageCardBinding.bind(includedHeader);

      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
      if (titleText == null) {
        id = R.id.titleText;
        break missingId;
      }

      View dividerView = ViewBindings.findChildViewById(rootView, R.id.dividerView);
      if (dividerView == null) {
        id = R.id.dividerView;
        break missingId;
      }

      // The cast requires the root view passed in to be a CardView; any other root type fails here
      // with ClassCastException.
      return new MyPageHeaderBinding((CardView) rootView, binding_includedHeader, titleText,
          dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
