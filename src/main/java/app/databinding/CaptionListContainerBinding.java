/*
 * Binds a string caption into an included element layout inside a vertical container. Setting the
 * caption marks a dirty bit and requests a rebind. executeBindings then takes and clears the flags
 * under the lock, passes the caption to the included binding and runs that binding's own pass.
 * Pending-state checks, invalidation and the lifecycle owner are all forwarded to the included
 * binding so the two rebind together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;

public class CaptionListContainerBinding extends CaptionListContainerBindingBase {

  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewIdMap;

  static {
    // Three slots: the root at 0, the included element at 1 and the frame found by id at 2. The
    // include is declared under the root, slot 0.
    includes = new ViewDataBinding.IncludedLayouts(3);
    includes.setIncludes(0,
            new String[] {"caption_list_element"},
            new int[] {1},
            new int[] {R.layout.caption_list_element});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.frame_layout_3, 2);
  }

  private final StringItemBinding captionList;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2, the
   * full-rebind bit.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final LinearLayout root;

  public CaptionListContainerBinding(
    @NonNull DataBindingComponent bindingComponent, @NonNull View root
  ) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
  }

  private CaptionListContainerBinding(
    DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    super(bindingComponent, root, 0, (FrameLayout) bindings[2]);
    captionList = (StringItemBinding) bindings[1];
    setContainedBinding(this.captionList);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // The included binding can have work of its own even when this one is clean, so both are
      // checked.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (captionList.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2;
    }
    captionList.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    captionList.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = false;
    if (BR.caption == variableId) {
      setCaption((java.lang.String) variable);
      return true;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String caption = this.mLabel;
    // Mask 0x3 covers a caption change (0x1) and a full rebind (0x2). For example, right after
    // construction the flags are 0x2, so the caption is pushed even while it is still null.
    if ((dirtyFlags & 0x3L) != 0) {
      this.captionList.setValue(caption);
    }
    // Runs the included binding now so the new value appears in this same pass rather than in a
    // later scheduled one.
    executeBindingsOn(captionList);
  }

  public void setCaption(@Nullable java.lang.String caption) {
    this.mLabel = caption;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.caption);
    super.requestRebind();
  }
}
