/*
 * Binds a pickup gift type onto a row made of an image and a title, and reports taps on the row to
 * a PickupGiftListener. The setters store the gift type or the listener in inherited fields, set a
 * dirty bit and request a rebind. executeBindings reads the image URL and title only when the gift
 * type or a full invalidation is pending. The click listener is attached once. On a tap, the
 * handler reads the current listener and gift type, so replacing the listener needs no rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.common2.ImageBindings;
import jp.miratia.dto.gift.MallItemsGiftDTO;
import jp.miratia.kinarinoapp.view.gift.pickup.PickupGiftListener;

public class PickupGiftBinding extends GiftPickupBindingBase implements ClickHandler.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final ImageView image;

  @NonNull
  private final TextView title;

  // variables
  private final android.view.View.OnClickListener clickListener;

  private long dirtyFlags = -1L;

  public PickupGiftBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root LinearLayout, the image and the title; there are no includes or
    // id-only views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PickupGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);

    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.image = (android.widget.ImageView) bindings[1];
    this.image.setTag(null);
    this.title = (android.widget.TextView) bindings[2];
    this.title.setTag(null);

    setRootTag(root);

    // listeners
    clickListener = new app.callback.ClickHandler(this, 1);
    // The ClickHandler created just above sends taps to onClick with source id 1. It must exist
    // before invalidateAll's pass attaches it to the row.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {

    synchronized(this) {
      // Bits: 0x1 gift type, 0x2 listener, 0x4 full invalidation. 4 passes both the 0x5 and 0x4
      // masks, so a full pass loads the content and attaches the click listener.
      dirtyFlags = 4;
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
    // Nothing is registered for observation here, so no field change can mark this binding dirty.
    return false;
  }


  @Override
  public boolean setVariable(int variableId, @Nullable Object variableValue) {
    switch(variableId) {

      // 54 and 51 match the ids that setGiftType and setViewModel pass to notifyPropertyChanged;
      // any other id returns false.
      case 54:
        setGiftType((MallItemsGiftDTO.GiftType.PickupChristmasGiftTypes) variableValue);
        return true;

      case 51:
        setViewModel((jp.miratia.kinarinoapp.view.gift.pickup.PickupGiftListener) variableValue);
        return true;

    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Copying and clearing under the lock keeps bits set during this pass for the next rebind.
      this.dirtyFlags = 0;
    }
    // field giftType
    MallItemsGiftDTO.GiftType.PickupChristmasGiftTypes giftType = this.giftType;
    // field giftType.imageUrl
    String giftTypeImageUrl = null;
    // field giftType.title
    String giftTypeTitle = null;


    if ((dirtyFlags & 0x5L) != 0) {



        // With a null gift type, the URL and title stay null, and those nulls are still passed to
        // the image loader and setText below.
        if (giftType != null) {
          // read giftType.imageUrl
          giftTypeImageUrl = giftType.getImageUrl();
          // read giftType.title
          giftTypeTitle = giftType.getTitle();
        }
    }
    // The click listener object is final, so it is set only on a full invalidation. A listener
    // change (0x2) matches no mask, because onClick reads the listener at tap time.
    if ((dirtyFlags & 0x4L) != 0) {

      this.rootLayout.setOnClickListener(clickListener);
    }
    // Example: setGiftType leaves 0x1, which passes 0x5 but not 0x4, so the image and title are
    // redone while the click listener is left alone.
    if ((dirtyFlags & 0x5L) != 0) {

      ImageBindings.loadImageSimple(this.image, giftTypeImageUrl);
      TextViewBindingAdapter.setText(this.title, giftTypeTitle);
    }
  }
  // callback impls
  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    // giftType
    MallItemsGiftDTO.GiftType.PickupChristmasGiftTypes giftType = this.giftType;
    // viewModel
    PickupGiftListener viewModel = this.listener;


    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel != null && giftType != null
    boolean viewModelGiftTypeJavaLangObjectNull = false;



    // Both values must be non-null, so a tap before either is set does nothing. The search-result
    // title is read from the gift type at the moment of the tap.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


      viewModelGiftTypeJavaLangObjectNull = (giftType) != (null);
      if (viewModelGiftTypeJavaLangObjectNull) {




        viewModel.onPickupTypeSelected(giftType, giftType.getSearchResultTitle());
      }
    }
  }
  /**
   * The field is written before the bit is set, so any later tap or pass sees the new listener.
   */
  public void setViewModel(@Nullable PickupGiftListener ViewModel) {
    this.listener = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }
  /**
   * Only the 0x5 blocks react to this bit, so a new gift type reloads the image and title.
   */
  public void setGiftType(@Nullable MallItemsGiftDTO.GiftType.PickupChristmasGiftTypes GiftType) {
    this.giftType = GiftType;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }
}
