/*
 * Binds a String into a TextView under a LinearLayout root and exposes a FrameLayout found by id
 * to the base class. setText stores the string in the base field mText, sets dirty bit 1 and
 * requests a rebind; invalidateAll sets bit 2. executeBindings copies the text into the TextView
 * when either bit is set. The FrameLayout gets no bound values here.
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
import jp.miratia.kinarinoapp.R;

public class TextFrameLayoutBinding extends TextFrameLayoutBindingBase {
  private
  static final ViewDataBinding.IncludedLayouts includes;

  private
  static final SparseIntArray viewIdMap;

  static {
    includes = null;
    viewIdMap = new SparseIntArray();
    // frame_layout_2 is located by id into slot 2; slots 0 and 1 (root and TextView) are found
    // through binding tags.
    viewIdMap.put(R.id.frame_layout_2, 2);
  }

  private
  final LinearLayout rootView;

  private
  final TextView textView;
  private
  long dirtyFlags = -1L;

  public TextFrameLayoutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
  }

  private TextFrameLayoutBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout) bindings[2]);
    this.rootView = (LinearLayout) bindings[0];
    this.rootView.setTag(null);
    this.textView = (TextView) bindings[1];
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
      // Bit 2 marks a full refresh and bit 1 a text change; mask 3 in executeBindings covers both.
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
      // Only id 194 is accepted; the value must be a String or the cast throws ClassCastException.
      if (194 == variableId) {
        setText((String) variable);
      } else {
        variableSet = false;
    }
    return variableSet;
  }

  public void setText(String Text) {
    this.mText = Text;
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
      // Bits are read and cleared together under the lock so a setText call during the pass
      // triggers another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    String text1 = this.mText;
    // Mask 3 covers text (1) and full (2), so null text after a full pass clears the TextView.
    if ((dirtyFlags & 3L) != 0) {
       text = text1;
      }

    if ((dirtyFlags & 3L) != 0) {
      TextViewBindingAdapter.setText(this.textView, text);
    }
  }
}
