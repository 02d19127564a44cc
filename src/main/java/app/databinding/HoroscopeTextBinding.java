/*
 * Binds a linear layout with one title text view. setText() stores the string in the inherited
 * field and sets bit 0x1, and invalidateAll() sets bit 0x2. executeBindings() copies and clears
 * the mask under the lock. On an initial bind it applies a scaled text size, and on either bit it
 * writes the text.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common2.TextViewExtensions;

public class HoroscopeTextBinding extends LabelBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final TextView titleView;

  /**
   * Starts with every bit set, so hasPendingBindings() reports pending work until the first executeBindings().
   */
  private long dirtyFlags = -1L;

  public HoroscopeTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private HoroscopeTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (LinearLayout) bindings[0];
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
    // Only id 194 is handled, cast to String. Other ids return false without changing state.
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
    boolean dataOn = (dirtyFlags & 0x3L) != 0;
    // The size is set only on the initial bind. A later setText() alone leaves the flags at 0x1
    // and skips this block.
    if ((dirtyFlags & 0x2L) != 0) {
      TextViewExtensions.setScaledTextSize(this.titleView, 15.0f);
    }
    // Mask 0x3 means text changed or initial bind. For example, after invalidateAll() alone the flags are 0x2,
    // so both size and text are set.
    if (dataOn) {
      TextViewBindingAdapter.setText(this.titleView, text);
    }
  }

  public void setText(@Nullable String text) {
    // Stored before the bit is set, so the next pass reads the new value.
    this.text = text;
    synchronized(this) {
      this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(194);
    super.requestRebind();
  }
}
