/*
 * Abstract data-binding base exposing a recycler view. It also provides static bind() methods that
 * attach a binding to an inflated horoscope fragment view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.miratia.kinarinoapp.R;

public abstract class RecyclerViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected RecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static RecyclerViewBinding bind(@NonNull View view) {
    // The default component obtained here is not used; the overload below receives null as its
    // component.
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    // Delegates to the two-argument overload, which performs the layout check and the cast.
    return bind(view, null);
  }

  /**
   * The view must be the root of R.layout.fragment_horoscope. The result is cast, so another layout's
   * binding throws ClassCastException.
   */
  @NonNull
  public static RecyclerViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecyclerViewBinding) ViewDataBinding.bind(component, view, R.layout.fragment_horoscope);
  }
}
