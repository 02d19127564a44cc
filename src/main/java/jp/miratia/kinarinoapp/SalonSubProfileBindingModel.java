/*
 * Epoxy data-binding model that feeds a sub-profile object and a text-link delegate into the
 * salon_sub_profile layout. Both values are set through chained setters before addTo, which
 * records state for the bind-time change checks. On bind, setDataBindingVariables sets both layout
 * variables, or, given a previous model of this class, only those that changed. The two fields are
 * compared differently: subProfile uses its own equals, while delegate counts only by whether it
 * is null, and this holds for diffing, equals and hashCode alike.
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
import app.link.TextLinkDelegate;
import jp.miratia.dto.pressdetail.PressDetailDTO;

/**
 * A Model which implements a DataBindingEpoxyModel.
 */
public class SalonSubProfileBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional lifecycle listeners. Each call site skips a null one, and comparisons look only at
   * whether each is set.
   */
  private OnModelBoundListener<SalonSubProfileBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_;
  private OnModelUnboundListener<SalonSubProfileBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_;
  private OnModelVisibilityStateChangedListener<SalonSubProfileBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_;
  /**
   * Content bound to the layout's subProfile variable; compared through its own equals and
   * hashCode.
   */
  private PressDetailDTO.SubProfile subProfile;
  /**
   * Handler bound to the layout's delegate variable; only whether it is null takes part in
   * comparisons.
   */
  private TextLinkDelegate delegate;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    if (onModelVisibilityStateChangedListener_ != null) {
      onModelVisibilityStateChangedListener_.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // Variables are checked in turn, so a layout missing subProfile throws before delegate is
    // tried.
    if (!dataBinding.setVariable(BR.subProfile, subProfile)) {
      throw new IllegalStateException("The attribute subProfile was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "StringEquality"})
  protected void setDataBindingVariables(ViewDataBinding dataBinding,
      EpoxyModel<?> previousModel) {
    // A previous model of any other type, or none, forces a full bind of both variables.
    if (!(previousModel instanceof SalonSubProfileBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    SalonSubProfileBindingModel that = (SalonSubProfileBindingModel) previousModel;
    // subProfile is rewritten only when it differs by equals, with null on both sides counting as
    // equal.
    if ((subProfile != null ? !subProfile.equals(that.subProfile) : that.subProfile != null)) {
      dataBinding.setVariable(BR.subProfile, subProfile);
    }
    // The delegate is rewritten only when it goes from null to set or back, so replacing one
    // non-null delegate with another makes no setVariable call.
    if ((delegate == null) != (that.delegate == null)) {
      dataBinding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (onModelBoundListener_ != null) {
      onModelBoundListener_.onModelBound(this, holder, position);
    }
    // The check runs after the listener, so changes made during binding, including those made by
    // the listener, are reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Compares against the state recorded at addTo, so a setter called after adding shows up here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Unbind called when a view is recycled.
   * <p>
   * Override this and remove any listeners or bindings that may cause
   * UI dependencies from this view.
   */
  @Override
  public void unbind(final DataBindingEpoxyModel.DataBindingHolder view) {
    // super.unbind runs before the unbound listener is told.
    super.unbind(view);
    if (onModelUnboundListener_ != null) {
      onModelUnboundListener_.onModelUnbound(this, view);
    }
  }

  /**
   * onMutation precedes each assignment so Epoxy can catch a change made after the model was
   * added; both setters return this for chaining.
   */
  public SalonSubProfileBindingModel subProfile(PressDetailDTO.SubProfile subProfile) {
    onMutation();
    this.subProfile = subProfile;
    return this;
  }

  public SalonSubProfileBindingModel delegate(TextLinkDelegate delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.salon_sub_profile;
  }

  @Override
  public String toString() {
    return "SalonSubProfileBindingModel_{subProfile=" + subProfile + ", delegate=" + delegate + "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SalonSubProfileBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SalonSubProfileBindingModel that = (SalonSubProfileBindingModel) o;
    // Listener fields, like delegate, are compared only by whether they are set.
    if ((onModelBoundListener_ == null) != (that.onModelBoundListener_ == null)) {
      return false;
    }
    if ((onModelUnboundListener_ == null) != (that.onModelUnboundListener_ == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_ == null) != (that.onModelVisibilityStateChangedListener_ == null)) {
      return false;
    }
    if (subProfile != null ? !subProfile.equals(that.subProfile) : that.subProfile != null) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The hash mirrors equals: subProfile contributes its own hash, while delegate and each
    // listener add 1 if present and 0 if null. For example, two models that differ only in which
    // non-null delegate they hold hash the same.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_ != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_ != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_ != null ? 1 : 0);
    // unused slot, always 0
    result = 31 * result;
    result = 31 * result + (subProfile != null ? subProfile.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo adds the model first, then addWithDebugValidation records its state for the
    // later checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public SalonSubProfileBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SalonSubProfileBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SalonSubProfileBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }
}
