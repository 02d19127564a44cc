/*
 * View binding for a row with a switch and a title. bind finds the switch and then the title by
 * id, and wraps them with the root cast to LinearLayout. The first child that is absent causes a
 * NullPointerException naming its resource id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class SwitchItemBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchControl;

  @NonNull
  public final TextView titleText;

  private SwitchItemBinding3(@NonNull LinearLayout rootView, @NonNull SwitchCompat switchControl,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.switchControl = switchControl;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchItemBinding3 bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block so the exception names the id stored in id at that
    // point.
    missingId: {
      id = R.id.switchControl;
      SwitchCompat switchControl = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchControl == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new SwitchItemBinding3((LinearLayout) rootView, switchControl, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
