/*
 * Describes one list row that inflates the press_body_affiliate_item layout and binds an affiliate
 * item DTO and a PressDelegate to its data binding variables. Callers set the DTO, the delegate,
 * optional bind and unbind listeners and an id through chained calls, then add the model to an
 * EpoxyController. Each setter first calls onMutation, so an edit after adding is caught by the
 * checks run around binding. On a rebind, only the variables that differ from the previous model
 * are written. equals and hashCode treat the DTO by value but the delegate and the listeners only
 * by whether they are null.
 */
package jp.miratia.kinarinoapp;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

/**
 * Data binding model that binds an affiliate item and its delegate to the layout.
 */
public class PressBodyAffiliateItemBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder> {
  /**
   * Listeners set through onBind and onUnbind affect equality only by being present, so replacing
   * one with another non-null listener is not seen as a change.
   */
  private OnModelBoundListener<PressBodyAffiliateItemBindingModel, DataBindingHolder> boundListener;
  private OnModelUnboundListener<PressBodyAffiliateItemBindingModel, DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<PressBodyAffiliateItemBindingModel, DataBindingHolder> onModelVisibilityStateChangedListener;

  /**
   * Compared via its own equals, so a new DTO equal to the old one causes no rebind.
   */
  private PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem dto;

  /**
   * Handed to the layout as the delegate variable, and tracked for change only as null versus
   * non-null.
   */
  private PressDelegate delegate;

  // Data binding variable ids: 54 = dto, 51 = delegate.
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // A false return means the layout declares no dto variable. Throwing here reports the mismatch
    // on the first full bind.
    if (!dataBinding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    // The same check for the delegate variable. A layout lacking it fails even when dto is
    // present.
    if (!dataBinding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // With no same-typed previous model to diff against, every variable is written and checked.
    if (!(previousModel instanceof PressBodyAffiliateItemBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    PressBodyAffiliateItemBindingModel that = (PressBodyAffiliateItemBindingModel) previousModel;
    // Null-safe diff: both null means unchanged, exactly one null means changed. The setVariable
    // results are not checked on this path.
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      dataBinding.setVariable(BR.dto, dto);
    }
    // The delegate is rewritten only when it changes between null and non-null. A different
    // non-null delegate leaves the old one in the view.
    if ((delegate == null) != (that.delegate == null)) {
      dataBinding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The base unbind runs before the unbound listener is notified.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  public PressBodyAffiliateItemBindingModel setDelegate(PressDelegate delegate) {
    // onMutation precedes every field write so the framework can detect edits to a model that was
    // already added.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public PressBodyAffiliateItemBindingModel setDto(
      PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem dto) {
    onMutation();
    this.dto = dto;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The debug validation runs after the base addTo has added the model to the controller.
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    // The listener hears of the change before the base class handles it.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the bound listener, so a listener that changes the model while binding fails
    // here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PressBodyAffiliateItemBindingModel)) {
      return false;
    }
    // Base-class state must be equal before the fields below are compared.
    if (!super.equals(o)) {
      return false;
    }
    PressBodyAffiliateItemBindingModel that = (PressBodyAffiliateItemBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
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
    // Listeners and the delegate contribute 0 or 1 each, matching the null-only checks in equals,
    // so equal models always hash alike.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    // extra factor with no field contribution
    result = 31 * result;
    // The DTO hash is used, or 0 when it is null.
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (delegate == null ? 0 : 1);
    return result;
  }

  @Override
  public PressBodyAffiliateItemBindingModel id(long id) {
    // The id overloads and spanSizeOverride forward to the base class and return this, keeping
    // chained calls typed to this model.
    super.id(id);
    return this;
  }

  @Override
  public PressBodyAffiliateItemBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PressBodyAffiliateItemBindingModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public PressBodyAffiliateItemBindingModel onBind(
      OnModelBoundListener<PressBodyAffiliateItemBindingModel, DataBindingHolder> listener) {
    // Setting a listener is also a mutation. Equality changes only when the listener goes from
    // unset to set or back, and the listener runs in handlePostBind just before the post-bind
    // check.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  public PressBodyAffiliateItemBindingModel onUnbind(
      OnModelUnboundListener<PressBodyAffiliateItemBindingModel, DataBindingHolder> listener) {
    // The unbound listener is called from unbind after the base unbind, and it counts in equality
    // only by presence.
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public void handlePreBind(final com.airbnb.epoxy.EpoxyViewHolder holder,
      final DataBindingHolder dataBindingHolder, final int position) {
    // Fails the bind if the model changed after being added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected int getDefaultLayout() {
    // This layout's binding must declare both dto and delegate for the full bind to succeed.
    return R.layout.press_body_affiliate_item;
  }

  @Override
  public String toString() {
    // Shows both bound fields, followed by the base model's own text.
    return "PressBodyAffiliateItemBindingModel_{"
        + "dto=" + dto
        + ", delegate=" + delegate
        + "}" + super.toString();
  }
}
