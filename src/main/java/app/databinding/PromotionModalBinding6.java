/*
 * Binds a promotion modal made of an image, a title and an action container, plus an included
 * cancel-button binding that receives the link text and promotion view. Four setters each set one
 * dirty bit (image 0x1, link text 0x2, promotion 0x4, title 0x8) and request a rebind.
 * invalidateAll sets 0x10 and also invalidates the included binding. executeBindings pushes values
 * into the included binding, updates its own views by mask, and then runs the included binding's
 * pending work. Clicking the action container dismisses the current promotion.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.common2.ImageBindings;
import jp.miratia.dto.core.ImageDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView;

public class PromotionModalBinding6 extends PromotionModalBinding5 implements ClickHandler.Listener {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);

  private static final SparseIntArray VIEW_IDS;
  static {
    // The root at index 0 carries one included layout, and its binding is placed in slot 4 of the
    // binding array.
    INCLUDES.setIncludes(0, 
      new String[] {"promotion_modal_dialog_cancel_button"}, 
      new int[] {4}, 
      new int[] {R.layout.promotion_modal_dialog_cancel_button});
    VIEW_IDS = null;
  }

  private final LinearLayout mRoot;

  private final PromotionModalBinding4 buttonBinding;

  private final LinearLayout actionContainer;

  private final ImageView imageView;

  private final TextView titleView;

  private final View.OnClickListener clickListener;

  private long mDirtyFlags = -1L;

  public PromotionModalBinding6(DataBindingComponent bindingComponent, View root) {
    // The five slots hold the root, the action container, the image, the title and, at index 4,
    // the included button binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
  }

  private PromotionModalBinding6(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mRoot = (LinearLayout) bindings[0];
    this.mRoot.setTag(null);
    this.buttonBinding = (PromotionModalBinding4) bindings[4];
    setContainedBinding(this.buttonBinding);
    this.actionContainer = (LinearLayout) bindings[1];
    this.actionContainer.setTag(null);
    this.imageView = (ImageView) bindings[2];
    this.imageView.setTag(null);
    this.titleView = (TextView) bindings[3];
    this.titleView.setTag(null);
    setRootTag(root);
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding also counts as pending. It is checked after the lock is
    // released.
    if (buttonBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 16L;
    }
    // The included binding is invalidated as well, so a full refresh also reaches the cancel
    // button.
    buttonBinding.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same lifecycle owner as this binding.
    buttonBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids 23, 51 and 2 select the link text, promotion and title. Unknown ids return false.
    if (BR.image == variableId) {
      setImage((ImageDTO) variable);
    } else if (23 == variableId) {
      setLinkText((java.lang.String) variable);
    } else if (51 == variableId) {
      setPromotionModal((PromotionModalView) variable);
    } else if (2 == variableId) {
      setTitle((java.lang.String) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ImageDTO image = this.image;
    java.lang.String imageUrl = null;
    java.lang.String linkText = this.linkText;
    PromotionModalView promotionModal = this.promotion;
    float imageAspectRatio = 0f;
    java.lang.String title = this.title;
    // Each mask pairs one variable bit with 0x10, so a full refresh rewrites everything. Example:
    // setTitle on a clean binding gives 0x8, and only 0x8 & 0x18 is nonzero, so only the title
    // text is written.
    if ((dirtyFlags & 0x11L) != 0 && image != null) {
        imageUrl = image.getUrl();
        // A null image leaves the URL null and the ratio 0, and both are still applied to the
        // image view.
        imageAspectRatio = image.getAspectRatio();
    }
    if ((dirtyFlags & 0x12L) != 0) {
        this.buttonBinding.setTitle(linkText);
    }
    if ((dirtyFlags & 0x14L) != 0) {
        this.buttonBinding.setPromotion(promotionModal);
    }
    if ((dirtyFlags & 0x10L) != 0) {
        // The listener never changes, so it is attached only on full refreshes.
        this.actionContainer.setOnClickListener(this.clickListener);
    }
    if ((dirtyFlags & 0x11L) != 0) {
        ImageBindings.loadImage(this.imageView, imageUrl);
        ViewExt.setAspectRatioWidth(this.imageView, imageAspectRatio);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        TextViewBindingAdapter.setText(this.titleView, title);
    }
    // This runs after the values above are pushed, so the included binding applies them in the
    // same pass.
    ViewDataBinding.executeBindingsOn(buttonBinding);
  }

  @Override
  public void setTitle(java.lang.String title) {
    this.title = title;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setLinkText(java.lang.String linkText) {
    this.linkText = linkText;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setPromotionModal(PromotionModalView promotionModal) {
    // The promotion goes into the field read by both executeBindings and onClick, so a click
    // always acts on the latest value.
    this.promotion = promotionModal;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  @Override
  public void setImage(ImageDTO image) {
    this.image = image;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.image);
    super.requestRebind();
  }

  @Override
  public final void onClick(int _bindingId, View view) {
    // A null promotion makes the click do nothing.
    PromotionModalView promotionModal = this.promotion;

    if (promotionModal != null) {
      promotionModal.dismissPromotion();
    }
  }

}
