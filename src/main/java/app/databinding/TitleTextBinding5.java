/*
 * Binds a single title string into a TextView that is also the layout root. setTitle stores the
 * string in the inherited title field, sets bit 0x1 and requests a rebind. executeBindings then
 * sets the text, and applies the W3 weight only on a full invalidation (bit 0x2).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;

public class TitleTextBinding5 extends TitleBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final TextView textView;

  // variables
  private long dirtyFlags = -1L;

  public TitleTextBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot, the root TextView itself, with no includes or id-only views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private TitleTextBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);

    this.textView = (android.widget.TextView) bindings[0];
    this.textView.setTag(null);

    setRootTag(root);

    // A full invalidation here makes the first pass apply the weight and the text even before any
    // title is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {

    synchronized(this) {
      // 2 passes both masks, so the first pass applies the weight and the text. A later setTitle
      // leaves only 0x1, which passes 0x3 alone.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0)
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered for observation, so no field change can mark this binding dirty.
    return false;
  }


  @Override
  public boolean setVariable(int variableId, @Nullable Object variableValue) {
    switch(variableId) {

      // 107 matches the id setTitle passes to notifyPropertyChanged; any other id returns false.
      case 107:
        setTitle((java.lang.String) variableValue);
        return true;

    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Clearing under the lock keeps a title set during this pass pending for the next one.
      this.dirtyFlags = 0;
    }
    // field title
    String title = this.title;

    if ((dirtyFlags & 0x2L) != 0) {

      TextViewExtensions.setHiraginoWeight(this.textView, HiraginoSansWeight.W3);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // A null title is passed to setText as it is.
      TextViewBindingAdapter.setText(this.textView, title);
    }
  }
  @Override
  public void setTitle(@Nullable String Title) {
    // The field is written before the bit is set, so the pass that requestRebind schedules reads
    // the new title.
    this.title = Title;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(107);
    super.requestRebind();
  }
}
