package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton;
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast;

/**
 * Holds the views of my_pocket_top. All four children are required, so bind throws rather than
 * leave a field null.
 */
public final class MyPocketTopBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AddMyPocketContentButton addButton;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final MyPocketTopToast toast;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  private MyPocketTopBinding2(@NonNull FrameLayout rootView,
      @NonNull AddMyPocketContentButton addButton, @NonNull FrameLayout contentLayout,
      @NonNull MyPocketTopToast toast, @NonNull androidx.appcompat.widget.Toolbar toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.contentLayout = contentLayout;
    this.toast = toast;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPocketTopBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPocketTopBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the parent only supplies layout params and attaching is done by
    // hand. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.my_pocket_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPocketTopBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Reaching the end of this block means a lookup returned null.
    missingId: {
      id = R.id.add_button;
      AddMyPocketContentButton addButton = (AddMyPocketContentButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.add_button);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.toast;
      MyPocketTopToast toast = (MyPocketTopToast) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toast);
      if (toast == null) {
        break missingId;
      }

      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout, or this cast throws.
      return new MyPocketTopBinding2((FrameLayout) rootView, addButton, contentLayout, toast,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
