/*
 * Holds typed references to the add button, app bar, content frame and toolbar of the
 * add_my_pocket_toolbar layout, whose root must be a RelativeLayout. The inflate overloads inflate
 * the layout and hand the root to bind. bind looks up each required child by id and throws if any
 * is absent, so an instance is only built with all four views present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton;

public final class AddMyPocketToolbarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AddMyPocketContentButton addButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Toolbar toolbar;

  private AddMyPocketToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull AddMyPocketContentButton addButton, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout contentFrame, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMyPocketToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMyPocketToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params, and attaching is
    // done by addView below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.add_my_pocket_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMyPocketToolbarBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so a break out of the block leaves it naming the
    // view that was not found.
    int id;
    // Each lookup breaks out of this labelled block on the first null, and only a complete set
    // reaches the constructor. Example: if appBar is missing, the break leaves id equal to
    // R.id.appBar, the add button already found is dropped, and later lookups are not tried.
    missingId: {
      id = R.id.add_button;
      AddMyPocketContentButton addButton = (AddMyPocketContentButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AddMyPocketToolbarBinding((RelativeLayout) rootView, addButton, appBar,
          contentFrame, toolbar);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
