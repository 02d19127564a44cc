/*
 * Binds one nullable String onto a card's TextView. setText stores the string in the inherited
 * title field, marks a dirty bit and schedules a rebind. executeBindings later takes and clears
 * the bits, and writes the text only when the text bit or the full-rebind bit is set. The
 * inherited FrameLayout container is found by its id, while the card and the label fill slots 0
 * and 1.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class CardTextBinding extends TitledFrameBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final android.util.SparseIntArray sparseViewIds;
  // views
  @NonNull
  private final androidx.cardview.widget.CardView card;
  @NonNull
  private final android.widget.TextView label;

  /**
   * Bit 0x1 marks text and 0x2 a full rebind. It starts with every bit set, and invalidateAll in
   * the constructor narrows it to 0x2 so the first pass writes the text.
   */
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
    includedLayouts = null;
    sparseViewIds = new android.util.SparseIntArray();
    // Maps the container view's id to slot 2 of the bindings array, which the private constructor
    // casts to FrameLayout for the superclass.
    sparseViewIds.put(R.id.container, 2);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  public CardTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, sparseViewIds));
  }
  private CardTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]);
    this.card = (androidx.cardview.widget.CardView) bindings[0];
    this.card.setTag(null);
    this.label = (android.widget.TextView) bindings[1];
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Any id other than 194 returns false so the caller can tell the variable was not handled
      // here.
      if (194 == variableId) {
        setText((java.lang.String) variable);
      } else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setText(@Nullable java.lang.String Text) {
    this.title = Text;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(194);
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
      // Flags are taken and cleared under the lock, so a setText arriving during this pass sets a
      // fresh bit and causes another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String text = this.title;

    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, text);
    }
  }
  /* flag mapping
      flag 0 (0x1L): text
      flag 1 (0x2L): full rebind
    flag mapping end*/
}
