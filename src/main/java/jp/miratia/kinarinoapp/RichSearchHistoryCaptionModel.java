/*
 * Epoxy list model that shows one nullable title in the rich_search_history_caption layout through
 * data binding. A controller sets title with the chained setter and then calls addTo, which stores
 * the hashCode. The pre-bind and post-bind hooks throw if the hash has changed since then. During
 * binding, title is set in full on a view last used by another model type; otherwise it is set
 * only when its value differs. equals and hashCode combine title with whether each optional
 * listener is present.
 */
package jp.miratia.kinarinoapp;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class RichSearchHistoryCaptionModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<RichSearchHistoryCaptionModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<RichSearchHistoryCaptionModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<RichSearchHistoryCaptionModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;
  /**
   * Bound to BR.title. It may be null.
   */
  private String title;

  public RichSearchHistoryCaptionModel() {
    super();
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // A false return means the layout has no title variable; an exception is thrown instead of
    // binding nothing.
    if (!dataBinding.setVariable(BR.title,
        title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Only a model of this same type carries a title to compare against; any other previous model
    // forces a full bind.
    if (!(previousModel instanceof RichSearchHistoryCaptionModel)) {
      setDataBindingVariables(binding);
      return;
    }
    RichSearchHistoryCaptionModel that = (RichSearchHistoryCaptionModel) previousModel;
    // Null-safe value check: "a" against "a" skips the update, and "a" against null pushes null.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      binding.setVariable(BR.title, title);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
      // The base class unbinds first, and then the listener is told.
      super.unbind(object);
      if (unboundListener != null) {
          unboundListener.onModelUnbound(this, object);
      }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Throws if the model changed after it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Repeated after the bound listener so that changes the listener makes are caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.rich_search_history_caption;
  }

  @Override
  public RichSearchHistoryCaptionModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RichSearchHistoryCaptionModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Captures the hashCode used as the bind-time baseline.
    addWithDebugValidation(controller);
  }

  public RichSearchHistoryCaptionModel ids(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RichSearchHistoryCaptionModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public RichSearchHistoryCaptionModel title(@Nullable String title) {
    // onMutation stops changes once the model has been added to a controller.
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
            object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
      // Listener first, base class second.
      if (visibilityStateChangedListener != null) {
          visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
      }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public String toString() {
    return "RichSearchHistoryCaptionBindingModel_{"
        + "title=" + title
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RichSearchHistoryCaptionModel)) return false;
    if (!super.equals(o)) return false;
    RichSearchHistoryCaptionModel that = (RichSearchHistoryCaptionModel) o;
    // Listeners affect equality only through being null or not.
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityStateChangedListener != null ? 1 : 0);
    _result = 31 * _result;
    // Example: a null title adds 0 after the earlier steps, so it matches the hash of any title
    // whose own hash is 0.
    _result = 31 * _result + (title != null ? title.hashCode() : 0);
    return _result;
  }
}
