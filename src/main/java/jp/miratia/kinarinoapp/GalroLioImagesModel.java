/*
 * Supplies the outfit_detail_images layout as one Epoxy list row, binding an ItemImagesViewState
 * under "viewState" and an ActionHandler under "delegate". Setters pass through onMutation, so
 * configuration must finish before the model is added to a controller. A full bind writes both
 * variables and throws if the layout lacks either, while a bind against a previous model of this
 * type writes only what differs. The view state is compared by value, but the delegate and the
 * three listeners are compared only by whether they are null, in equals and hashCode as well as in
 * the partial bind. The pre- and post-bind hooks verify that this state is unchanged since the
 * model was added.
 */
package jp.miratia.kinarinoapp;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import androidx.databinding.ViewDataBinding;
import action.ActionHandler;
import app.item.state.ItemImagesViewState;

public class GalroLioImagesModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Invoked after binding with this model, the holder and the position; only its presence affects
   * equality.
   */
  private OnModelBoundListener<GalroLioImagesModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Holds an unbound listener, whatever the name suggests; unbind calls it after the base unbind.
   */
  private OnModelUnboundListener<GalroLioImagesModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Holds the visibility-state listener, notified before the superclass handles visibility-state
   * changes.
   */
  private OnModelVisibilityStateChangedListener<GalroLioImagesModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Compared with equals, so a new instance with equal contents does not cause a rebind.
   */
  private ItemImagesViewState viewState;

  /**
   * Tracked only as present or absent for diffing, hashing and equality.
   */
  private ActionHandler delegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Variables are written in order, viewState then delegate, and the first one the layout lacks
    // throws, leaving later ones unset.
    if (!binding.setVariable(BR.viewState, viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Without a previous model of this exact type both variables have to be written in full.
    if (!(previousModel instanceof GalroLioImagesModel)) {
      setDataBindingVariables(binding);
      return;
    }
    GalroLioImagesModel that = (GalroLioImagesModel) previousModel;
    // Rewrites viewState only when the null-safe comparison finds a difference, e.g. equal states
    // on both models skip the call.
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      binding.setVariable(BR.viewState, viewState);
    }
    // Only a change between null and non-null rewrites delegate; replacing one non-null handler
    // with another leaves the binding holding the handler it already had.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  public GalroLioImagesModel setViewState(ItemImagesViewState viewState) {
    // Runs before the assignment so a mutation after the model was added to a controller is
    // reported first.
    this.onMutation();
    this.viewState = viewState;
    return this;
  }

  public GalroLioImagesModel setDelegate(ActionHandler delegate) {
    this.onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof GalroLioImagesModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GalroLioImagesModel that = (GalroLioImagesModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      return false;
    }
    // Matches the null-only treatment in the partial bind, so two models differing only in which
    // handler they carry are equal.
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Captures the add-time state that the bind hooks later validate against.
    addWithDebugValidation(controller);
  }

  @Override
  public GalroLioImagesModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GalroLioImagesModel id(CharSequence title) {
    super.id(title);
    return this;
  }

  @Override
  public GalroLioImagesModel id(Number... identifiers) {
    super.id(identifiers);
    return this;
  }

  @Override
  public GalroLioImagesModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback costProvider) {
    super.spanSizeOverride(costProvider);
    return this;
  }

  @Override
  public String toString() {
    return "GalroLioImagesBindingModel_{"
        + "viewState=" + viewState
        + ", delegate=" + delegate
        + "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.outfit_detail_images;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // The view state enters with a 31*31 factor and the delegate then adds 1 or 0, e.g. with all
    // listeners null, a null view state and a delegate set, the result is 31*(961*29791*h)+1 for
    // superclass hash h.
    result = 31 * 31 * result + (viewState != null ? viewState.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  public GalroLioImagesModel setOnModelBoundListener(
      OnModelBoundListener<GalroLioImagesModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener) {
    this.onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // Validation follows the bound listener so changes made inside that listener are detected.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float width, float height, int widthSpec,
      int heightSpec, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(width, height, widthSpec, heightSpec, holder);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder,
      DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Detects changes made after addTo but before the adapter binds this row.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    // Called only after the superclass unbind has run.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onModelUnbound(this,
          holder);
    }
  }

  @Override
  public void onVisibilityStateChanged(int percentVisibleHeight, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      // The listener gets the percentage before the superclass processes it.
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder,percentVisibleHeight);
    }
    super.onVisibilityStateChanged(percentVisibleHeight, holder);
  }
}
