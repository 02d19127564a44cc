/*
 * Base data binding for a promotion modal that holds an image, a title, a body text and a
 * PromotionModalView as bindable variables. Subclasses implement the four setters, and the getters
 * here only return the stored fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.core.ImageDTO;
import jp.miratia.kinarinoapp.view.util.promotionmodal.PromotionModalView;

public abstract class AbstractPromotionModalBinding extends ViewDataBinding {
  @Bindable
  protected ImageDTO mImage;

  @Bindable
  protected String mTitleText;

  @Bindable
  protected String mBodyText;

  @Bindable
  protected PromotionModalView mPromotionModal;

  protected AbstractPromotionModalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitleText(@Nullable String titleText);

  public abstract void setBodyText(@Nullable String bodyText);

  public abstract void setPromotionModal(@Nullable PromotionModalView promotionModal);

  public abstract void setImage(@Nullable ImageDTO image);

  /**
   * Each getter returns null until its matching field has been assigned, for example by the
   * subclass setter.
   */
  @Nullable
  public ImageDTO getImage() {
    return mImage;
  }

  @Nullable
  public String getTitleText() {
    return mTitleText;
  }

  @Nullable
  public String getBodyText() {
    return mBodyText;
  }

  @Nullable
  public PromotionModalView getPromotionModal() {
    return mPromotionModal;
  }
}
