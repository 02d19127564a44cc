/*
 * Renders one OutfitStaffDTO as a RecyclerView row through Epoxy data binding into the
 * outfit_detail_staff layout. Callers set the DTO with setStaff, add the model to an
 * EpoxyController, and Epoxy later binds it. A first bind pushes the DTO to the layout in full; a
 * rebind against an earlier model of this class pushes it only when it changed. equals and
 * hashCode cover the DTO and whether each listener is present, so list diffing sees a new DTO as a
 * changed row. The pre- and post-bind hooks check the model was not altered after being added,
 * which is why setStaff calls onMutation before writing.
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
import jp.miratia.dto.core.outfit.OutfitStaffDTO;

public class GalroLioStaffBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Listeners are invoked only when non-null, and only their presence, not their identity, counts
   * in equals and hashCode.
   */
  private OnModelBoundListener<GalroLioStaffBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<GalroLioStaffBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<GalroLioStaffBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OutfitStaffDTO staff;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no such variable, so a mismatch between
    // layout and model fails on first bind instead of leaving the row blank.
    if (!binding.setVariable(BR.staff, staff)) {
      throw new IllegalStateException("The attribute staff was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to diff against, so the full set is done.
    if (!(previousModel instanceof GalroLioStaffBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    GalroLioStaffBindingModel_ that = (GalroLioStaffBindingModel_) previousModel;
    // Pushes the DTO only when it differs: exactly one side is null, or both are non-null and not
    // equal. Example: the old and new staff are equal, so no call is made and the binding keeps
    // its current value.
    if ((staff == null) != (that.staff == null)) {
      binding.setVariable(BR.staff, staff);
    } else if (staff != null && !(staff.equals(that.staff))) {
      binding.setVariable(BR.staff, staff);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public GalroLioStaffBindingModel_ setStaff(OutfitStaffDTO staff) {
    // Must come before the write so Epoxy can flag a change to a model already added to a
    // controller.
    onMutation();
    this.staff = staff;
    return this;
  }

  @Override
  public String toString() {
    return "GalroLioStaffBindingModel_{staff=" + staff
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if(onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checked after the bound listener runs, so a listener that mutates this model is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected int getDefaultLayout() {
    // The layout must declare a staff variable, or the first bind throws.
    return R.layout.outfit_detail_staff;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    String message = "The model was changed between being added to the controller and being bound.";
    validateStateHasNotChangedSinceAdded(message, position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state at add time; both bind hooks compare against it.
    addWithDebugValidation(controller);
  }

  @Override
  public GalroLioStaffBindingModel_ id(long id) {
    // Each id overload returns this type so calls can chain on to setStaff.
    super.id(id);
    return this;
  }

  @Override
  public GalroLioStaffBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GalroLioStaffBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof GalroLioStaffBindingModel_)) {
      return false;
    }
    // Base state such as id and layout is compared first; the fields here matter only if it
    // matches.
    if (!super.equals(o)) {
      return false;
    }
    GalroLioStaffBindingModel_ that = (GalroLioStaffBindingModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (staff != null ? !staff.equals(that.staff) : that.staff != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listeners add 1 or 0, matching equals, which compares only their presence.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Example: base hash 7 with no listeners gives 217, 6727, then 208537, so the result is 961 ×
    // 208537 = 200404057 plus the staff hash.
    result = 31 * 31 * result + (staff != null ? staff.hashCode() : 0);
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    // The listener is told before the base handler runs.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public GalroLioStaffBindingModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }
}
