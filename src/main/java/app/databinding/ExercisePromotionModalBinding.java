/*
 * Binds an exercise promotion modal: an image, an action title and row, and an included
 * cancel-button binding. Setting the promotion DTO or the PromotionModalView marks a dirty bit and
 * schedules a rebind. executeBindings reads the DTO null-safely, pushes the cancel title and click
 * handler into the included binding, updates its own views, and then runs the included binding's
 * pending work in the same pass. Pending state, invalidation and the lifecycle owner are all
 * forwarded to the included binding so that parent and child stay in step.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class ExercisePromotionModalBinding extends PromotionModalBindingBase implements app.callback.ClickHandler.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final android.util.SparseIntArray sparseViewIds;
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  @NonNull
  private final PromotionModalBinding4 cancelButton;
  @NonNull
  private final android.widget.LinearLayout actionLayout;
  @NonNull
  private final android.widget.ImageView imageView;
  @NonNull
  private final android.widget.TextView titleView;
  @NonNull
  private final android.view.View.OnClickListener actionClickListener;

  private long dirtyFlags = -1L;

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // A pending change in the included cancel-button binding also counts, since executeBindings
    // here is what runs it.
    if (cancelButton.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  static {
    // There are five slots; the cancel-button layout is included under the root (index 0), and its
    // binding lands in slot 4.
    includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
    includedLayouts.setIncludes(
      0,
      new String[]{"promotion_modal_dialog_cancel_button"},
      new int[]{4},
      new int[]{R.layout.promotion_modal_dialog_cancel_button});
    sparseViewIds = null;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 4L;
    }
    // Invalidating the child as well makes a full rebind redraw the cancel button, not just this
    // binding's own views.
    cancelButton.invalidateAll();
    requestRebind();
  }

  @Override
  public final void onClick(int sourceId, android.view.View view) {
    // sourceId is ignored because the only ClickHandler here, on actionLayout, uses id 1. The view
    // is read at click time, and nothing happens while it is null.
    jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView modalViewLocalField = this.promotionModalView;
    // modalView != null
    boolean modalViewJavaLangObjectNull = false;

    modalViewJavaLangObjectNull = (modalViewLocalField) != (null);
    if (modalViewJavaLangObjectNull) {



      modalViewLocalField.dismissPromotion();
    }

  }
  public ExercisePromotionModalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, sparseViewIds));
  }
  private ExercisePromotionModalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Slot 4 holds the included cancel-button binding rather than a view; registering it as
    // contained ties it to this binding.
    this.cancelButton = (PromotionModalBinding4) bindings[4];
    setContainedBinding(this.cancelButton);
    this.actionLayout = (android.widget.LinearLayout) bindings[1];
    this.actionLayout.setTag(null);
    this.imageView = (android.widget.ImageView) bindings[2];
    this.imageView.setTag(null);
    this.titleView = (android.widget.TextView) bindings[3];
    this.titleView.setTag(null);
    setRootTag(root);
    // listeners
    this.actionClickListener = new app.callback.ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.cancelButton.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (54 == variableId) {
        setPromotion((jp.miratia.dto.promotionmodal.PromotionModalDTO.Content.ExercisePromotionModalDTO) variable);
      } else if (51 == variableId) {
        setClickHandler((jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView) variable);
      } else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView ClickHandler) {
    this.promotionModalView = ClickHandler;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }
  @Override
  public void setPromotion(@Nullable jp.miratia.dto.promotionmodal.PromotionModalDTO.Content.ExercisePromotionModalDTO promotion) {
    this.exercisePromotion = promotion;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(54);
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
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView clickHandler = this.promotionModalView;
    jp.miratia.dto.promotionmodal.PromotionModalDTO.Content.ExercisePromotionModalDTO promotion = this.exercisePromotion;
    float aspectRatio = 0f;
    jp.miratia.dto.core.ImageDTO image = null;
    java.lang.String cancelButtonTitle = null;
    // This local cancelButton is the DTO Button, while this.cancelButton below is the included
    // binding.
    jp.miratia.dto.core.Button cancelButton = null;
    java.lang.String iconUrl = null;
    jp.miratia.dto.core.Button actionButton = null;
    java.lang.String actionButtonTitle = null;

    // Each read happens only when its parent is non-null, so a missing promotion, image or button
    // leaves its values null and aspectRatio at 0f. For example, a promotion without an image
    // still sets both titles but passes a null URL and 0f on.
    if ((dirtyFlags & 0x5L) != 0) {



        if (promotion != null) {
          // read promotion.image
          image = promotion.getImage();
          // read promotion.cancelButton
          cancelButton = promotion.getCancelButton();
          // read promotion.actionButton
          actionButton = promotion.getActionButton();
        }


        if (image != null) {
          // read promotion.image.url
          iconUrl = image.getUrl();
          // read promotion.image.aspectRatio
          aspectRatio = image.getAspectRatio();
        }


        if (cancelButton != null) {
          // read promotion.cancelButton.title
          cancelButtonTitle = cancelButton.getTitle();
        }


        if (actionButton != null) {
          // read promotion.actionButton.title
          actionButtonTitle = actionButton.getTitle();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

      this.cancelButton.setTitle(cancelButtonTitle);
      app.common2.ImageBindings.loadImage(this.imageView, iconUrl);
      app.binding.visibility.ViewExt.setAspectRatioWidth(this.imageView, aspectRatio);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, actionButtonTitle);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // The child's setPromotion takes the PromotionModalView, so the cancel button gets the same
      // handler whose dismissPromotion the action row calls. This runs on a handler change or a
      // full rebind.
      this.cancelButton.setPromotion(clickHandler);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // The listener is set only on a full rebind; it reads promotionModalView at click time, so a
      // later handler change needs no reattach.
      this.actionLayout.setOnClickListener(actionClickListener);
    }
    // The included binding's pending bindings run last, so it sees the title and handler pushed
    // into it earlier in this pass.
    ViewDataBinding.executeBindingsOn(this.cancelButton);
  }
  /* flag mapping
      flag 0 (0x1L): promotion
      flag 1 (0x2L): clickHandler
      flag 2 (0x4L): full rebind
    flag mapping end*/
}
