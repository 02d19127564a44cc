/*
 * Binds a CoordinatorLayout page that includes a common recycler layout, whose binding is held by
 * the base class as listRefresh. The page has no variables of its own, so its work is to keep the
 * child binding in step. Pending state, invalidation and the lifecycle owner are all forwarded to
 * the child. Each pass clears this binding's bits and then runs the child's bindings. A change
 * reported on the child with BR._all marks this binding dirty through local field 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;

public class RecyclerPageBinding extends RecyclerPageBindingBase {
  private
  static final ViewDataBinding.IncludedLayouts includes;

  private
  static final SparseIntArray viewIdMap;

  private
  final CoordinatorLayout rootLayout;
  private
  long dirtyFlags = -1L;

  static {
    // The table has two slots to match mapBindings; the view at index 0 holds the include named
    // common_recycler_layout, and its binding is stored at index 1.
    includes = new ViewDataBinding.IncludedLayouts(2);
    includes.setIncludes(0, new String[]{ "common_recycler_layout" }, new int[]{ 1 },
            new int[]{ R.layout.common_recycler_layout });
    viewIdMap = null;
  }

  public RecyclerPageBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
  }

  private RecyclerPageBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
    // The local field count of 1 reserves slot 0, which onFieldChange maps to the included
    // binding.
    super(bindingComponent, root, 1, (ListRefreshBinding) bindings[1]);
    // Registering the child as contained ties its rebinding to this binding's passes.
    setContainedBinding(this.listRefresh);
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    // Work pending in the child counts as pending for the page too.
    if (this.listRefresh.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 2 marks a full refresh and bit 1 a change in the child; executeBindings clears both
      // without reading them.
      this.dirtyFlags = 2L;
    }
    this.listRefresh.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.listRefresh.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Local field 0 is the only observed field; any other index is ignored and returns false.
        return onRecyclerChanged((ListRefreshBinding) object, fieldId);
    }
    return false;
  }

  private boolean onRecyclerChanged(ListRefreshBinding RecyclerListBinding,
            int fieldId) {
    // Only a BR._all notification marks the page dirty; changes to specific fields of the child
    // return false.
    if (fieldId == BR._all) {
      synchronized (this) {
        this.dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
    // The included binding is executed right away within this pass rather than waiting for its own
    // scheduled rebind.
    ViewDataBinding.executeBindingsOn(this.listRefresh);
  }
}
