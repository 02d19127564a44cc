/*
 * Shows one string in a text view inside a frame. setText stores the string, marks bit 0x1 and
 * requests a rebind. executeBindings writes the stored text to the view when that bit or the
 * full-rebind bit 0x2 is set. Flags are taken and cleared under the lock, so a setText that
 * arrives during a pass keeps its bit for the next one.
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

public class TextBinding7 extends RichSearchHistoryCaptionBindingBase {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap = null;

  private final TextView textView;

  private long dirtyFlags = -1L;

  @NonNull
  private final FrameLayout root;

  public TextBinding7(
    @NonNull DataBindingComponent bindingComponent, @NonNull View root
  ) {
    // Two slots: the root frame and its text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdMap));
  }

  private TextBinding7(
    DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    super(bindingComponent, root, 0);
    this.root = (FrameLayout) bindings[0];
    this.root.setTag(null);
    textView = (TextView) bindings[1];
    textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags == 0) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = false;
    if (194 == variableId) {
      setText((java.lang.String) variable);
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
    java.lang.String text = this.mText;
    // For example, right after construction the flags are 0x2, so the view receives the text even
    // if setText was never called; that text is then null.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
    }
  }

  public void setText(@Nullable java.lang.String text) {
    this.mText = text;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(194);
    super.requestRebind();
  }
}
