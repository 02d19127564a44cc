/*
 * Data binding for the cinema list fragment. setViewModel stores the view model and marks it
 * dirty, and executeBindings then hands it to the load-more list. The dirty flags are read and
 * cleared under the lock, and the binding itself runs outside it.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.miratia.component.cinema.domain.CinemaViewModel;
import jp.miratia.component.core.loadmorerecyclerview.LoadMoreRecyclerView;
import jp.miratia.component.core.loadmorerecyclerview.LoadMoreRecyclerViewBindings;
import jp.miratia.kinarinoapp.BR;

/**
 * Binding of fragment_cinema. The view model is the list's paging store and page listener
 * (app:pagingStore and app:pageListener on binding_1).
 */
public class FragmentCinemaBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No views are found by id alone: the root and the list are both found by their binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @Nullable
  protected CinemaViewModel mViewModel;

  /**
   * 0x1 the view model changed, 0x2 a full rebind.
   */
  private long mDirtyFlags = -1;

  public FragmentCinemaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 is the root and 1 is the list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentCinemaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.recyclerView = (LoadMoreRecyclerView) bindings[1];
    this.recyclerView.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other variable id is refused by returning false.
    if (BR.viewModel == variableId) {
      setViewModel((CinemaViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(@Nullable CinemaViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // The flag is ORed in, not assigned, so a pending full rebind (0x2) is kept.
      mDirtyFlags |= 0x1L;
    }
    // Observers of this binding are notified before the rebind is scheduled.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Nullable
  public CinemaViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The flags are copied and cleared together under the lock, so a setViewModel that arrives
    // during the binding marks a new rebind and is not lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CinemaViewModel viewModel = mViewModel;
    // Either flag leads to the same call. For example, after construction (0x2) and then
    // setViewModel (adding 0x1), the flags are 0x3 and setPaging runs once with the current view
    // model.
    if ((dirtyFlags & 0x3L) != 0) {
      LoadMoreRecyclerViewBindings.setPaging(this.recyclerView, viewModel, viewModel);
    }
  }
}
