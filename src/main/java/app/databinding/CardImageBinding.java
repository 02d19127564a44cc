/*
 * Binds a card with one image. The setters for the pickup item and the today callbacks set bits in
 * a shared dirty mask and request a rebind. executeBindings() later copies and clears that mask to
 * choose which views to update. The constructor takes the card and the image from the mapped view
 * array, creates the click callback, and marks an initial bind. The initial bind attaches the
 * click listener to the card. Both the initial bind and an item change reload the image and set
 * its aspect ratio.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.common2.ImageBindings;
import jp.miratia.dto.today.TodayDTO;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

public class CardImageBinding extends TodayBinding implements ClickHandler.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final CardView rootCard;

  @NonNull
  private final ImageView image;

  private final View.OnClickListener callback;

  /**
   * Bit 0x1 marks an item change, 0x2 a callbacks change, and 0x4 the initial bind. The field
   * starts with every bit set until the constructor's invalidateAll() replaces it with 0x4.
   */
  private long dirtyFlags = -1L;

  public CardImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a two-slot array, with the root card at index 0 and the image at index 1.
    // The private constructor reads the views by these indexes.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CardImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootCard = (CardView) bindings[0];
    this.rootCard.setTag(null);
    this.image = (ImageView) bindings[1];
    this.image.setTag(null);
    setRootTag(root);
    // Assigned before invalidateAll() marks the initial bind, so the pass handling bit 0x4 sees it.
    this.callback = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any pending bits rather than OR-ing into them. 0x4 is inside the 0x5 mask used by
      // executeBindings(), so every view is reapplied.
      this.dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // A recognised id calls the matching typed setter and returns true. An unknown id returns
    // false and changes nothing, and a value of the wrong type throws ClassCastException at the
    // cast.
    if (205 == variableId) {
      setItem((TodayDTO.Object.PickupItem) variable);
    } else if (51 == variableId) {
      setToday((TodayCallbacks) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The mask is copied and zeroed under the lock. A setter that runs during this pass sets its
    // bit for the next pass instead of losing it.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    // For example, flags 0x1 after setItem() or 0x4 after invalidateAll() both pass the 0x5 mask,
    // but 0x2 after setToday() alone does not.
    boolean dataOn = (dirtyFlags & 0x5L) != 0;
    if ((dirtyFlags & 0x4L) != 0) {
      this.rootCard.setOnClickListener(this.callback);
    }
    if (dataOn) {
      ImageBindings.loadImage(this.image, null);
      ViewExt.setAspectRatioWidth(this.image, 0.0f);
    }
  }

  @Override
  public final void onClick(int callbackArg, View view) {
  }

  public void setToday(@Nullable TodayCallbacks Today) {
    // Stored in the inherited handler field. Its bit 0x2 matches no mask in executeBindings(), so
    // a rebind caused only by this call clears the flags without touching a view.
    this.handler = Today;
    synchronized(this) {
      this.dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  // The item itself is not stored; only the binding is marked dirty.
  public void setItem(@Nullable TodayDTO.Object.PickupItem Item) {
    synchronized(this) {
      this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(205);
    super.requestRebind();
  }
}
