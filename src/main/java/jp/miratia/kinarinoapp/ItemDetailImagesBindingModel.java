/*
 * Describes the Epoxy row for the item_detail_images layout, carrying an ItemImagesViewState and
 * an ActionHandler that it writes into the layout's viewState and delegate variables. A first
 * bind, or one after a model of another type, sets both variables and fails if the layout lacks
 * either. A bind over a previous model of this type sets only those that differ. The same
 * comparison rules, equals for viewState and null-ness for delegate, drive equals and hashCode,
 * and every setter returns this for chaining.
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
import app.item.state.ItemImagesViewState;
import action.ActionHandler;

/**
 * A {@link DataBindingEpoxyModel} for the images of the item detail screen.
 */
public class ItemDetailImagesBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  private OnModelBoundListener onBindListener_epoxyGeneratedModel;
  private OnModelUnboundListener onUnbindListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener onVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Compared by its own equals in the diff, equals and hashCode, so that method decides whether a
   * new state reaches the layout.
   */
  private ItemImagesViewState viewState;
  /**
   * Compared only by null-ness everywhere: swapping one non-null handler for another is not
   * treated as a change and is not rebound over a previous model of this type.
   */
  private ActionHandler delegate;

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
    // setVariable returns false when the layout has no variable of that name, which is turned into
    // an exception; viewState is written first, so its failure leaves delegate unset.
    if (!binding.setVariable(BR.viewState, viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // No comparable previous model, as on a first bind or after another model type, so every
    // variable is written.
    if (!(previousModel instanceof ItemDetailImagesBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemDetailImagesBindingModel that = (ItemDetailImagesBindingModel) previousModel;
    // Example: both viewState values null, or equal, skips the call; null against a state, or two
    // unequal states, rewrites the variable. The return value is not checked on this path.
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      binding.setVariable(BR.viewState, viewState);
    }
    // Rebinds only when delegate goes from null to non-null or back, matching how equals treats
    // it.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object dataBinding, int position) {
    // The cast expects this model's DataBindingHolder; other holder types fail with
    // ClassCastException.
    onPreBind(holder, (DataBindingEpoxyModel.DataBindingHolder) dataBinding, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    // The base unbind finishes before the unbound listener is told.
    super.unbind(dataBinding);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, dataBinding);
    }
  }

  public void onPostBind(DataBindingEpoxyModel.DataBindingHolder dataBinding, int position) {
    // The listener runs before the check, so a listener that edits the model is caught by the
    // post-bind validation.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, dataBinding, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void onPreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder dataBinding, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemDetailImagesBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemDetailImagesBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public ItemDetailImagesBindingModel withIds(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * onMutation() is called before the listener is stored. A non-null listener makes equals and hashCode
   * differ from a model with none.
   */
  public ItemDetailImagesBindingModel setOnBindListener(OnModelBoundListener listener) {
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItemDetailImagesBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ItemDetailImagesBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemDetailImagesBindingModel that = (ItemDetailImagesBindingModel) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-safe: two null states are equal, a null and a non-null state are not.
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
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
    // Example: if the value before this line is 0 and viewState hashes to 5, this gives 5, and a
    // non-null delegate then makes it 31 * 5 + 1 = 156.
    result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints both fields through string concatenation, so a null shows as null, then appends the
    // base class text.
    return "ItemDetailImagesBindingModel_{"
        + "viewState=" + viewState
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }

  public ItemDetailImagesBindingModel setViewState(ItemImagesViewState viewState) {
    // onMutation() is called before the field is written, as in every setter here.
    onMutation();
    this.viewState = viewState;
    return this;
  }

  public ItemDetailImagesBindingModel setDelegate(ActionHandler delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_detail_images;
  }
}
