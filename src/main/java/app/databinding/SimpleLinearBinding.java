/*
 * Binds a layout made of a single root LinearLayout, with no variables or views to update. The
 * dirty-flag bookkeeping still runs, so a bind is pending after construction, and executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleLinearBinding extends SimpleBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  private final LinearLayout root;

  public SimpleLinearBinding(final DataBindingComponent bindingComponent, final View root) {
    // mapBindings fills one slot: the root LinearLayout at index 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private SimpleLinearBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The single bit only marks that a bind is pending; executeBindings does not test it.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    switch(localFieldId) {
    default:
      return false;
    }
  }

  @Override
  public boolean setVariable(final int variableId, final Object v) {
    // Returns true for every variable ID and value without storing anything, so any variable
    // appears accepted.
    return true;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole bind here; afterwards hasPendingBindings returns false until
    // invalidateAll runs again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
