/*
 * Binds a header layout: a LinearLayout container holding a label TextView, plus a FrameLayout
 * handed to the FrameBaseBinding superclass. setLabel stores the title, marks a dirty bit and
 * requests a rebind. executeBindings later reads and clears the bits under the instance lock and
 * updates only the views those bits cover. invalidateAll sets the bit that forces a full refresh,
 * including the fixed text size.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common2.TextViewExtensions;
import jp.miratia.kinarinoapp.R;

public class ItemHeaderBinding2 extends FrameBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The static block maps the FrameLayout's ID to slot 2 of the array that mapBindings fills, and
   * the constructor casts that slot for the superclass.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts with every bit set, so hasPendingBindings reports true before the first executeBindings
   * run.
   */
  private long mDirtyFlags = -1L;

  private final LinearLayout container;

  private final TextView label;

  static {
    sViewsWithIds.put(R.id.frame_layout_2, 2);
  }

  public ItemHeaderBinding2(final DataBindingComponent bindingComponent, final View root) {
    // mapBindings fills 3 slots: 0 the container, 1 the label, 2 the ID-mapped FrameLayout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemHeaderBinding2(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[2]
        );
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.label = (TextView) bindings[1];
    this.label.setTag(null);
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
      mDirtyFlags = 2L;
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
    boolean variableSet = true;
    // Only variable ID 194 is accepted; any other ID returns false, telling the caller the
    // variable was not set here.
    if (194 == variableId) {
      setLabel((String) v);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String labelTitle = this.title;

    // Bit 0x2 is set only by invalidateAll, so the scaled text size of 18 is applied on a full
    // refresh and not when only the label changes.
    if ((dirtyFlags & 0x2L) != 0) {
      TextViewExtensions.setScaledTextSize(this.label, 18.0F);
    }
    // Mask 0x3 covers both the label bit 0x1 and the full-refresh bit 0x2. Example: after setLabel
    // alone, dirtyFlags is 0x1; 0x1 & 0x2 is 0, so the size step is skipped, while 0x1 & 0x3 is 1,
    // so the text is set.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.label, labelTitle);
    }
  }

  public void setLabel(final String title) {
    this.title = title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(194);
    super.requestRebind();
  }

}
