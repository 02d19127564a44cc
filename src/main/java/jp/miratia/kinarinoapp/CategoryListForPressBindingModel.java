/*
 * Describes one Epoxy list row that inflates the category_list_for_press layout and binds no data
 * variables, so apart from base-class state only listener presence tells two instances apart.
 * Epoxy drives the calls: handlePreBind validates the model, binding follows, then handlePostBind
 * notifies the bound listener and validates again. unbind runs the base unbind before the unbound
 * listener. Visibility callbacks pass through handleVisibilityStateChanged and
 * handleVisibilityChanged to the base class. equals and hashCode reflect listener presence
 * together with base-class state.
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
 * A {@link DataBindingEpoxyModel} for the category list shown for press.
 */
public class CategoryListForPressBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Set through setOnBindListener; onPostBind invokes it with this model, the holder and the
   * adapter position, before the post-bind validation.
   */
  private OnModelBoundListener onBindListener_epoxyGeneratedModel;
  private OnModelUnboundListener onUnbindListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener onVisibilityStateChangedListener_epoxyGeneratedModel;

  @Override
  @SuppressWarnings("unchecked")
  public void handlePostBind(Object dataBinding, int position) {
    // Epoxy passes the holder as Object; the cast expects the DataBindingHolder this model uses
    // and fails with ClassCastException for any other type.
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
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A previous model of this type carries the same (empty) data, so nothing is rebound; any
    // other previous model falls back to the full setter, which is empty too, so a first bind
    // writes nothing either.
    if (!(previousModel instanceof CategoryListForPressBindingModel)) {
      setDataBindingVariables(binding);
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object dataBinding, int position) {
    onPreBind(holder, (DataBindingEpoxyModel.DataBindingHolder) dataBinding, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    // The base unbind runs first, so the listener is notified only after the base class has
    // finished with the holder.
    super.unbind(dataBinding);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, dataBinding);
    }
  }

  public void onPostBind(DataBindingEpoxyModel.DataBindingHolder dataBinding, int position) {
    // The listener runs before the check, so a listener that edits the model is caught by the
    // 'changed during the bind call' validation for this position.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, dataBinding, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void onPreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder dataBinding, int position) {
    // Called from handlePreBind ahead of binding, so an edit made after the model was added to a
    // controller is reported before any data reaches the view.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CategoryListForPressBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CategoryListForPressBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public CategoryListForPressBindingModel withIds(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * onMutation() runs before the listener is stored. Because listener null-ness takes part in equals and
   * hashCode, setting a listener makes this model unequal to one that has none.
   */
  public CategoryListForPressBindingModel setOnBindListener(OnModelBoundListener listener) {
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CategoryListForPressBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation runs after the base addTo call has added the model to the controller.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // instanceof rather than a class comparison, so a subclass instance can still compare equal.
    if (!(o instanceof CategoryListForPressBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CategoryListForPressBindingModel that = (CategoryListForPressBindingModel) o;
    // Listeners count only by presence: two models holding different non-null bind listeners are
    // equal, while one with a listener and one without are not.
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    return (onVisibilityStateChangedListener_epoxyGeneratedModel == null) == (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Worked example: with super.hashCode() = h and no listeners the result is 923521 * h (31 to
    // the fourth power, wrapping on int overflow); a bind listener alone adds 31 cubed, 29791.
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // reserved slot that always contributes 0
    result = 31 * result;
    return result;
  }

  @Override
  public String toString() {
    return "CategoryListForPressBindingModel_{"
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.category_list_for_press;
  }
}
