package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import app.R;

import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton;
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast;

/**
 * View binding for my_pocket. It looks up five required child views once and holds them, with a
 * FrameLayout as the root.
 */
public final class MyPocketBinding3 implements viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AddMyPocketContentButton addContentButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final MyPocketTopToast topToast;

  @NonNull
  public final Toolbar toolbar;

  private MyPocketBinding3(@NonNull FrameLayout root,
      @NonNull AddMyPocketContentButton addContentButton, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout contentContainer, @NonNull MyPocketTopToast topToast,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.addContentButton = addContentButton;
    this.appBar = appBar;
    this.contentContainer = contentContainer;
    this.topToast = topToast;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MyPocketBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPocketBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and then added by hand, so the
    // returned root is the layout itself rather than the parent.
    View root = inflater.inflate(R.layout.my_pocket, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPocketBinding3 bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching. On a miss, the break leaves that id for the
    // error message.
    missingId: {
      id = R.id.addContentButton;
      AddMyPocketContentButton addContentButton = viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addContentButton == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.top_toast;
      MyPocketTopToast topToast = viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topToast == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root view to be a FrameLayout. Any other root throws
      // ClassCastException.
      return new MyPocketBinding3((FrameLayout) rootView, addContentButton, appBar,
          contentContainer, topToast, toolbar);
    }
    // The exception names only the first missing view, in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
