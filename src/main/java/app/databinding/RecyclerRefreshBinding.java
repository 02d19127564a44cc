/*
 * Binds a swipe-to-refresh list layout containing a RecyclerView and a ProgressBar. It takes no
 * variables, so its only work is a single full bind that gives the refresh layout the blue colour
 * resource as its background. The recycler view and progress bar are located by resource id; the
 * frame container and refresh layout take slots 0 and 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common2.ViewBackgroundBinder;
import jp.miratia.kinarinoapp.R;

public class RecyclerRefreshBinding extends ListRefreshBinding {
  private static final ViewDataBinding.IncludedLayouts  includedLayouts = null;
  private static final SparseIntArray  viewsWithIds;

  static {
      // Views located by id: recycler_view_2 goes to slot 2 and progress_bar to slot 3 of the
      // four-slot array that mapBindings returns.
      viewsWithIds = new SparseIntArray();
      viewsWithIds.put(R.id.recycler_view_2, 2);
      viewsWithIds.put(R.id.progress_bar, 3);
  }

  private      long              dirtyFlags = -1L;
  private final FrameLayout container;

  public RecyclerRefreshBinding(
      @NonNull final DataBindingComponent bindingComponent,
      @NonNull final View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 4, includedLayouts, viewsWithIds));
  }

  private RecyclerRefreshBinding(final DataBindingComponent _bindingComponent, final View _root,
      final Object[] _bindings) {
    // The superclass receives the progress bar, recycler view and refresh layout in that order,
    // taken from slots 3, 2 and 1.
    super(_bindingComponent, _root, 0, (ProgressBar) _bindings[3], (RecyclerView) _bindings[2], (SwipeRefreshLayout) _bindings[1]);

    this.container = (FrameLayout) _bindings[0];
    this.container.setTag(null);

    // Tags are cleared only on the container and the refresh layout; the recycler view and
    // progress bar, located by id, keep theirs.
    this.refreshLayout.setTag(null);

    setRootTag(_root);

    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
          return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x1 is the only flag this class uses; no setter sets any other bit.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
    protected boolean onFieldChange(int _localFieldId, Object object, int _fieldId) {
    switch (_localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object _variable) {
    // Returns true for every id and stores nothing.
    return true;
  }

  @Override
  protected void executeBindings() {
    long _dirtyFlags;
    synchronized(this) {
      _dirtyFlags = dirtyFlags;
      dirtyFlags = 0;
    }

    // BINDINGS

    if ((_dirtyFlags & 0x1L) != 0) {
        ViewBackgroundBinder.setColorRes(this.refreshLayout, R.color.blue);
    }
  }
}
