/*
 * View binding for R.layout.web_view whose RelativeLayout root holds an app bar, toolbar, progress
 * bar and WebView. inflate builds the root without attaching it, adds it to parent only when
 * attachToParent is true, and hands it to bind. bind looks up the four children in the order app
 * bar, progress bar, toolbar, web view. It returns a binding only when all four are found, and
 * otherwise throws NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import jp.miratia.kinarinoapp.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppBarLayout appBar;

  public final ProgressBar progressBar;

  public final Toolbar toolbar;

  public final WebView webView;

  private WebViewBinding(RelativeLayout rootView, AppBarLayout appBar,
      ProgressBar progressBar, Toolbar toolbar, WebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static WebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed for inflation, but not together with attachToParent true, because
    // addView would then throw NullPointerException.
    View root = inflater.inflate(R.layout.web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebViewBinding bind(View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so the error path below can report it.
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException for any other root type.
      return new WebViewBinding((RelativeLayout) rootView, appBar, progressBar, toolbar, webView);
    }
    // id still holds the last id assigned, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
