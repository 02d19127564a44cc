/*
 * Binds a press slider item from one PressSliderItemsListElementViewState: a title, a coloured
 * subtitle and an included item_image_part layout. Row clicks are forwarded to a PressListener.
 * The included layout has its own binding, and this class invalidates it, runs its pending
 * bindings after its own, counts its pending work and passes it the lifecycle owner. The bits are
 * 0x1 for the state, 0x2 for the handler and 0x4 for a full bind. pressState and pressListener are
 * inherited from PressBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.common2.TextViewExtensions;
import app.model.cart.ItemImagePartViewState;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.press.PressListener;
import jp.miratia.kinarinoapp.viewstate.press.PressSliderItemsListElementViewState;

public class PressItemBinding extends PressBinding implements ClickHandler.Listener {
  private static final ViewDataBinding.IncludedLayouts  includedLayouts = new ViewDataBinding.IncludedLayouts(5);
  private static final SparseIntArray  viewsWithIds;

  static {
      // Declares that the view in slot 1, the image frame, contains an include of item_image_part,
      // and that its binding is stored in slot 4 of the five-slot array.
      includedLayouts.setIncludes(1, new String[] { "item_image_part" },
            new int[] { 4 },
            new int[] { R.layout.item_image_part });
      viewsWithIds = null;
  }

  private      long             dirtyFlags  = -1L;
  private final LinearLayout rootLayout;
  private final FrameLayout  imageFrame;
  private final ConstraintItemBinding2  itemImagePart;
  private final TextView  titleText;
  private final TextView  subtitleText;

  private final View.OnClickListener  clickListener;

  public PressItemBinding(
      @NonNull final DataBindingComponent bindingComponent,
      @NonNull final View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includedLayouts, viewsWithIds));
  }

  private PressItemBinding(final DataBindingComponent _bindingComponent, final View _root,
      final Object[] _bindings) {
    super(_bindingComponent, _root, 0);

    this.rootLayout = (LinearLayout) _bindings[0];
    this.rootLayout.setTag(null);

    this.imageFrame = (FrameLayout) _bindings[1];
    this.imageFrame.setTag(null);

    // Slot 4 holds the included layout's binding object rather than a view; setContainedBinding
    // registers it as a child of this binding.
    this.itemImagePart = (ConstraintItemBinding2) _bindings[4];
    setContainedBinding(this.itemImagePart);

    this.titleText = (TextView) _bindings[2];
    this.titleText.setTag(null);

    this.subtitleText = (TextView) _bindings[3];
    this.subtitleText.setTag(null);

    setRootTag(_root);

    // listeners

    this.clickListener = new ClickHandler(this, 1);

    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
          return true;
      }
    }
    // Pending work in the included binding also counts as pending here.
    if (itemImagePart.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 0x4L;
    }
    // Invalidating the child as well makes a full bind refresh the included layout, not only this
    // binding's own views.
    this.itemImagePart.invalidateAll();
    requestRebind();
  }

  @Override
  public final void onClick(int _viewId, View view) {
    //  State
    PressSliderItemsListElementViewState _value = this.pressState;

    //  Handler
    PressListener _pressHandler = this.pressListener;

    // The click is dropped when either the handler or the state is null. id, lid and catalyst are
    // read at click time, so they come from the latest setPressState.
    if (_pressHandler != null && _value != null) {
      _pressHandler.onPressLinkClick(_value.getId(), _value.getLid(), _value.getCatalyst());
    }
  }

  @Override
    protected boolean onFieldChange(int _localFieldId, Object object, int _fieldId) {
    switch (_localFieldId) {
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to the included binding, so its observers follow the same lifecycle.
    itemImagePart.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object _variable) {
    boolean _variableSet = true;
    switch (variableId) {
      case 205 : {
          setPressState((PressSliderItemsListElementViewState) _variable);
        break;
      }
      case 51 : {
        setPressHandler((PressListener) _variable);
        break;
      }
      default: {
        _variableSet = false;
        break;
      }
    }
    return _variableSet;
  }

  @Override
  protected void executeBindings() {
    long _dirtyFlags;
    synchronized(this) {
      _dirtyFlags = dirtyFlags;
      dirtyFlags = 0;
    }

    // STATE
    PressSliderItemsListElementViewState _value = this.pressState;

    ItemImagePartViewState itemImagePartViewState = null;
    // Defaults for a null state: colour resource 0, null strings and a null image state. The 0x5
    // block still writes them to the views.
    int lambdaGetStringValueOrEmptyTextColorRes2 = 0;
    String titleTextTitle = null;
    String lambdaGetStringValueOrEmptyDisplayText3 = null;

    // BINDINGS

    if (
     (_dirtyFlags & 0x5L) != 0) {

        // _value != null
        if (_value != null) {

                    // read PressSliderItemsListElementViewState.textColorRes
            lambdaGetStringValueOrEmptyTextColorRes2 = _value.getTextColorRes();
                    // read PressSliderItemsListElementViewState.displayText
            lambdaGetStringValueOrEmptyDisplayText3 = _value.getDisplayText();
                    // read PressSliderItemsListElementViewState.title
            titleTextTitle = _value.getTitle();
                    // read PressSliderItemsListElementViewState.itemImagePartViewState
            itemImagePartViewState = _value.getItemImagePartViewState();
        }
    }
    if ((_dirtyFlags & 0x4L) != 0) {
      this.rootLayout.setOnClickListener(this.clickListener);
      // The alpha is read from a dimension resource on each full bind and passed to the child
      // binding as a variable.
      float itemImagePartAlphaValue = getRoot().getResources().getDimension(R.dimen.item_image_alpha);
      this.itemImagePart.setAlphaValue(itemImagePartAlphaValue);
    }
    if ((_dirtyFlags & 0x5L) != 0) {
        this.itemImagePart.setViewState(itemImagePartViewState);
        TextViewBindingAdapter.setText(this.titleText, titleTextTitle);
        // The colour resource is applied before the text; with a null state it receives 0.
        TextViewExtensions.setTextColorRes(this.subtitleText, lambdaGetStringValueOrEmptyTextColorRes2);
        TextViewBindingAdapter.setText(this.subtitleText, lambdaGetStringValueOrEmptyDisplayText3);
    }
    // Runs on every pass, even when none of this binding's bits were set, so pending changes in
    // the child binding are applied in the same pass, after its variables were set above.
    executeBindingsOn(itemImagePart);
  }

  /**
   * @param pressHandler The pressHandler
   */
  public void setPressHandler(@Nullable final PressListener pressHandler) {
    // Bit 0x2 matches neither 0x4 nor 0x5, so a handler change updates no view; onClick reads this
    // field directly.
    this.pressListener = pressHandler;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  /**
   * @param pressState The pressState
   */
  public void setPressState(@Nullable final PressSliderItemsListElementViewState pressState) {
    this.pressState = pressState;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(205);
    super.requestRebind();
  }
}
