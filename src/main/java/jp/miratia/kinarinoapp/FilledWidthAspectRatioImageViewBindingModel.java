/*
 * Describes one list item that shows an image sized by an aspect ratio: it holds an image URL and
 * a width-to-height ratio and writes both into the layout's data binding variables. Chained
 * setters fill the values, and each calls onMutation before it writes. The image helper fills both
 * values from a body image in one step. When Epoxy rebinds a view that last held a model of this
 * same class, only values that differ from that previous model are written. Bind, unbind and
 * visibility-state events reach optional listeners, and equals and hashCode let Epoxy's diffing
 * tell whether the item changed.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.event.EventDetailDTO;

public class FilledWidthAspectRatioImageViewBindingModel extends DataBindingEpoxyModel implements
														  GeneratedModel<Object> {
  /**
   * These are per-model callbacks. equals and hashCode look only at whether each one is set, not
   * at which instance it is.
   */
  private OnModelBoundListener<FilledWidthAspectRatioImageViewBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<FilledWidthAspectRatioImageViewBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<FilledWidthAspectRatioImageViewBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;
  /**
   * Either value may be null. A null is still handed to the binding, and equals treats two nulls
   * as a match.
   */
  private String imageUrl;
  private Float aspectRatio;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible, int totalWidthVisible, DataBindingEpoxyModel.DataBindingHolder object) {
    visibilityChangedInternal(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    // The call goes through visibilityStateChangedInternal, so the state listener hears of the
    // change before the base class handles it.
    visibilityStateChangedInternal(visibilityState, object);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // 70 and 9 are the data binding variable ids of "imageUrl" and "aspectRatio"
    if (!dataBinding.setVariable(BR.imageUrl, imageUrl)) {
      // setVariable returns false when the layout declares no variable with that id. A layout
      // missing either variable therefore fails here on the first full bind instead of silently
      // showing nothing.
      throw new IllegalStateException("The attribute imageUrl was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    // This check is reached only after imageUrl was accepted, so if only aspectRatio is missing,
    // the URL is already in the binding when the exception leaves.
    if (!dataBinding.setVariable(BR.aspectRatio, aspectRatio)) {
      throw new IllegalStateException("The attribute aspectRatio was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // A null previous model, or one of another class, gives nothing to compare against. In that
    // case every variable goes through the checked full bind.
    if (!(previousModel instanceof FilledWidthAspectRatioImageViewBindingModel)) {
      setDataBindingVariables(dataBinding);
    } else {
      FilledWidthAspectRatioImageViewBindingModel that = (FilledWidthAspectRatioImageViewBindingModel) previousModel;
      // Each value is written only when it differs from the previous model's value. For example,
      // previous "a" and new "a" skip the call, and null against null skips it too.
      if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
        dataBinding.setVariable(BR.imageUrl, imageUrl);
      }
      if (aspectRatio != null ? !aspectRatio.equals(that.aspectRatio) : that.aspectRatio != null) {
        dataBinding.setVariable(BR.aspectRatio, aspectRatio);
      }
    }
  }

  @Override
  public void handlePostBind(Object object, int position) {
    // After the view is bound, the bound listener runs first and the state check second, so a
    // listener that edits the model is caught by the check.
    bindInternal((DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object object,
      int position) {
    // Before the view is bound, only the check that the model has not changed since it was added
    // to the controller runs.
    bindWithPayloadsInternal(viewHolder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs before the unbound listener is told.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }
  public void bindInternal(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  public void bindWithPayloadsInternal(EpoxyViewHolder viewHolder,
      DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FilledWidthAspectRatioImageViewBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FilledWidthAspectRatioImageViewBindingModel)) {
      return false;
    }
    // The base class's state must match before this class's own fields are looked at.
    if (!super.equals(o)) {
      return false;
    }
    FilledWidthAspectRatioImageViewBindingModel that = (FilledWidthAspectRatioImageViewBindingModel) o;
    // A model with one listener and a model with a different listener of the same presence still
    // count as equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
      return false;
    }
    // Float.equals compares bit patterns, so two NaN ratios count as equal, while 0.0f and -0.0f
    // do not.
    if (aspectRatio != null ? !aspectRatio.equals(that.aspectRatio) : that.aspectRatio != null) {
      return false;
    }
    return true;
  }

  @Override
  public FilledWidthAspectRatioImageViewBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FilledWidthAspectRatioImageViewBindingModel id(Number... ids) {
    // This forwards to ids, which hands the whole array to the base id.
    return ids(ids);
  }

  // An event body image: its URL, and its width over height as the ratio.
  public FilledWidthAspectRatioImageViewBindingModel image(EventDetailDTO.BodyPart.BodyImage image) {
    // The division is done in float, so a 1200 by 800 image gives 1.5. A zero height gives
    // Infinity, or NaN when the width is also zero, rather than an exception. Both setters run, so
    // onMutation is called twice.
    return setImageUrl(image.getImageUrl()).setAspectRatio(image.getImageWidth() / image.getImageHeight());
  }

  public FilledWidthAspectRatioImageViewBindingModel ids(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation runs after the base addTo and ties the model to the controller, so
    // the later validateStateHasNotChangedSinceAdded calls have an add-time state to compare with.
    addWithDebugValidation(controller);
  }

  public void visibilityChangedInternal(float percentVisibleHeight,
      float percentVisibleWidth, int totalHeightVisible,
      int totalWidthVisible, DataBindingEpoxyModel.DataBindingHolder holder) {
    // Raw visibility percentages go straight to the base class; no listener of this model is
    // called for them.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, holder);
  }

  public void visibilityStateChangedInternal(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    if (visibilityStateChangedListener != null) {
      // The listener hears the new state before the base class handles it.
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener term adds only 1 or 0, which matches equals, since equals checks only whether
    // each listener is set.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // empty slot in the generated hash layout
    result = 31 * result;
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    // Float.hashCode works on the bit pattern, which keeps it consistent with Float.equals above.
    result = 31 * result + (aspectRatio != null ? aspectRatio.hashCode() : 0);
    return result;
  }

  @Override
  public FilledWidthAspectRatioImageViewBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public FilledWidthAspectRatioImageViewBindingModel setImageUrl(String imageUrl) {
    // onMutation runs before the field changes, so Epoxy can reject edits to a model that a
    // controller already holds.
    onMutation();
    this.imageUrl = imageUrl;
    return this;
  }

  public FilledWidthAspectRatioImageViewBindingModel setAspectRatio(Float aspectRatio) {
    onMutation();
    this.aspectRatio = aspectRatio;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.filled_width_aspect_ratio_image_view;
  }

  @Override
  public String toString() {
    // The class name comes first, then this model's values, then the base class's own text.
    return "FilledWidthAspectRatioImageViewBindingModel_{"
        + "imageUrl=" + imageUrl
        + ", aspectRatio=" + aspectRatio
        + "}"
        + super.toString();
  }
}
