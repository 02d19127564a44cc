/*
 * Looks up the developer tool screen's toolbar, host name field and save and clear buttons under
 * one root and holds them as fields. inflate builds the layout and hands it to bind. bind finds
 * each view by id and fails with the resource name of the first one it cannot find.
 */
package devtool;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.miratia.kinarinoapp.R;

/**
 * View binding of the developer tool screen (R.layout.activity_developer_tool): the host name
 * field, its save and clear buttons and the toolbar.
 */
public final class ActivityDeveloperToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText hostNameInput;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button clearButton;

  private ActivityDeveloperToolBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull EditText hostNameInput, @NonNull Button saveButton, @NonNull Button clearButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.hostNameInput = hostNameInput;
    this.saveButton = saveButton;
    this.clearButton = clearButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so attaching, when asked for, goes through addView below.
    // In that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_developer_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperToolBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup, so after a break it still names the view that was missing.
    // For example, a layout without host_name_input fails after the toolbar is found, and the
    // message names host_name_input.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.host_name_input;
      EditText hostNameInput = ViewBindings.findChildViewById(rootView, id);
      if (hostNameInput == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // here.
      return new ActivityDeveloperToolBinding((LinearLayout) rootView, toolbar, hostNameInput,
          saveButton, clearButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
