/*
 * A list row for Epoxy that binds one string, releasedDate, into a data-binding layout. A caller
 * sets the value through the chainable releasedDate setter and then calls addTo. addTo saves the
 * model's hash code. handlePreBind and handlePostBind compare the current hash code with that
 * saved value, so a change to any hashed field after adding is reported. Binding writes the string
 * into the layout's matching variable, either fully or only when it differs from the previously
 * bound model. The listener fields are called from the bind, unbind and visibility callbacks, and
 * only when they are non-null.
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
 * Each setter returns this so calls can be chained, and equality covers every field so the
 * controller can tell whether the row changed.
 */
public class GalroLioDateModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * equals and hashCode look only at whether each listener is null, so two models with different
   * non-null listeners still compare equal.
   */
  private OnModelBoundListener<GalroLioDateModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<GalroLioDateModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<GalroLioDateModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener;

  /**
   * The single bound value; null is allowed, and it is passed to the layout as is.
   */
  private String releasedDate;

  public GalroLioDateModel() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base call registers the model first; addWithDebugValidation then records the hash code
    // that the pre- and post-bind checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    // The listener is notified before the base class handles the same state change.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    // The base unbind runs before the listener is notified.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.outfit_detail_date;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder view, final int position) {
    // Throws if a setter ran after addTo, because the setter changes the hash code that was
    // recorded.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout has no variable with this id; that layout mismatch
    // is raised here instead of leaving the row blank.
    if (!binding.setVariable(BR.releasedDate, releasedDate)) {
      throw new IllegalStateException("The attribute releasedDate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // With no previous model of this type there is nothing to diff against, so the full bind runs.
    // Unlike the full bind, the diff path below does not check setVariable's result.
    if (!(previousModel instanceof GalroLioDateModel)) {
      setDataBindingVariables(binding);
      return;
    }
    GalroLioDateModel that = (GalroLioDateModel) previousModel;
    // Writes only on a real change: "abc" to "abd" or "abc" to null rebinds, while null to null or
    // equal strings do not.
    if (releasedDate != null ? !releasedDate.equals(that.releasedDate) : that.releasedDate != null) {
      binding.setVariable(BR.releasedDate, releasedDate);
    }
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The listener runs before the check, so a listener that calls a setter on this model is
    // reported as a change during bind.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public GalroLioDateModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof GalroLioDateModel)) {
      return false;
    }
    // Base-class state is compared before any field here, so models with different base state are
    // never equal.
    if (!super.equals(o)) {
      return false;
    }
    GalroLioDateModel that = (GalroLioDateModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if (releasedDate != null ? !releasedDate.equals(that.releasedDate) : that.releasedDate != null) {
      return false;
    }
    return true;
  }

  /**
   * Example with base hash 1, no listeners and a null date: ((1*31*31)*31)*961 = 31^5 = 28629151.
   * Int overflow simply wraps.
   */
  @Override
  public int hashCode() {
    // 961 == 31 * 31
    int result = (((super.hashCode() * 31 + (boundListener != null ? 1 : 0)) * 31
        + (unboundListener != null ? 1 : 0)) * 31
        + (onModelVisibilityStateChangedListener != null ? 1 : 0)) * 961;
    return result + (releasedDate != null ? releasedDate.hashCode() : 0);
  }

  @Override
  public GalroLioDateModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GalroLioDateModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * onMutation runs before the write, letting the base class's debug validation reject a change to
   * a model that is already added.
   */
  public GalroLioDateModel releasedDate(String releasedDate) {
    onMutation();
    this.releasedDate = releasedDate;
    return this;
  }

  @Override
  public GalroLioDateModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public String toString() {
    // The label in the output is a fixed string and can differ from the class name.
    return "GalroLioDateBindingModel_{" +
        "releasedDate=" + releasedDate +
        "}" + super.toString();
  }
}
