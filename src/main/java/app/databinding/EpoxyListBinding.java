/*
 * Abstract data-binding base exposing one EpoxyRecyclerView, with static bind helpers that attach
 * an already inflated view to its binding instead of inflating a new one.
 */
package app.databinding;

import android.view.View;

import com.airbnb.epoxy.EpoxyRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;

public abstract class EpoxyListBinding extends ViewDataBinding {
  @NonNull
  public final EpoxyRecyclerView recyclerView;

  protected EpoxyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EpoxyRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Delegates to the two-argument overload with DataBindingUtil's default component.
   */
  public static EpoxyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EpoxyListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only for a view inflated from R.layout.fragment_item_advanced_sort_search.
    return (EpoxyListBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_item_advanced_sort_search);
  }
}
