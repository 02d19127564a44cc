/*
 * Binds one String into a TextView inside a ConstraintLayout and fixes that TextView's Hiragino
 * weight at W4. setText stores the string in the superclass field, marks bit 0x1 and schedules a
 * rebind. executeBindings applies the weight only on a full rebind, and the text when either bit
 * is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TitleTextBinding extends LabelBinding3 {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts unusedImageHolder;
  @Nullable
  private static final android.util.SparseIntArray unusedSparseIds;
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout root;
  /**
   * This private TextView shadows the inherited String field also named label, so setText and
   * executeBindings reach the string through super.
   */
  @NonNull
  private final android.widget.TextView label;

  private long dirtyFlags = -1L;

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  static {
    unusedImageHolder = null;
    unusedSparseIds = null;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-rebind bit; the constructor calls this, so the first pass sets both the
      // weight and the text.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  public TitleTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, unusedImageHolder, unusedSparseIds));
  }
  private TitleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.label = (android.widget.TextView) bindings[1];
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // A non-String value for id 10 makes the cast throw ClassCastException, and other ids return
      // false.
      if (10 == variableId) {
        setText((java.lang.String) variable);
      } else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setText(@Nullable java.lang.String Text) {
    super.label = Text;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String text = super.label;

    // Example: a later setText leaves the flags at 0x1, which fails this test but passes 0x3, so
    // only the text changes and the weight set on the first pass stays.
    if ((dirtyFlags & 0x2L) != 0) {

      app.common2.TextViewExtensions.setHiraginoWeight(this.label, jp.miratia.component.core.util.HiraginoSansWeight.W4);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, text);
    }
  }
  /* flag mapping
      flag 0 (0x1L): text
      flag 1 (0x2L): full rebind
    flag mapping end*/
}
