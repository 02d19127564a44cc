/*
 * Shows one gift as an icon and a name inside a clickable LinearLayout, and reports taps to a
 * category listener. setGift sets dirty bit 1 and setCategoryListener sets bit 2. invalidateAll
 * sets bit 4. executeBindings redraws the icon and name when bit 1 or 4 is set, and attaches the
 * click listener only on a full pass. Clicks go through a ClickHandler built once in the
 * constructor, which calls onClick. onClick reads the gift and listener fields at click time, so
 * changing the listener needs no redraw.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.common2.ImageBindings;
import jp.miratia.dto.core.Gift1;
import jp.miratia.kinarinoapp.view.gift.category.GiftCategoryListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class GiftItemBinding extends GiftDetailBindingBase implements ClickHandler.Listener {
  private
  static final ViewDataBinding.IncludedLayouts includes;

  private
  static final SparseIntArray viewIdMap;

  private
  final LinearLayout rootView;

  private
  final ImageView iconView;

  private
  final TextView nameView;

  private
  final View.OnClickListener clickListener;
  private
  long dirtyFlags = -1L;

  static {
    includes = null;
    viewIdMap = null;
  }

  public GiftItemBinding(DataBindingComponent bindingComponent, View root) {
    // Three view slots: index 0 is the root, 1 the icon and 2 the name.
    this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
  }

  private GiftItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootView = (LinearLayout) bindings[0];
    this.rootView.setTag(null);
    this.iconView = (ImageView) bindings[1];
    this.iconView.setTag(null);
    this.nameView = (TextView) bindings[2];
    this.nameView.setTag(null);
    setRootTag(root);
    // Callback number 1 identifies this handler when it calls back into onClick; the handler is
    // created once and reused on every full pass.
    this.clickListener = new ClickHandler(this, 1);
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
      // Bit 4 is only tested by the masks 5 and 4 in executeBindings, so a full pass both redraws
      // the gift and reattaches the click listener.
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
    if (55 == variableId) {
      setGift((Gift1.Gift2) variable);
    } else if (51 == variableId) {
      setCategoryListener((GiftCategoryListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setGift(Gift1.Gift2 Gift) {
    this.mGift = Gift;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }
    notifyPropertyChanged(55);
    super.requestRebind();
  }

  public void setCategoryListener(GiftCategoryListener CategoryListener) {
    this.mCategoryListener = CategoryListener;
    synchronized (this) {
      // No mask in executeBindings tests bit 2 alone; the new listener takes effect because
      // onClick reads the field on each click.
      this.dirtyFlags |= 2L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  @Override
  public final void onClick(int _internalCallbackNumber, View callbackArg) {
    // Both values are read when the click happens, so a null gift is passed through as null, and a
    // null listener makes the click do nothing.
    Gift1.Gift2 gift = this.mGift;
    GiftCategoryListener category = this.mCategoryListener;
    if (category != null) {
      category.onCategoryGiftSelected(gift);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0L;
    String giftIconUrl = null;
    String giftName = null;
    Gift1.Gift2 gift = null;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    Gift1.Gift2 gift1 = this.mGift;

    // Mask 5 is gift (1) or full (4); when the gift is null both strings stay null and the views
    // below receive null.
    if ((dirtyFlags & 5L) != 0) {
      gift = gift1;
      if (gift != null) {
        giftIconUrl = gift1.getIconUrl();
        giftName = gift.getName();
      }
    }

    // The listener is set only on a full pass, which the constructor always triggers through
    // invalidateAll.
    if ((dirtyFlags & 4L) != 0) {
      this.rootView.setOnClickListener(this.clickListener);
    }
    if ((dirtyFlags & 5L) != 0) {
      ImageBindings.loadImage(this.iconView,
              giftIconUrl);
      TextViewBindingAdapter.setText(this.nameView, giftName);
    }
  }
}
