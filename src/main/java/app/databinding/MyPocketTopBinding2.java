/*
 * Inflates the my_pocket_top layout and looks up its six required child views by id, returning
 * them in an immutable holder whose root is a FrameLayout. Both inflate overloads lead into bind.
 * bind checks each id in a fixed order and constructs the holder only when every lookup succeeds;
 * otherwise it throws with the resource name of the first id that was not found. The holder keeps
 * no state beyond these view references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;

import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton;
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast;
import jp.miratia.kinarinoapp.view.util.webview.ObservableWebView;

/**
 * Holds the views of my_pocket_top, the magazine screen: the page's web view under an app bar
 * with its progress bar, and the pocket button and toast over them. All six are required, so bind
 * throws rather than leave a field null.
 */
public final class MyPocketTopBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AddMyPocketContentButton addMyPocketContentButton;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MyPocketTopToast myPocketTopToast;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final ObservableWebView webView;

  /**
   * Private, so an instance is only created through bind, after every lookup has returned a view.
   */
  private MyPocketTopBinding2(@NonNull FrameLayout rootView,
      @NonNull AddMyPocketContentButton addMyPocketContentButton, @NonNull AppBarLayout appBarLayout,
      @NonNull MyPocketTopToast myPocketTopToast, @NonNull ProgressBar progressBar,
      @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull ObservableWebView webView) {
    this.rootView = rootView;
    this.addMyPocketContentButton = addMyPocketContentButton;
    this.appBarLayout = appBarLayout;
    this.myPocketTopToast = myPocketTopToast;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static MyPocketTopBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPocketTopBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent, and bind receives that root. parent must be non-null whenever
    // attachToParent is true, because addView is then called on it.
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
    missingId: {
      id = R.id.add_my_pocket_content_button;
      // findChildViewById searches the root's descendants and not the root itself, so every id
      // here must belong to a child view.
      AddMyPocketContentButton addMyPocketContentButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addMyPocketContentButton == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.my_pocket_top_toast;
      MyPocketTopToast myPocketTopToast = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (myPocketTopToast == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      ObservableWebView webView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast expects the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new MyPocketTopBinding2((FrameLayout) rootView, addMyPocketContentButton, appBarLayout,
          myPocketTopToast, progressBar, toolbar, webView);
    }
    // Reached only through a break. id still holds the lookup that failed (for example
    // R.id.toolbar when the first four succeeded), so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
