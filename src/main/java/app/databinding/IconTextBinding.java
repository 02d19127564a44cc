/*
 * Binds a row with an icon and a label. The icon comes from a resource id held as an Integer in
 * the number field, and the label text from the text field, both inherited from NumberTextBinding.
 * Each setter stores its value, sets its own dirty bit and requests a rebind. executeBindings()
 * copies and clears the mask and updates only the views whose bit or the initial-bind bit 0x4 is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ImageViewExt;

public class IconTextBinding extends NumberTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final ImageView iconView;

  /**
   * Bit 0x1 marks a number change, 0x2 a text change, and 0x4 the initial bind. The constructor's
   * invalidateAll() replaces the starting value.
   */
  private long dirtyFlags = -1L;

  public IconTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root layout at 0, the icon at 1, and the label at 2. The label is passed to
    // the superclass constructor and then read back through this.label.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private IconTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.iconView = (ImageView) bindings[1];
    this.iconView.setTag(null);
    this.label.setTag(null);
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
      this.dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Id 68 goes to setNumber as an Integer and id 194 to setText as a String. Other ids return
    // false.
    if (68 == variableId) {
      setNumber((java.lang.Integer) variable);
    } else if (194 == variableId) {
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

    java.lang.Integer number = this.number;
    java.lang.String text = this.text;
    boolean dataOn = (dirtyFlags & 0x5L) != 0;
    boolean dataOn2 = (dirtyFlags & 0x6L) != 0;
    int viewDataInt = 0;
    if (dataOn) {
      // safeUnbox turns a null number into 0, so the icon then receives resource id 0.
      viewDataInt = ViewDataBinding.safeUnbox(number);
    }

    if (dataOn) {
      ImageViewExt.setImageResourceId(this.iconView, viewDataInt);
    }
    // Mask 0x6 covers a text change or the initial bind. For example, flags 0x2 after setText()
    // alone update only the label, and 0x4 updates both views.
    if (dataOn2) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, text);
    }
  }

  @Override
  public void setNumber(@Nullable Integer Number) {
    this.number = Number;
    synchronized(this) {
      this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(68);
    super.requestRebind();
  }

  @Override
  public void setText(@Nullable String text) {
    this.text = text;
    synchronized(this) {
      this.dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(194);
    super.requestRebind();
  }
}
