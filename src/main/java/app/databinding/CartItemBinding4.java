/*
 * Fills a cart row from a CartOrderButtonViewState and sends clicks on two of its views to a
 * CartView listener. The state and its nested button set the visibility, texts, background,
 * enabled state and text style of the row's views. Setters store the state or the listener in
 * base-class fields, set a dirty bit and request a rebind. executeBindings snapshots and clears
 * the bits under the lock and applies only the groups whose bits are set. Click handlers are
 * attached only on a full rebind, and the listener and state are read fresh each time a click
 * arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cart.viewstate.CartOrderButtonViewState;
import jp.miratia.dto.cart.CartDTO;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.view.cart.CartView;
import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.common2.TextViewExtensions;

public class CartItemBinding4 extends CartSummaryBinding implements ClickHandler.Listener {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Only the price container is found by id. Slot 6 is handed to the base class, while slots 0
    // to 5 are the views cast in the constructor.
    viewIdMap.put(R.id.price_container, 6);
  }

  private final View.OnClickListener containerClickListener;

  @NonNull
  private final TextView actionLabelView;

  private final View.OnClickListener actionClickListener;

  @NonNull
  private final RelativeLayout actionContainer;

  /**
   * Bits: 0x1 item state, 0x2 listener, 0x4 full rebind. All bits are set until the constructor's
   * invalidateAll replaces them with 0x4.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final FrameLayout root;

  @NonNull
  private final LinearLayout priceContainer;

  @NonNull
  private final TextView titleView;

  @NonNull
  private final TextView subtitleView;

  public CartItemBinding4(
    @NonNull DataBindingComponent bindingComponent, @NonNull View root
  ) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
  }

  private CartItemBinding4(
    DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[6]);
    this.root = (FrameLayout) bindings[0];
    this.root.setTag(null);
    priceContainer = (LinearLayout) bindings[1];
    priceContainer.setTag(null);
    titleView = (TextView) bindings[2];
    titleView.setTag(null);
    subtitleView = (TextView) bindings[3];
    subtitleView.setTag(null);
    actionContainer = (RelativeLayout) bindings[4];
    actionContainer.setTag(null);
    actionLabelView = (TextView) bindings[5];
    actionLabelView.setTag(null);
    setRootTag(root);
    // The numbers 1 and 2 are the source ids that onClick uses to tell the price container from
    // the action container.
    containerClickListener = new ClickHandler(this, 1);
    actionClickListener = new ClickHandler(this, 2);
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
      dirtyFlags = 4;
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
    if (205 == variableId) {
      setCartItemState((CartOrderButtonViewState) variable);
      return true;
    }
    else if (51 == variableId) {
      setCartListener((CartView) variable);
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
    // Each local keeps its default (null, false or 0) when the state or its button is null, so the
    // views are cleared rather than left showing old values.
    CartOrderButtonViewState itemState = this.summary;
    java.lang.String numberAlert = null;
    boolean number = false;
    boolean styleEnabled = false;
    int buttonIconResId = 0;
    boolean titleAlert = false;
    CartDTO.OrderSectionDTO.OrderDTO.ButtonDTO button = null;
    java.lang.String numberTitle = null;
    boolean subtitleAlert = false;
    int styleColor = 0;
    java.lang.String subtitleTitle = null;

    // Mask 0x5 means item state or full rebind. A listener change alone (0x2) does not touch the
    // views, because the listener is only read in onClick.
    if ((dirtyFlags & 0x5L) != 0) {
      if(itemState != null) {
        // read itemState.colorResId
        styleColor = itemState.getColorResId();
        // read itemState.getHasAlert()
        titleAlert = itemState.getHasAlert();
        // read itemState.title
        subtitleTitle = itemState.getTitle();
        // read itemState.hasNoticeAndAlert
        subtitleAlert = itemState.getHasNoticeAndAlert();
        // read itemState.getHasNotice()
        number = itemState.getHasNotice();
        // read itemState.button
        button = itemState.getButton();
        // read itemState.iconResId
        buttonIconResId = itemState.getIconResId();
        // read itemState.getHasLink()
        styleEnabled = itemState.getHasLink();
      }
      // button can only be non-null here if itemState was non-null, so this nested read is covered
      // by both checks.
      if(button != null) {
        // read itemState.button.alert
        numberAlert = button.getAlert();
        // read itemState.button.title
        numberTitle = button.getTitle();
      }
    }

    if ((dirtyFlags & 0x5L) != 0) {
      // The price container's visibility follows hasNoticeAndAlert. The title view shows the
      // button's alert text when hasAlert is true, and the subtitle shows the state title
      // underlined when hasNotice is true.
      ViewExt.setVisibleOrGone(this.priceContainer, subtitleAlert);
      ViewExt.setVisibleOrGone(this.titleView, titleAlert);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, numberAlert);
      ViewExt.setVisibleOrGone(this.subtitleView, number);
      TextViewExtensions.setUnderlinedText(this.subtitleView, subtitleTitle);
      ViewExtensionKt.setBackgroundDrawableRes(this.actionContainer, buttonIconResId);
      // hasLink decides both whether the action container accepts clicks and whether its label is
      // bold.
      this.actionContainer.setEnabled(styleEnabled);
      TextViewExtensions.setBoldStyle(this.actionLabelView, styleEnabled);
      TextViewExtensions.setTextColorRes(this.actionLabelView, styleColor);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionLabelView, numberTitle);
    }
    // Listeners are attached only under the full-rebind bit, which only invalidateAll sets, so
    // they are installed at construction and again only if everything is invalidated.
    if ((dirtyFlags & 0x4L) != 0) {
      this.priceContainer.setOnClickListener(this.containerClickListener);
      this.actionContainer.setOnClickListener(this.actionClickListener);
    }
  }

  public void setCartListener(
    @Nullable CartView cartListener
  ) {
    this.cart = cartListener;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  public void setCartItemState(
    @Nullable CartOrderButtonViewState cartItemState
  ) {
    this.summary = cartItemState;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(205);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    CartOrderButtonViewState _itemState = this.summary;
    CartView _cartListener = this.cart;

    // Source 1 is the price container and source 2 the action container. If either the listener or
    // the state is missing, the click is ignored.
    if (sourceId == 1) {
        if (_cartListener != null && _itemState != null) {
            _cartListener.onCategorySelected(_itemState.getTitle(), _itemState.getDescription());
        }
    }
    else if (sourceId == 2) {
        if (_cartListener != null && _itemState != null) {
            _cartListener.onOrderButtonClicked(_itemState.getButton(), _itemState.getTotal());
        }
    }
  }
}
