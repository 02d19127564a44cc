/*
 * Wraps a layout with a header text view, an Epoxy list and a close button, and hands those three
 * views to its base class. It binds no variables, so executeBindings only clears the dirty flag.
 * After construction hasPendingBindings returns true until the first pass runs, and false after
 * that until invalidateAll is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import jp.miratia.kinarinoapp.R;

public class EpoxyListBinding9 extends EpoxyListBinding8 {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // The header fills slot 1, the list slot 2 and the close button slot 3; with slot 0 as the
    // root, this gives the count of 4.
    viewIdMap.put(R.id.header_view, 1);
    viewIdMap.put(R.id.list_view, 2);
    viewIdMap.put(R.id.close_button, 3);
  }

  /**
   * 0x1 is the only bit used; invalidateAll sets it.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final LinearLayout root;

  public EpoxyListBinding9(
    @NonNull DataBindingComponent bindingComponent, @NonNull View root
  ) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
  }

  private EpoxyListBinding9(
    DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (EpoxyRecyclerView) bindings[2], (View) bindings[3]);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags == 0) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to apply. Clearing the flag under the lock is what makes hasPendingBindings
    // report false afterwards.
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
