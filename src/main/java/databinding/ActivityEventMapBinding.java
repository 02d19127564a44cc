/*
 * Binds a layout that has no variables. The constructor maps six views into slots and casts the
 * five with ids to public fields. The dirty flag only marks the first pass, and executeBindings
 * just clears it, so every view is driven from outside.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.gms.maps.MapView;
import jp.miratia.kinarinoapp.R;

/**
 * Binds the activity_event_map layout: toolbar, map and the current-place, event-place and browser
 * buttons. It has no variables; the activity drives every view.
 */
public class ActivityEventMapBinding extends ViewDataBinding {
  /**
   * null: the layout includes no other layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
      // Slot 0 is the root; each id is given slots 1 to 5, which the constructor reads back by
      // index.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.toolbar, 1);
      sViewsWithIds.put(R.id.map_view, 2);
      sViewsWithIds.put(R.id.gps_button, 3);
      sViewsWithIds.put(R.id.route_button, 4);
      sViewsWithIds.put(R.id.browser_button, 5);
  }

  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final MapView mapView;
  @NonNull
  public final Button gpsButton;
  @NonNull
  public final Button routeButton;
  @NonNull
  public final Button browserButton;
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * -1 marks everything dirty until the constructor's invalidateAll sets the single bit.
   */
  private long mDirtyFlags = -1L;

  public ActivityEventMapBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the array size: the root plus the five id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityEventMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.toolbar = (Toolbar) bindings[1];
    this.mapView = (MapView) bindings[2];
    this.gpsButton = (Button) bindings[3];
    this.routeButton = (Button) bindings[4];
    this.browserButton = (Button) bindings[5];
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag is cleared, then setRootTag links the root view to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The one bit stands for "all", so hasPendingBindings stays true until executeBindings runs.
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
    // false tells the caller that no variable with that id exists, so generic setVariable calls
    // are ignored.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to bind, so a pass only clears the pending flag.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
