/*
 * Wraps a layout whose root view is itself a RadioGroup, exposing that one view both as the
 * binding root and as the radioGroup field; inflate builds the view and bind does the cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.miratia.component.settingnotification.SettingNotificationLayouts;

public final class RadioGroupBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioGroup radioGroup;

  private RadioGroupBinding(@NonNull RadioGroup rootView, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards, so calling with attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(SettingNotificationLayouts.radioGroupLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioGroupBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RadioGroup.
    RadioGroup radioGroup = (RadioGroup) rootView;

    return new RadioGroupBinding((RadioGroup) rootView, radioGroup);
  }
}
