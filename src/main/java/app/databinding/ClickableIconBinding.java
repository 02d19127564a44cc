/*
 * Binds a banner icon. setItem() stores the view state in the inherited scrollableSpace field and
 * setListener() stores the delegate; each sets a dirty bit and requests a rebind.
 * executeBindings() reads the image URL and size ratio from the item and applies them to the icon.
 * On the initial bind it also sets the root's alpha and click listener. A click forwards the
 * item's action name and search condition to the delegate when both are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.banner.SearchItemsBannerViewState;
import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.common2.AlphaAdapters;
import app.common2.ImageBindings;
import banner.SearchItemsBannerDelegate;

public class ClickableIconBinding extends SheetBinding implements ClickHandler.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final ImageView iconView;

  private final View.OnClickListener callback;

  /**
   * Bit 0x1 marks an item change, 0x2 a listener change, and 0x4 the initial bind. The
   * constructor's invalidateAll() replaces the starting value of all bits set.
   */
  private long dirtyFlags = -1L;

  public ClickableIconBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ClickableIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.iconView = (ImageView) bindings[1];
    this.iconView.setTag(null);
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
    // Routes id 205 to setItem and id 51 to setListener. Any other id returns false, and a value
    // of the wrong type throws ClassCastException.
    if (205 == variableId) {
      setItem((SearchItemsBannerViewState) variable);
    } else if (51 == variableId) {
      setListener((SearchItemsBannerDelegate) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copies and clears the mask together so that bits set by a concurrent setter survive for the
    // next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    // With a null item the URL stays null and the ratio 0.0f, and these are still passed to the
    // icon whenever the 0x5 mask matches.
    SearchItemsBannerViewState item = this.scrollableSpace;
    java.lang.String imageUrl = null;
    float imageSizeRatio = 0.0f;
    boolean dataOn = (dirtyFlags & 0x5L) != 0;
    if (dataOn) {
      if (item != null) {
        imageSizeRatio = item.getImageSizeRatio();
        imageUrl = item.getImageUrl();
      }
    }
    // Runs only when bit 0x4 is set, so alpha and the click listener are applied once per
    // invalidateAll() rather than on each item change.
    if ((dirtyFlags & 0x4L) != 0) {
      AlphaAdapters.setAlpha(this.rootLayout, 16);
      this.rootLayout.setOnClickListener(this.callback);
    }
    if (dataOn) {
      ImageBindings.loadImage(this.iconView, imageUrl);
      ViewExt.setAspectRatioWidth(this.iconView, imageSizeRatio);
    }
  }

  @Override
  public final void onClick(int callbackArg, View view) {
    SearchItemsBannerViewState item = this.scrollableSpace;
    SearchItemsBannerDelegate listener = this.listener;
    // If either the delegate or the item is null, the click is ignored.
    if (listener != null && item != null) {
      listener.onBannerClick(item.getCatalystActionName(), item.getSearchCondition());
    }
  }

  public void setListener(@Nullable SearchItemsBannerDelegate Listener) {
    this.listener = Listener;
    synchronized(this) {
      this.dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  public void setItem(@Nullable SearchItemsBannerViewState Item) {
    this.scrollableSpace = Item;
    synchronized(this) {
      this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(205);
    super.requestRebind();
  }
}
