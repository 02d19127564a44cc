/*
 * Abstract data-binding base for a layout with one RecyclerView and a PressSearchViewState item.
 * Its static bind methods attach a binding to a view that already exists.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.miratia.kinarinoapp.R;
import viewstate.PressSearchViewState;

public abstract class RecyclerViewBinding2 extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected PressSearchViewState item;

  protected RecyclerViewBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setItem(PressSearchViewState item);

  public static RecyclerViewBinding2 bind(View view) {
    // the default component is looked up and the binding is made with it
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RecyclerViewBinding2 bind(View view, Object component) {
    // Binds against R.layout.fragment_reading_search_suggestion. The cast throws
    // ClassCastException if the binding built for that layout is not a RecyclerViewBinding2.
    return (RecyclerViewBinding2) ViewDataBinding.bind(component, view, R.layout.fragment_reading_search_suggestion);
  }
}
