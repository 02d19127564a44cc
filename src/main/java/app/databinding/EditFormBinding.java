/*
 * Holds typed references to the views of the edit_form layout, so callers need no repeated
 * lookups. Both inflate overloads end in bind, which looks up each required child by resource id
 * in a fixed order and throws on the first one it cannot find. bind casts the root to
 * RelativeLayout, so the root view must be of that type. Once built, an instance is immutable and
 * holds no listeners or state of its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class EditFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatButton deleteButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView footerText;

  private EditFormBinding(@NonNull RelativeLayout rootView, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextInputLayout firstInputLayout,
      @NonNull TextInputEditText firstInput, @NonNull TextInputLayout secondInputLayout,
      @NonNull TextInputEditText secondInput, @NonNull AppCompatButton saveButton,
      @NonNull Toolbar toolbar, @NonNull AppCompatButton deleteButton, @NonNull TextView hintText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.firstInputLayout = firstInputLayout;
    this.firstInput = firstInput;
    this.secondInputLayout = secondInputLayout;
    this.secondInput = secondInput;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
    this.deleteButton = deleteButton;
    this.hintText = hintText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root params are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches afterwards. Inflating with true would
    // return the parent rather than the layout root, and bind needs the layout root as its lookup
    // base.
    View root = inflater.inflate(R.layout.edit_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the
    // resource id of the view that was not found, for the message below.
    int id;
    missingId: {
      id = R.id.first_label;
      // findChildViewById searches the descendants of rootView; a null result for any required
      // view skips the rest and goes to the exception.
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.first_input_layout;
      TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = R.id.first_input;
      TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.second_input_layout;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = R.id.second_input;
      TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.save_button;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.delete_button;
      AppCompatButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view. A root that is not a RelativeLayout
      // fails this cast with ClassCastException.
      return new EditFormBinding((RelativeLayout) rootView, firstLabel, secondLabel,
          firstInputLayout, firstInput, secondInputLayout, secondInput, saveButton, toolbar,
          deleteButton, hintText, footerText);
    }
    // Turns the id of the first absent view into its resource name for the message. Example: a
    // layout that lacks save_button passes the first six lookups and fails here naming
    // save_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
