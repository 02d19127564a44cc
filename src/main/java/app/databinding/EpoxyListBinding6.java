/*
 * Abstract data-binding base for a layout that holds an Epoxy recycler list. Its three protected
 * fields keep the more-button, view-state and callback variables for subclasses to read.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import app.navigation2.NavigationEvent;
import jp.miratia.dto.core.MoreButton;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

public abstract class EpoxyListBinding6 extends ViewDataBinding {
  protected MoreButton mMoreButton;
  protected NavigationEvent mViewState;
  protected TodayCallbacks mTodayListener;
  public final EpoxyRecyclerView recyclerView;

  /**
   * The recycler view comes from the caller and is final, so it stays the same for the life of the
   * binding.
   */
  protected EpoxyListBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      EpoxyRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
