/*
 * Builds the Epoxy list row that shows a title with a supplement text, inflating
 * pickup_items_caption_with_supplement into the parent's Holder. The title and supplement setters
 * mark a mutation and return the model for chaining. addTo registers the model with a controller
 * and records its state, and the pre- and post-bind hooks check the current hashCode against that
 * record, so a change after adding is reported. equals and hashCode cover the two texts and only
 * whether each optional listener is set, so replacing one non-null listener with another is not a
 * change.
 */
package jp.miratia.kinarinoapp.view.pickupitems.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.kinarinoapp.R;

public class PickupItemsCaptionWithSupplementBindingModel extends TitleSupplementEpoxyModel implements GeneratedModel<TitleSupplementEpoxyModel.Holder> {
  /**
   * When non-null it is told of each bind from handlePostBind; equals and hashCode only check that
   * it is present.
   */
  private OnModelBoundListener<PickupItemsCaptionWithSupplementBindingModel, TitleSupplementEpoxyModel.Holder> modelBoundListener;

  /**
   * Called from unbind, after the parent has released the holder.
   */
  private OnModelUnboundListener<PickupItemsCaptionWithSupplementBindingModel, TitleSupplementEpoxyModel.Holder> modelUnboundListener;

  /**
   * Called in onVisibilityStateChanged before the parent handles the new state.
   */
  private OnModelVisibilityStateChangedListener<PickupItemsCaptionWithSupplementBindingModel, TitleSupplementEpoxyModel.Holder> visibilityStateChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so the hash recorded here reflects the state at add time; both bind
    // hooks validate against it.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.pickup_items_caption_with_supplement;
  }

  @Override
  protected TitleSupplementEpoxyModel.Holder createNewHolder(ViewParent parent) {
    return new TitleSupplementEpoxyModel.Holder();
  }

  @Override
  public PickupItemsCaptionWithSupplementBindingModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Builds one id from all the given numbers through the parent's varargs id, for a row keyed by
   * more than one value.
   */
  public PickupItemsCaptionWithSupplementBindingModel addIds(Number... id) {
    super.id(id);
    return this;
  }

  @Override
  public PickupItemsCaptionWithSupplementBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PickupItemsCaptionWithSupplementBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PickupItemsCaptionWithSupplementBindingModel that = (PickupItemsCaptionWithSupplementBindingModel) o;
    // Listeners count by presence only, matching the 1 or 0 each adds in hashCode, so models with
    // different non-null listeners stay equal.
    if ((modelBoundListener == null) != (that.modelBoundListener == null)) {
      return false;
    }
    if ((modelUnboundListener == null) != (that.modelUnboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (supplement != null ? !supplement.equals(that.supplement) : that.supplement != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (modelBoundListener != null ? 1 : 0);
    result = 31 * result + (modelUnboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // extra factor of 31 before the attribute hashes
    result = 31 * result;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (supplement != null ? supplement.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PickupItemsCaptionWithSupplementBindingModel_{"
        + "title=" + title
        + ", supplement=" + supplement
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(TitleSupplementEpoxyModel.Holder holder) {
    super.unbind(holder);
    if (modelUnboundListener != null) {
      modelUnboundListener.onModelUnbound(this, holder);
    }
  }

  public PickupItemsCaptionWithSupplementBindingModel title(String title) {
    // onMutation comes before the write so Epoxy can reject the change while the model already
    // belongs to a controller's list.
    onMutation();
    this.title = title;
    return this;
  }

  public PickupItemsCaptionWithSupplementBindingModel supplement(String supplement) {
    onMutation();
    this.supplement = supplement;
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, TitleSupplementEpoxyModel.Holder dataBinding,
      int position) {
    // Reports a failure if title or supplement changed between addTo and this bind.
    reportChangeBeforeBind(holder, dataBinding, position);
  }

  @Override
  public void handlePostBind(TitleSupplementEpoxyModel.Holder dataBinding, int position) {
    if (this.modelBoundListener != null) {
      modelBoundListener.onModelBound(this, dataBinding, position);
    }
    // Runs after the bound listener, so a listener that mutates the model during bind is caught
    // here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void reportChangeBeforeBind(EpoxyViewHolder holder, TitleSupplementEpoxyModel.Holder dataBinding, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, TitleSupplementEpoxyModel.Holder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TitleSupplementEpoxyModel.Holder dataBinding) {
    if (visibilityStateChangedListener != null) {
      // The listener sees the new state before the parent's own handling of it.
      visibilityStateChangedListener.onVisibilityStateChanged(this, dataBinding, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBinding);
  }

}
