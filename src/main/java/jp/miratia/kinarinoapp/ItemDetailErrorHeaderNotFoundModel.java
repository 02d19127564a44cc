/*
 * Describes one error-header row for an Epoxy controller that binds the
 * item_detail_error_header_not_found layout with a single body string. setBody records the text
 * through onMutation, and addTo places the model in a controller. Binding then either sets body
 * outright or, given a previous model of this class, sets it only when the text differs. The same
 * string comparison, plus whether each of the three listeners is present, decides equals and
 * hashCode.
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

public class ItemDetailErrorHeaderNotFoundModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<ItemDetailErrorHeaderNotFoundModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<ItemDetailErrorHeaderNotFoundModel, DataBindingEpoxyModel.DataBindingHolder> unbindListener;

  private OnModelVisibilityStateChangedListener<ItemDetailErrorHeaderNotFoundModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  /**
   * Text for the layout's body variable. It may be null, and null matches only null in binding and
   * equals.
   */
  private String body;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Full path, used for a first bind or when the previous model is of another class.
    if (!binding.setVariable(BR.body, this.body)) {
      throw new java.lang.IllegalStateException("The attribute body was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof ItemDetailErrorHeaderNotFoundModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemDetailErrorHeaderNotFoundModel that = (ItemDetailErrorHeaderNotFoundModel) previousModel;
    // Example: equal strings skip the set, two nulls skip it, and null against any text sets it,
    // whichever side is null.
    if ((this.body != null ? !this.body.equals(that.body) : that.body != null)) {
      binding.setVariable(BR.body, this.body);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    OnModelUnboundListener<ItemDetailErrorHeaderNotFoundModel, DataBindingEpoxyModel.DataBindingHolder> listener = unbindListener;
    if (listener != null) {
      listener.onModelUnbound(this, holder);
    }
  }

  public ItemDetailErrorHeaderNotFoundModel setBody(String body) {
    // Checked before the field changes, so a model already in a controller fails here rather than
    // at the bind checks.
    this.onMutation();
    this.body = body;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    OnModelBoundListener<ItemDetailErrorHeaderNotFoundModel, DataBindingEpoxyModel.DataBindingHolder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    // Runs after the listener, so a state change made inside it is caught for this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder mHolder,
      final int position) {
    // Catches a change made between addTo and binding before the view is touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ItemDetailErrorHeaderNotFoundModel)) return false;
    if (!super.equals(o)) return false;
    ItemDetailErrorHeaderNotFoundModel that = (ItemDetailErrorHeaderNotFoundModel) o;
    // The listener objects themselves are not compared, only whether each is set.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unbindListener == null) != (that.unbindListener == null)) return false;
    if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
    if ((this.body != null ? !this.body.equals(that.body) : that.body != null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + ((boundListener != null) ? 1 : 0);
    result = 31 * result + ((unbindListener != null) ? 1 : 0);
    result = 31 * result + ((visibilityListener != null) ? 1 : 0);
    // slot that always contributes zero
    result = 31 * result;
    // Example with a parent hash of 0, no listeners and body "a": the steps above stay 0 and this
    // gives 31 * 0 + 97 = 97; a null body gives 0.
    result = 31 * result + ((body != null) ? body.hashCode() : 0);
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewVisibleHeight, int totalViewVisibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    OnModelVisibilityStateChangedListener<ItemDetailErrorHeaderNotFoundModel, DataBindingEpoxyModel.DataBindingHolder> listener = visibilityListener;
    if (listener != null) {
      // The listener is told first, then the parent handles the new state.
      listener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ItemDetailErrorHeaderNotFoundModel id(long id) {
    // Returns this class so the id and span calls can be chained before addTo.
    super.id(id);
    return this;
  }

  @Override
  public ItemDetailErrorHeaderNotFoundModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemDetailErrorHeaderNotFoundModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ItemDetailErrorHeaderNotFoundModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.item_detail_error_header_not_found;
  }

  @Override
  public String toString() {
    // Body appears via string concatenation, so null prints as the word null.
    return "ItemDetailErrorHeaderNotFoundBindingModel_{"
        + "body=" + body
        + "}" + super.toString();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The model enters the controller first and is then tied to it for the mutation and bind
    // checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
}
