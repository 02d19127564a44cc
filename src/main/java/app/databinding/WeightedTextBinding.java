/*
 * Binds a String into a TextView that is itself the root view, and sets its font weight. setText,
 * which overrides the base class method, stores the text, sets dirty bit 1 and requests a rebind.
 * invalidateAll sets bit 2. executeBindings applies the W5 Hiragino weight only on a full refresh,
 * and updates the text on either bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class WeightedTextBinding extends TextHandlerBindingBase {
  private
  static final ViewDataBinding.IncludedLayouts includes;

  private
  static final SparseIntArray viewIdMap;

  private
  final TextView textView;
  private
  long dirtyFlags = -1L;

  static {
    includes = null;
    viewIdMap = null;
  }

  public WeightedTextBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIdMap));
  }

  private WeightedTextBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
    super(bindingComponent, root, 0);
    // The root view is the TextView itself, held in slot 0.
    this.textView = (TextView) bindings[0];
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 2 marks a full refresh and bit 1 a text change; the font weight step checks bit 2
      // alone.
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int id) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // Only id 194 is accepted; any other id returns false and the text is left alone.
      if (194 == variableId) {
        setText((String) variable);
      } else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setText(String Text) {
    this.text = Text;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }
    notifyPropertyChanged(194);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0L;
    String text = null;
    synchronized (this) {
      // Reading and clearing under the lock means a setText during the pass schedules another pass
      // instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    String text1 = this.text;
    if ((dirtyFlags & 3L) != 0) {
       text = text1;
      }

    // The weight is set only on full refreshes such as the first one from the constructor, not on
    // every text change.
    if ((dirtyFlags & 2L) != 0) {
      TextViewExtensions.setHiraginoWeight(this.textView, HiraginoSansWeight.W5);
    }
    // Mask 3 covers text (1) and full (2); a null text clears the TextView.
    if ((dirtyFlags & 3L) != 0) {
      TextViewBindingAdapter.setText(this.textView, text);
    }
  }
}
