/*
 * Represents one row built from the salon_sub_profile_heading layout, bound through Android data
 * binding to a single subProfileHeading string. The first bind goes through the one-argument
 * setDataBindingVariables, which throws if the layout lacks the variable. Rebinding against an
 * earlier model of this class sets the variable again only when the text differs. Optional bound,
 * unbound and visibility-state listeners are called around the base-class hooks. The pre-bind and
 * post-bind hooks check that the model has not changed since it was added to a controller.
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
 * Epoxy data-binding model with one string, subProfileHeading, bound under id 179. equals and
 * hashCode drive the diff, so a field added there must also be bound in both the full setDataBindingVariables and the diffing setDataBindingVariables, under the
 * same id.
 */
public class SalonSubProfileHeadingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel {
  /**
   * Invoked from bindWithListener with the adapter position. Only its presence enters equals and
   * hashCode.
   */
  private OnModelBoundListener<SalonSubProfileHeadingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<SalonSubProfileHeadingModel, DataBindingEpoxyModel.DataBindingHolder> unbindListener;

  private OnModelVisibilityStateChangedListener<SalonSubProfileHeadingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  /**
   * May be null. It is then bound as null and matches another null in equals, the diff and
   * hashCode.
   */
  private String subProfileHeading;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    visibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
        holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    visibilityStateChanged(visibilityState, holder);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // A false return means the layout defines no variable for this id. Throwing here makes that
    // mismatch fail on the first bind rather than leaving the heading blank.
    if (!dataBinding.setVariable(BR.subProfileHeading, subProfileHeading)) {
      throw new IllegalStateException("The attribute subProfileHeading was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // Covers a null previousModel and a view last bound to another model class. In either case
    // there is nothing to diff, so everything is bound.
    if (!(previousModel instanceof SalonSubProfileHeadingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    SalonSubProfileHeadingModel that = (SalonSubProfileHeadingModel) previousModel;
    // Null-safe comparison against the previous model. With both set to "Salon" nothing is sent;
    // with "Salon" before and null now, null is bound; with "A" before and "B" now, "B" is bound.
    if ((subProfileHeading != null ? !subProfileHeading.equals(that.subProfileHeading) : that.subProfileHeading != null)) {
      dataBinding.setVariable(BR.subProfileHeading, subProfileHeading);
    }
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    // The cast relies on Epoxy passing the DataBindingHolder this model is declared with.
    bindWithListener((DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
    // Epoxy's pre-bind hook runs before the variables are set, so a model edited after being added
    // fails before the view is touched.
    rejectStaleBind(viewHolder, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs before the unbind listener is notified.
    super.unbind(holder);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, holder);
    }
  }

  public void bindWithListener(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Checked after the listener, so changes the listener makes to this model during bind are
    // caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void rejectStaleBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.salon_sub_profile_heading;
  }

  @Override
  public SalonSubProfileHeadingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SalonSubProfileHeadingModel)) return false;
    if (!super.equals(o)) return false;
    SalonSubProfileHeadingModel that = (SalonSubProfileHeadingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
    if ((unbindListener == null) != (that.unbindListener == null)) return false;
    // Text is compared by value, but listeners only by whether they are set, so different non-null
    // listeners do not make two models unequal.
    if (subProfileHeading != null ? !subProfileHeading.equals(that.subProfileHeading) : that.subProfileHeading != null) return false;
    return true;
  }

  @Override
  public SalonSubProfileHeadingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Captures the state at add time that the later validateStateHasNotChangedSinceAdded checks
    // use.
    addWithDebugValidation(controller);
  }

  public void visibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void visibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // empty slot that always adds 0
    result = 31 * result;
    // With h = super.hashCode(), no listeners and a null heading, the result is 31^5*h =
    // 28629151*h. A non-null heading adds its String hash on top.
    result = 31 * result + (subProfileHeading != null ? subProfileHeading.hashCode() : 0);
    return result;
  }

  @Override
  public SalonSubProfileHeadingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public String toString() {
    return "SalonSubProfileHeadingBindingModel_{"
        + "subProfileHeading=" + subProfileHeading
        + "}"
        + super.toString();
  }

  /**
   * onMutation() is called before the field is written. Any new setter should keep that order.
   */
  public SalonSubProfileHeadingModel setSubProfileHeading(String subProfileHeading) {
        this.onMutation();
        this.subProfileHeading = subProfileHeading;
        return this;
    }
}
