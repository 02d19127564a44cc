/*
 * Typed handle on the main activity layout: inflate creates the view tree from
 * R.layout.main_activity, and bind looks up the add button, bottom navigation, content frame and
 * top toast by id. bind fails fast with a NullPointerException naming the first missing id, so
 * every instance it returns holds all four views. The root is exposed through getRoot as the
 * RelativeLayout it is cast to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton;
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AddMyPocketContentButton addButton;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final MyPocketTopToast topToast;

  private MainActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AddMyPocketContentButton addButton, @NonNull BottomNavigationView bottomNav,
      @NonNull FrameLayout contentFrame, @NonNull MyPocketTopToast topToast) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.bottomNav = bottomNav;
    this.contentFrame = contentFrame;
    this.topToast = topToast;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, with attaching done by hand below; a non-null parent still
    // supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    // attachToParent true with a null parent fails at addView, so callers asking to attach must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block ends with break at the first view not found, leaving that view's id in
    // id; reaching the return means all four views exist.
    missingId: {
      AddMyPocketContentButton addButton = ViewBindings.findChildViewById(rootView, R.id.addButton);
      if (addButton == null) {
        id = R.id.addButton;
        break missingId;
      }

      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, R.id.bottomNav);
      if (bottomNav == null) {
        id = R.id.bottomNav;
        break missingId;
      }

      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, R.id.contentFrame);
      if (contentFrame == null) {
        id = R.id.contentFrame;
        break missingId;
      }

      MyPocketTopToast topToast = ViewBindings.findChildViewById(rootView, R.id.topToast);
      if (topToast == null) {
        id = R.id.topToast;
        break missingId;
      }

      return new MainActivityBinding((RelativeLayout) rootView, addButton, bottomNav, contentFrame,
          topToast);
    }
    // getResourceName turns the numeric id into its resource name so the exception message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
