/*
 * Binds a LinearLayout root that holds one TextView. The TextView is found by resource id through
 * viewIdMap and handed to the base class. The binding declares no variables: setVariable accepts
 * any id without storing it, and executeBindings only clears the dirty bits. The one view is
 * therefore exposed for code to use directly, not driven by bound data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.miratia.kinarinoapp.R;

public class SingleTextLayoutBinding extends SingleTextLayoutBindingBase {
  private
  static final ViewDataBinding.IncludedLayouts includes;

  private
  static final SparseIntArray viewIdMap;

  static {
    includes = null;
    viewIdMap = new SparseIntArray();
    // R.id.text is mapped to slot 1, so the TextView is found by its id and not by a binding tag.
    viewIdMap.put(R.id.text, 1);
  }

  private
  final LinearLayout rootView;

  private
  long dirtyFlags = -1L;

  public SingleTextLayoutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
  }

  private SingleTextLayoutBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
    // Slot 0 is the root and slot 1 the id-mapped TextView held by the base class; the local field
    // count is 0 because nothing is observed.
    super(bindingComponent, root, 0, (TextView) bindings[1]);
    this.rootView = (LinearLayout) bindings[0];
    this.rootView.setTag(null);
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
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int id) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // No view updates happen here; clearing the bits is what makes hasPendingBindings report
      // false after a pass.
      this.dirtyFlags = 0L;
    }
  }
}
