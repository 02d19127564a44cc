/*
 * Holds the views of a fragment layout: a loading view, a RecyclerView and a toolbar under a
 * ConstraintLayout root. inflate inflates the layout without letting the inflater attach it, adds
 * it to the parent itself when asked, and passes the root to bind. bind looks up the three
 * children in a fixed order and builds the binding only when all are found. Otherwise it throws
 * with the resource name of the first missing id.
 */
package gardaro.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.component.core.util.loadingview.LoadingView;
import jp.miratia.component.settingoutfittaste.GardaRoLayoutIds;
import jp.miratia.component.settingoutfittaste.GardaRoViewIds;

/**
 * Type-safe <code>ViewBinding</code> for the layout {@link GardaRoLayoutIds#otherLayoutId}.
 */
public final class SettingGardaRoFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LoadingView loading;

  public final RecyclerView list;

  public final Toolbar toolbar;

  private SettingGardaRoFragmentBinding(ConstraintLayout rootView,
      LoadingView loading, RecyclerView list, Toolbar toolbar) {
    this.rootView = rootView;
    this.loading = loading;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SettingGardaRoFragmentBinding inflate(LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  public static SettingGardaRoFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the call fails at addView with
    // NullPointerException.
    View root = inflater.inflate(GardaRoLayoutIds.otherLayoutId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingGardaRoFragmentBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the view that was not
    // found. Example: if loading and list are found but the toolbar is missing, id holds the third
    // view id.
    missingId: {
      id = GardaRoViewIds.firstViewId;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = GardaRoViewIds.secondViewId;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = GardaRoViewIds.thirdViewId;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new SettingGardaRoFragmentBinding((ConstraintLayout) rootView, loading, list,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
