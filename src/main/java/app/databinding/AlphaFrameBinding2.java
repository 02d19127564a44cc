/*
 * Binds a nullable Float and a String onto one FrameLayout root. Each setter stores its value in a
 * base-class field, sets a dirty bit (1 for alpha, 2 for text) and requests a rebind.
 * invalidateAll sets bit 4, which stands for a full refresh. executeBindings takes the pending
 * bits and then updates only what they cover: the background from the text, and the view alpha
 * from the float. The constructor calls invalidateAll, so the first pass always applies both
 * values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common2.AlphaAdapters;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;

public class AlphaFrameBinding2 extends FloatStringBindingBase {
  private
  static final ViewDataBinding.IncludedLayouts includes;

  private
  static final SparseIntArray viewIdMap;

  private
  final FrameLayout frame;
  /**
   * Bit 1 marks alpha, bit 2 marks text and bit 4 marks a full refresh; the starting value is
   * replaced by invalidateAll in the constructor.
   */
  private
  long dirtyFlags = -1L;

  static {
    includes = null;
    viewIdMap = null;
  }

  public AlphaFrameBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIdMap));
  }

  private AlphaFrameBinding2(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
    super(bindingComponent, root, 0);
    this.frame = (FrameLayout) bindings[0];
    this.frame.setTag(null);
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
      // The assignment replaces any pending bits, but 4 falls inside both masks used in
      // executeBindings (5 and 6), so every view is refreshed anyway.
      this.dirtyFlags = 4L;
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
    // Only ids 66 and 11 are consumed; any other id returns false so the caller knows this binding
    // has no such variable.
    if (66 == variableId) {
      setAlpha((Float) variable);
    } else if (11 == variableId) {
      setText((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setText(String Text) {
    this.text = Text;
    synchronized (this) {
      this.dirtyFlags |= 2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  public void setAlpha(Float Alpha) {
    this.floatValue = Alpha;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }
    notifyPropertyChanged(66);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0L;
    float alphaFloat = 0f;
    synchronized (this) {
      // Reading and clearing the bits together under the lock means a setter that runs during the
      // pass sets fresh bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    Float alpha = this.floatValue;
    String text = this.text;

    // Mask 5 is alpha (1) or full (4); after only setText the flags are 2, so 2 & 5 is 0 and the
    // alpha step is skipped while 2 & 6 still refreshes the background.
    if ((dirtyFlags & 5L) != 0) {
      // safeUnbox turns a null Float into 0f, so a null alpha reaches the adapter as 0.
      alphaFloat = ViewDataBinding.safeUnbox(alpha);
    }

    if ((dirtyFlags & 6L) != 0) {
      ViewExtensionKt.setBackgroundColorHex(this.frame, text);
    }
    if ((dirtyFlags & 5L) != 0) {
      AlphaAdapters.setAlpha(this.frame, alphaFloat);
    }
  }
}
