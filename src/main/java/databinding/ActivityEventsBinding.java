/*
 * Binds the events layout to a PickupEventsDelegate and an EventsState. Each setter ORs its own
 * dirty bit and requests a rebind; executeBindings takes and clears the flags under the lock, then
 * sets the click listeners when the delegate changed and the area text, pickup visibility and tab
 * selection when the state changed. A full invalidation runs both parts. Fields are read into
 * locals first, so the listeners keep the delegate of their pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import jp.miratia.dto.event.EventsDTO;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.events.PickupEventsDelegate;
import state.EventsState;

/**
 * Binds the activity_events layout: the picked area with its change button, the pickup events'
 * title and list, the two page tabs and the pager. The pickup title shows only while the state
 * has pickup events; the tab of the state's page is the selected one.
 */
public class ActivityEventsBinding extends ViewDataBinding {
  /**
   * null: the layout includes no other layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
      // Slots 1..5 are the tagged views; the id'd views follow.
      sViewsWithIds = new SparseIntArray();
      // Slots 6 to 9 follow the five tagged views; the constructor reads them back by these
      // indexes.
      sViewsWithIds.put(R.id.toolbar, 6);
      sViewsWithIds.put(R.id.recycler_view, 7);
      sViewsWithIds.put(R.id.container, 8);
      sViewsWithIds.put(R.id.view_pager, 9);
  }

  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final ViewPager viewPager;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final TextView mboundView4;
  @NonNull
  private final TextView mboundView5;
  @Nullable
  private PickupEventsDelegate mDelegate;
  @Nullable
  private EventsState mState;
  /**
   * -1 marks everything dirty until the constructor's invalidateAll replaces it with 0x4.
   */
  private long mDirtyFlags = -1L;

  public ActivityEventsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the array size, for slots 0 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityEventsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.toolbar = (Toolbar) bindings[6];
    this.recyclerView = (RecyclerView) bindings[7];
    this.viewPager = (ViewPager) bindings[9];
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bits: 0x1 delegate, 0x2 state, 0x4 all. Setting only 0x4, which both masks 0x5 and 0x6
      // contain, makes the next pass run both blocks.
      mDirtyFlags = 0x4L;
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
    // Always false; the delegate and the state are set only through their own setters.
    return false;
  }

  public void setDelegate(@Nullable PickupEventsDelegate delegate) {
    this.mDelegate = delegate;
    synchronized (this) {
      // OR keeps bits already pending: setDelegate followed by setState leaves 0x3, and both
      // blocks run.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  public void setState(@Nullable EventsState state) {
    this.mState = state;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Reading and clearing under the lock means a setter racing with this pass sets a fresh bit
    // and requests its own rebind.
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The lambdas capture these locals, so a later setDelegate does not change listeners already
    // set; it takes a new pass.
    final PickupEventsDelegate delegate = mDelegate;
    final EventsState state = mState;
    // 0x5 means the delegate changed or everything is invalidated.
    if ((dirtyFlags & 0x5L) != 0) {
      // A null delegate removes all three listeners; mboundView4 and mboundView5 select page 0 and
      // page 1.
      mboundView2.setOnClickListener(delegate == null ? null : v -> delegate.showCategoryPicker());
      mboundView4.setOnClickListener(delegate == null ? null : v -> delegate.onTabSelected(0));
      mboundView5.setOnClickListener(delegate == null ? null : v -> delegate.onTabSelected(1));
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // pickup is null when the state or its DTO is missing.
      EventsDTO.PickupContent pickup = state == null || state.getEventsDto() == null ? null : state.getEventsDto().getPickup();
      // A pickup with an empty event list counts as none: its title and list are hidden just as
      // when it is null.
      boolean hasPickup = pickup != null && !pickup.getEvents().isEmpty();
      mboundView1.setText(state == null ? null : state.getAreaName());
      mboundView3.setText(hasPickup ? pickup.getTitle() : null);
      mboundView3.setVisibility(hasPickup ? View.VISIBLE : View.GONE);
      // The pickup list shares the title's visibility.
      recyclerView.setVisibility(hasPickup ? View.VISIBLE : View.GONE);
      // A null state falls back to page 0. For example, pageIndex 1 selects mboundView5 and
      // deselects mboundView4, and any index other than 0 or 1 selects neither.
      int pageIndex = state == null ? 0 : state.getPageIndex();
      mboundView4.setSelected(pageIndex == 0);
      mboundView5.setSelected(pageIndex == 1);
    }
  }
}
