/*
 * Data binding for the cinema screen's layout. It finds the root, the toolbar and the fragment
 * frame once in the constructor. It has no expressions, so a rebind only clears its dirty flag.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.R;

/**
 * Binding of activity_cinema: the toolbar and the frame the cinema fragment goes in. It has no
 * variables.
 */
public class ActivityCinemaBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Maps each view id to its slot in the bindings array; slot 0, the root, is found by its tag
    // instead.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.cinema_container, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout cinemaContainer;

  private long mDirtyFlags = -1;

  public ActivityCinemaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 is the root, 1 the toolbar and 2 the frame.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityCinemaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.toolbar = (Toolbar) bindings[1];
    this.cinemaContainer = (FrameLayout) bindings[2];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // There is a single flag, and it only marks that a rebind is due.
      mDirtyFlags = 0x1L;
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
    // The binding has no variables, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is nothing to bind, and clearing the flag makes hasPendingBindings return false.
      mDirtyFlags = 0;
    }
  }
}
