/*
 * Describes one outfit row for an Epoxy-driven list, carrying an outfit DTO and a selection
 * listener that reach the outfit_list_element layout through data binding. Setters and id calls
 * chain, and they must come before the model is added to a controller. onMutation guards each
 * change, and the pre- and post-bind checks compare the model's state against its value at add
 * time. For both dto and delegate, equals, hashCode and the partial rebind look only at whether
 * the value is null, so two rows holding different non-null outfits count as the same content.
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
import jp.miratia.dto.core.outfit.OutfitDTO;
import jp.miratia.kinarinoapp.view.outfit.OutfitSelectListener;

/**
 * Internal class generated to keep track of model attributes and invoke onBind.
 */
public class OutfitListElementModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<OutfitListElementModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_Epoxy_GeneratedModel;
  private OnModelUnboundListener<OutfitListElementModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_Epoxy_GeneratedModel;
  private OnModelVisibilityStateChangedListener<OutfitListElementModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_Epoxy_GeneratedModel;
  /**
   * Only its null-ness reaches equals, hashCode and the partial bind. Replacing one non-null DTO
   * with another makes no dto setVariable call on that path.
   */
  private OutfitDTO dto;
  /**
   * Passed to the layout as the delegate variable and, like dto, counted by presence only.
   */
  private OutfitSelectListener delegate;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time, which handlePreBind and handlePostBind compare
    // against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Fails when the model was changed after being added, because the controller diffed it using
    // its earlier state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder,
      int position) {
    // The listener runs first and the check second, so a setter called from inside the listener is
    // reported as a change during bind.
    if (onModelBoundListener_Epoxy_GeneratedModel != null) {
      onModelBoundListener_Epoxy_GeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A false return means the layout has no dto variable, and the row could not show its data, so
    // this throws.
    if (!binding.setVariable(BR.dto,this.dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate,this.delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(final ViewDataBinding binding, final EpoxyModel<?> previousModel) {
    // Without a previous model of this class, all variables are set.
    if (!(previousModel instanceof OutfitListElementModel)) {
      setDataBindingVariables(binding);
      return;
    }
    OutfitListElementModel that = (OutfitListElementModel) previousModel;
    // Sets dto only when it changes between null and non-null. Example: previous dto A and new dto
    // B, both non-null, make the test false, so no dto setVariable call happens here.
    if ((this.dto== null) != (that.dto== null)) {
      binding.setVariable(BR.dto, this.dto);
    }
    // Same presence-only test for delegate, applied independently of dto.
    if ((this.delegate== null) != (that.delegate== null)) {
      binding.setVariable(BR.delegate, this.delegate);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder view) {
    // The base unbind runs first, then the unbound listener is notified if one is set.
    super.unbind(view);
    if (onModelUnboundListener_Epoxy_GeneratedModel != null) {
      onModelUnboundListener_Epoxy_GeneratedModel.onModelUnbound(this, view);
    }
  }

  @Override
  public OutfitListElementModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OutfitListElementModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OutfitListElementModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Setting or clearing the listener goes through onMutation, so it must also happen before the
   * model is added.
   */
  public OutfitListElementModel onBind(
      OnModelBoundListener<OutfitListElementModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelBoundListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    // Forwards the new visibility state to the listener, if set, before the base class sees it.
    if (onModelVisibilityStateChangedListener_Epoxy_GeneratedModel != null) {
      onModelVisibilityStateChangedListener_Epoxy_GeneratedModel.onVisibilityStateChanged(this, view, visibilityState);

    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public OutfitListElementModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * onMutation runs before the assignment, so a late change throws without altering the model.
   */
  public OutfitListElementModel dto(OutfitDTO dto) {
    onMutation();
    this.dto = dto;
    return this;
  }

  public OutfitListElementModel delegate(OutfitSelectListener delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout must declare dto and delegate variables for the full bind to succeed.
    return R.layout.outfit_list_element;
  }

  @Override
  public String toString() {
    return "OutfitListElementBindingModel_{" +
        "dto=" + dto +
        ", delegate=" + delegate +
        "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OutfitListElementModel)) {
      return false;
    }
    // Base equality is checked before any field of this class.
    if (!super.equals(o)) {
      return false;
    }
    OutfitListElementModel that = (OutfitListElementModel) o;
    if ((onModelBoundListener_Epoxy_GeneratedModel == null) != (that.onModelBoundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_Epoxy_GeneratedModel == null) != (that.onModelUnboundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_Epoxy_GeneratedModel == null) != (that.onModelVisibilityStateChangedListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    // dto and delegate compare by presence alone. This matches hashCode, so models that compare
    // equal always share a hash.
    if ((dto== null) != (that.dto== null)) {
      return false;
    }
    if ((delegate== null) != (that.delegate== null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example with every listener and field null: each step adds 0, so the result is
    // super.hashCode() times 31 six times, in wrapping int arithmetic. A non-null dto adds 31 on
    // top, because its 1 is multiplied once more by the delegate step.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    // empty slot, always contributes 0
    result = 31 * result;
    result = 31 * result + (dto != null ? 1 : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }
}
