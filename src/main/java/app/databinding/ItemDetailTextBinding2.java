/*
 * Binds a title string, an item list and an ItemDetailView onto a LinearLayout holding two
 * TextViews. Each setter stores its value in an inherited field, sets one dirty bit, announces the
 * change and requests a rebind. executeBindings later takes and clears the bits under the lock and
 * updates only the views whose bits are set. The primary text shows the title, and the secondary
 * text gets decorated texts built from the list and the detail listener. Both views get a scaled
 * 14f text size on a full invalidation.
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
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.view.item.detail.ItemDetailView;

import java.util.List;

public class ItemDetailTextBinding2 extends ItemDetailSpecsLinksBindingBase {
  /**
   * With no includes and no id-only views, the bindings array holds just the three views in slots
   * 0 to 2.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final TextView primaryText;

  @NonNull
  private final TextView secondaryText;

  // variables
  private long dirtyFlags = -1L;

  public ItemDetailTextBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemDetailTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);

    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tag used to locate this view during mapping, now that the reference is held in a
    // field.
    this.rootLayout.setTag(null);
    this.primaryText = (android.widget.TextView) bindings[1];
    this.primaryText.setTag(null);
    this.secondaryText = (android.widget.TextView) bindings[2];
    this.secondaryText.setTag(null);

    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);

    // Runs a full invalidation so the first pass fills every view even when no variable has been
    // set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {

    synchronized(this) {
      // Only 0x8 is set, but both masks in executeBindings (0x9 and 0xe) include 0x8, so all three
      // updates run. The other bits belong to title (0x1), item detail (0x2) and item list (0x4).
      dirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any remaining bit, including the full-invalidation bit, means a rebind is still owed.
      if (dirtyFlags != 0)
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldCount is 0 and nothing is registered for observation, so no observable can mark
    // this binding dirty.
    return false;
  }


  @Override
  public boolean setVariable(int variableId, @Nullable Object variableValue) {
    switch(variableId) {

      case BR.title:
        setTitle((java.lang.String) variableValue);
        return true;

      // 51 and 98 are the same ids that setItemDetail and setItemList pass to
      // notifyPropertyChanged.
      case 51:
        setItemDetail((jp.miratia.kinarinoapp.view.item.detail.ItemDetailView) variableValue);
        return true;

      case 98:
        setItemList((java.util.List) variableValue);
        return true;

    }
    // Unknown ids return false, so the caller can tell that the variable is not part of this
    // layout.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means bits set by a setter during this pass survive
      // for the next rebind instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // field title
    String title = this.subtitle;
    // field detailListener
    ItemDetailView detailListener = this.detailListener;
    // field items
    List items = this.items;

    // Runs only on a full invalidation, because no setter sets 0x8.
    if ((dirtyFlags & 0x8L) != 0) {

      TextViewExtensions.setScaledTextSize(this.primaryText, 14.0f);
      TextViewExtensions.setScaledTextSize(this.secondaryText, 14.0f);
    }
    // Example: setTitle alone leaves 0x1, which passes 0x9 but not 0xe, so only the primary text
    // is redone.
    if ((dirtyFlags & 0x9L) != 0) {

      TextViewBindingAdapter.setText(this.primaryText, title);
    }
    // 0xe is 0x2|0x4|0x8: a new list or a new detail listener rebuilds the secondary text from
    // both current values.
    if ((dirtyFlags & 0xeL) != 0) {

      TextViewExtensions.setDecoratedTexts(this.secondaryText, items, detailListener);
    }
  }
  /**
   * The field is written before the bit is set, so the pass that requestRebind schedules reads the
   * new value.
   */
  public void setItemDetail(@Nullable ItemDetailView ItemDetail) {
    this.detailListener = ItemDetail;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }
  public void setItemList(@Nullable List ItemList) {
    this.items = ItemList;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(98);
    super.requestRebind();
  }
  public void setTitle(@Nullable String Title) {
    this.subtitle = Title;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }
}
