/*
 * Describes one image row of the salon_back_transition_image layout. It passes a PressDelegate, a
 * SalonDTO.Salon, an image URL string and an aspect ratio to the layout's delegate, salon,
 * imageUrl and aspectRatio binding variables. Callers chain the setters before addTo, and Epoxy
 * binds through handlePreBind, a setDataBindingVariables overload and handlePostBind. All four
 * values may be null. equals and hashCode cover the same fields, so the Epoxy diff and the debug
 * checks agree on what counts as a change.
 */
package jp.miratia.kinarinoapp;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.magazine.SalonDTO;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

/**
 * Epoxy data binding model for the salon_back_transition_image layout.
 */
public class SalonBackTransitionImageModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<SalonBackTransitionImageModel, DataBindingHolder> boundListener;
  private OnModelUnboundListener<SalonBackTransitionImageModel, DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<SalonBackTransitionImageModel, DataBindingHolder> visibilityStateChangedListener;
  /**
   * Only presence counts for this field in equals, hashCode and the diff bind, so swapping one
   * delegate for another is not a change.
   */
  @Nullable
  private PressDelegate delegate;
  @Nullable
  private SalonDTO.Salon salon;
  @Nullable
  private String imageUrl;
  /**
   * Boxed so it can be null; Float.equals compares bit patterns, so 0.0f and -0.0f differ, while
   * two NaN values are equal.
   */
  @Nullable
  private Float aspectRatio;

  /**
   * Binds all four variables; setVariable returns false when the layout lacks one, and that
   * becomes an IllegalStateException naming it. The check concerns whether the variable exists,
   * not whether its value is null.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.salon, salon)) {
      throw new IllegalStateException("The attribute salon was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.imageUrl, imageUrl)) {
      throw new IllegalStateException("The attribute imageUrl was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.aspectRatio, aspectRatio)) {
      throw new IllegalStateException("The attribute aspectRatio was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Rebinds the view with only the variables that differ from previousModel; a previous model of
   * another class gets the full bind instead.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof SalonBackTransitionImageModel)) {
      setDataBindingVariables(binding);
      return;
    }
    SalonBackTransitionImageModel that = (SalonBackTransitionImageModel) previousModel;
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
    // Pushed when exactly one side is null or when SalonDTO.Salon.equals reports a difference.
    if ((salon == null) != (that.salon == null) || (salon != null && !salon.equals(that.salon))) {
      binding.setVariable(BR.salon, salon);
    }
    // Strings compare by content, so a new but identical URL string does not push the variable
    // again.
    if ((imageUrl == null) != (that.imageUrl == null) || (imageUrl != null && !imageUrl.equals(that.imageUrl))) {
      binding.setVariable(BR.imageUrl, imageUrl);
    }
    // For example, an old 1.5f and a new 1.5f skip the call, while a switch from null to 1.5f, or
    // from 0.0f to -0.0f, pushes it.
    if ((aspectRatio == null) != (that.aspectRatio == null) || (aspectRatio != null && !aspectRatio.equals(that.aspectRatio))) {
      binding.setVariable(BR.aspectRatio, aspectRatio);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    dispatchVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                int visibleWidth, DataBindingHolder object) {
    dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * onMutation runs before each write so Epoxy can reject edits once the model is in a controller,
   * and this is returned for chaining.
   */
  public SalonBackTransitionImageModel setAspectRatio(Float aspectRatio) {
    onMutation();
    this.aspectRatio = aspectRatio;
    return this;
  }

  public SalonBackTransitionImageModel setDelegate(@Nullable PressDelegate delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder dataBinding, int position) {
    handleEarlyBind(holder, dataBinding, position);
  }

  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    handleBind(holder, position);
  }

  /**
   * Runs the bound listener, then checks the model again so that an edit made during binding is
   * reported for this position.
   */
  public void handleBind(DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Checked before binding: a hashCode different from the one recorded at addTo means the model
   * changed after it was handed over.
   */
  public void handleEarlyBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  @Override
  public SalonBackTransitionImageModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo attaches the model first so that addWithDebugValidation records the hashCode of
    // the model as added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public SalonBackTransitionImageModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * Equal models share superclass state, the same set of present listeners and the same presence
   * of a delegate, and have equal salon, imageUrl and aspectRatio values.
   */
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SalonBackTransitionImageModel)) return false;
    if (!super.equals(o)) return false;
    SalonBackTransitionImageModel that = (SalonBackTransitionImageModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    if (salon != null ? !salon.equals(that.salon) : that.salon != null) {
      return false;
    }
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
      return false;
    }
    if (aspectRatio != null ? !aspectRatio.equals(that.aspectRatio) : that.aspectRatio != null) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals with the multiplier 31 and wrapping int arithmetic. With super.hashCode() 0, no
   * listeners, no delegate, no salon and no URL, an aspectRatio of 1.0f (hash 1065353216) gives
   * 1065353216. Setting a delegate as well adds 31^3 = 29791, giving 1065383007.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // empty slot: this model holds no visibility-changed listener
    result = 31 * result;
    result = 31 * result + (delegate != null ? 1 : 0);
    result = 31 * result + (salon != null ? salon.hashCode() : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    result = 31 * result + (aspectRatio != null ? aspectRatio.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SalonBackTransitionImageBindingModel_{"
        + "delegate=" + delegate
        + ", "
        + "salon=" + salon
        + ", "
        + "imageUrl=" + imageUrl
        + ", "
        + "aspectRatio=" + aspectRatio
        + "}"
        + super.toString();
  }

  public SalonBackTransitionImageModel setImageUrl(String imageUrl) {
    onMutation();
    this.imageUrl = imageUrl;
    return this;
  }

  public SalonBackTransitionImageModel setSalon(@Nullable SalonDTO.Salon salon) {
    onMutation();
    this.salon = salon;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.salon_back_transition_image;
  }

  @Override
  public SalonBackTransitionImageModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback costOverride) {
    super.spanSizeOverride(costOverride);
    return this;
  }

  /**
   * The state listener, if set, runs before the superclass sees the change.
   */
  public void dispatchVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * No percentage-visibility listener is kept, so this only forwards to the superclass.
   */
  public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }
}
