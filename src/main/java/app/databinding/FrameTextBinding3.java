/*
 * Binds a frame with one title text view to the text held in the superclass field. setText()
 * stores the string, sets bit 0x1, and requests a rebind; invalidateAll() sets bit 0x2.
 * executeBindings() copies and clears the mask and writes the text whenever either bit is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FrameTextBinding3 extends TextDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  private final TextView titleView;

  /**
   * Starts with all bits set, so hasPendingBindings() reports pending work before the first executeBindings().
   */
  private long dirtyFlags = -1L;

  public FrameTextBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FrameTextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 is the initial-bind marker and is within the 0x3 mask of executeBindings(), so the
      // title is written again.
      this.dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only id 194 is accepted; it is cast to String, and any other id returns false.
    if (194 == variableId) {
      setText((java.lang.String) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    java.lang.String text = this.text;
    // For example, flags 0x1 after setText() and 0x2 after invalidateAll() both write the title,
    // and a null text is passed to the adapter as is.
    boolean dataOn = (dirtyFlags & 0x3L) != 0;
    if (dataOn) {
      TextViewBindingAdapter.setText(this.titleView, text);
    }
  }

  public void setText(@Nullable String text) {
    this.text = text;
    synchronized(this) {
      this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(194);
    super.requestRebind();
  }
}
