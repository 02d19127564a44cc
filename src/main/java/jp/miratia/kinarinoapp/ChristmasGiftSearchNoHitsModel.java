/*
 * Describes one list item that inflates the christmas_gift_search_no_hits layout and sets no
 * data-binding variables, so beyond the base state it carries just three optional listener fields.
 * A controller adds it through addTo, which records its hashCode. The pre-bind and post-bind hooks
 * then check that the hashCode still matches, so a change made after adding fails fast. equals and
 * hashCode feed both that check and the controller's diffing.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class ChristmasGiftSearchNoHitsModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Called after each bind; equals and hashCode look only at whether it is set, not at which
   * listener it is.
   */
  private OnModelBoundListener<ChristmasGiftSearchNoHitsModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<ChristmasGiftSearchNoHitsModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<ChristmasGiftSearchNoHitsModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel< ? > previousModel) {
    // A previous model of this same class has no attributes that could differ, so the binding is
    // left untouched; for a model of any other type the empty full set runs.
    if (!(previousModel instanceof ChristmasGiftSearchNoHitsModel)) {
      setDataBindingVariables(dataBinding);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hashCode at add time, the baseline that validateStateHasNotChangedSinceAdded
    // later compares against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // The check follows the listener, so a listener that mutates the model is reported with this
    // message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    // Fails if hashCode now differs from the value recorded in addTo, meaning the model was
    // changed after it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    // The listener is told before the base class handles the new state.
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public ChristmasGiftSearchNoHitsModel spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChristmasGiftSearchNoHitsModel)) return false;
    if (!super.equals(o)) return false;
    ChristmasGiftSearchNoHitsModel that = (ChristmasGiftSearchNoHitsModel) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies by 31 and adds a term; with all listeners null and a base hash of 1 the
    // result after the final shift below is 31^4 = 923521, and int overflow simply wraps.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // empty slot in the hash sequence
    result = 31 * result;
    return result;
  }

  @Override
  public String toString() {
    return "ChristmasGiftSearchNoHitsBindingModel_{"
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.christmas_gift_search_no_hits;
  }

  @Override
  public ChristmasGiftSearchNoHitsModel id(long id) {
    // These overrides return this class so calls such as id(...).spanSizeOverride(...) chain
    // without a cast.
    super.id(id);
    return this;
  }

  @Override
  public ChristmasGiftSearchNoHitsModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChristmasGiftSearchNoHitsModel id(Number... ids) {
    super.id(ids);
    return this;
  }
}
