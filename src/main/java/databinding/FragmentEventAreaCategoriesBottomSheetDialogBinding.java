/*
 * Binds the area picker sheet's views and sets the close row's click listener from the delegate.
 * The constructor maps three views: the root at index 0, the close text at 1 and the list at 2,
 * found by its id. invalidateAll then marks everything dirty. setDelegate stores the delegate and
 * sets its own dirty bit. Each rebind runs executeBindings, which takes and clears the dirty bits
 * under the lock and then reapplies the listener.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.events.EventAreaCategoryDelegate;

/**
 * Binds the event area picker sheet: its close button and the area list.
 */
public class FragmentEventAreaCategoriesBottomSheetDialogBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.recycler_view, 2);
  }

  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  @Nullable
  private EventAreaCategoryDelegate mDelegate;
  /**
   * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll sets it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public FragmentEventAreaCategoriesBottomSheetDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentEventAreaCategoriesBottomSheetDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.recyclerView = (RecyclerView) bindings[2];
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 stands for a full rebind. The 0x3 mask in executeBindings includes it, so the
      // first pass sets the listener even before any delegate is given.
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
    // No variable is accepted this way; the delegate is set only through setDelegate.
    return false;
  }

  public void setDelegate(@Nullable EventAreaCategoryDelegate delegate) {
    this.mDelegate = delegate;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final EventAreaCategoryDelegate delegate = mDelegate;
    if ((dirtyFlags & 0x3L) != 0) {
      // A null delegate clears the listener. The lambda holds the delegate read at bind time, so a
      // new delegate takes effect only after the rebind that setDelegate requests.
      mboundView1.setOnClickListener(delegate == null ? null : v -> delegate.onClose());
    }
  }
}
