/*
 * Describes the Epoxy row for the salon_detail_header_image layout, holding one String that it
 * writes into the layout's imageUrl variable. A first bind, or one after a model of another type,
 * sets the variable and throws if the layout lacks it; a bind over a previous model of this type
 * sets it only when the text differs. Epoxy calls handlePreBind before binding and handlePostBind
 * after it, both validating that the model was not edited, and unbind notifies its listener after
 * the base unbind. equals and hashCode combine base-class state, listener presence and imageUrl
 * content.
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

/**
 * A {@link DataBindingEpoxyModel} for the salon detail header image.
 */
public class SalonDetailHeaderImageBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  private OnModelBoundListener onBindListener_epoxyGeneratedModel;
  private OnModelUnboundListener onUnbindListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener onVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Compared by String content in the diff, equals and hashCode; null is allowed and counts as its
   * own value.
   */
  private String imageUrl;

  @Override
  @SuppressWarnings("unchecked")
  public void handlePostBind(Object dataBinding, int position) {
    onPostBind((DataBindingEpoxyModel.DataBindingHolder) dataBinding, position);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    handleVisibilityStateChanged(visibilityState, dataBinding);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth,
      DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth,
        dataBinding);
  }

  public void handleVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    // The listener runs before super.onVisibilityStateChanged, so it sees the new visibility state before the base class
    // handles it.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBinding, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBinding);
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight,
      int totalViewWidth, DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, dataBinding);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout has no imageUrl variable, and that becomes an
    // IllegalStateException naming the attribute.
    if (!binding.setVariable(BR.imageUrl, imageUrl)) {
      throw new IllegalStateException("The attribute imageUrl was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // With no comparable previous model, as on a first bind, the full setter runs and its layout
    // check applies.
    if (!(previousModel instanceof SalonDetailHeaderImageBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    SalonDetailHeaderImageBindingModel that = (SalonDetailHeaderImageBindingModel) previousModel;
    // Example: previous "x" and new "x" sets nothing; new "y" or new null sets the variable. The
    // return value is ignored on this path.
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
      binding.setVariable(BR.imageUrl, imageUrl);
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object dataBinding, int position) {
    // The holder is cast from Object; a holder of another type fails with ClassCastException.
    onPreBind(holder, (DataBindingEpoxyModel.DataBindingHolder) dataBinding, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    // The base unbind runs before the listener is notified.
    super.unbind(dataBinding);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, dataBinding);
    }
  }

  public void onPostBind(DataBindingEpoxyModel.DataBindingHolder dataBinding, int position) {
    // The bound listener runs before the check, so a listener that edits the model is caught by
    // the post-bind validation at this position.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, dataBinding, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void onPreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder dataBinding, int position) {
    // Runs from handlePreBind before any variable is written, so an edit made after the model
    // joined a controller is reported before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SalonDetailHeaderImageBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SalonDetailHeaderImageBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public SalonDetailHeaderImageBindingModel withIds(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SalonDetailHeaderImageBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation runs only after the base addTo call.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SalonDetailHeaderImageBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SalonDetailHeaderImageBindingModel that = (SalonDetailHeaderImageBindingModel) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-safe content check: two nulls are equal, null and any string are not.
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // reserved slot that always contributes 0
    result = 31 * result;
    // Example: if the value before this line is 0 and imageUrl is "a", String.hashCode gives 97
    // and the result is 97; a null imageUrl adds 0.
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // A null imageUrl prints as null; the base class text is appended after the closing brace.
    return "SalonDetailHeaderImageBindingModel_{"
        + "imageUrl=" + imageUrl
        + "}"
        + super.toString();
  }

  public SalonDetailHeaderImageBindingModel setImageUrl(String imageUrl) {
    // onMutation() is called before every field assignment in this class. Keep that order in any new
    // setter.
    onMutation();
    this.imageUrl = imageUrl;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.salon_detail_header_image;
  }
}
