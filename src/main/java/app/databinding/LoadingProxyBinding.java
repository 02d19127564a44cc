/*
 * View binding for the loading_proxy layout. inflate creates the view tree, and bind finds the
 * loading view, image view and proxy-setting view by id under a RelativeLayout root. If any of the
 * three is missing, bind throws instead of returning a partly filled binding. getRoot returns the
 * same view that was passed to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.miratia.component.core.util.loadingview.LoadingView;
import jp.miratia.component.settingproxyuser.ProxySettingView;
import jp.miratia.kinarinoapp.R;

public final class LoadingProxyBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProxySettingView proxySettingView;

  private LoadingProxyBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingView loadingView, @NonNull ImageView imageView,
      @NonNull ProxySettingView proxySettingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.imageView = imageView;
    this.proxySettingView = proxySettingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params for it; attaching happens through
    // the addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_proxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingProxyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break the id variable holds the first
    // missing view, and the exception message names that view's resource.
    missingId: {
      id = R.id.loadingView;
      LoadingView loadingView = (LoadingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.proxySettingView;
      ProxySettingView proxySettingView = (ProxySettingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (proxySettingView == null) {
        break missingId;
      }

      // The cast expects the passed view to be the layout's RelativeLayout root; any other view
      // type throws ClassCastException here.
      return new LoadingProxyBinding((RelativeLayout) rootView, loadingView, imageView,
          proxySettingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
