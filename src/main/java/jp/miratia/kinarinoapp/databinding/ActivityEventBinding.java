/*
 * Wraps the inflated event activity layout and exposes its four views with ids as public fields.
 * The layout binds no expressions, so every binding pass only clears the dirty flags. The
 * constructor maps the views into slots and then invalidates. The activity reference is stored
 * apart from the flag cycle: setting it marks nothing dirty and requests no rebind.
 */
package jp.miratia.kinarinoapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton;
import jp.miratia.kinarinoapp.view.event.EventActivity;
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast;

/**
 * Binds the activity_event layout: the toolbar, the event's list, the pocket toast and the
 * add-to-pocket button. The activity variable is held for the screen; no view reads it.
 */
public class ActivityEventBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each layout id to its slot in the array from mapBindings; slot 0 is the root FrameLayout.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.tool_bar, 1);
      sViewsWithIds.put(R.id.recycler_view, 2);
      sViewsWithIds.put(R.id.my_pocket_top_toast, 3);
      sViewsWithIds.put(R.id.add_my_pocket_content_button, 4);
  }

  @NonNull
  public final Toolbar toolBar;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final MyPocketTopToast myPocketTopToast;
  @NonNull
  public final AddMyPocketContentButton addMyPocketContentButton;
  @NonNull
  private final FrameLayout mboundView0;
  @Nullable
  private EventActivity mActivity;
  private long mDirtyFlags = -1L;

  public ActivityEventBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus the four views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityEventBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable local fields are registered, which is why onFieldChange can always return
    // false.
    super(bindingComponent, root, 0);
    this.toolBar = (Toolbar) bindings[1];
    this.recyclerView = (RecyclerView) bindings[2];
    this.myPocketTopToast = (MyPocketTopToast) bindings[3];
    this.addMyPocketContentButton = (AddMyPocketContentButton) bindings[4];
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the only flag this binding uses. Any nonzero value counts as a pending bind until
      // executeBindings clears it.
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
    // Returns false for every id, including the activity's, so the activity can only be stored
    // through setActivity.
    return false;
  }

  public void setActivity(@Nullable EventActivity activity) {
    // No dirty bit or rebind is needed because no view reads the activity.
    this.mActivity = activity;
  }

  @Nullable
  public EventActivity getActivity() {
    return mActivity;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There are no views to update. Clearing the flags is what makes hasPendingBindings report
      // false after the pass.
      mDirtyFlags = 0;
    }
  }
}
