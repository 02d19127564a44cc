/*
 * Describes a list row that binds a mall item DTO and a MallItemFavoriteListener into the
 * pickup_item_list_element layout through data binding. The setters store the two fields, and
 * setDataBindingVariables writes them into the layout on bind. It writes both on a full bind, or
 * only the changed ones when the earlier model is of this class. handlePreBind and handlePostBind
 * check around each bind that no field was edited after adding. equals and hashCode compare the
 * dto by value, while the delegate and the three listener fields count only as null or non-null.
 * Bound, unbound and visibility events reach those listener fields when they are set.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import jp.miratia.dto.item.MallItemWithTrackActionDTO;
import jp.miratia.kinarinoapp.view.pickupitems.MallItemFavoriteListener;

/**
 * Configuration methods return this for chaining. All setter calls belong before the model is
 * added, which onMutation and the two validation checks are there to catch.
 */
public class PickupItemListElementBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel {

    /**
     * The listener fields are consulted only when bound, unbound or visibility-state events are
     * dispatched, and they enter equals and hashCode only as present or absent.
     */
    private com.airbnb.epoxy.OnModelBoundListener<PickupItemListElementBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_Epoxy2;

    private com.airbnb.epoxy.OnModelUnboundListener<PickupItemListElementBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_Epoxy2;

    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<PickupItemListElementBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_Epoxy2;

    /**
     * Compared by its own equals() in both equals and the partial bind, so an equal replacement
     * DTO is not rewritten into the layout.
     */
    private MallItemWithTrackActionDTO dto_MallItemWithTrackActionDTO;

    /**
     * Only null-ness of this field counts. A different non-null listener leaves the model equal
     * and is not pushed on a partial bind.
     */
    private MallItemFavoriteListener delegate_MallItemFavoriteListener;

    @Override
    public void handlePostBind(Object object, int position) {
      // Runs after bind. The cast throws ClassCastException if the holder is of another type.
      dispatchBound((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder)object, position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
      // Runs before bind, catching edits made between adding the model and binding it.
      checkChangedBeforeBind(holder,
                  (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder)object, position);
    }
    // Object-typed entry points that forward to the holder-typed methods
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
      dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
      dispatchVisibilityStateChanged(visibilityState, object);
    }



    // 54 and 51 are the binding variable ids of dto and delegate
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
      // Both variables are set on each full bind, nulls included. A false result from setVariable is
      // reported as the layout missing that variable.
      if (!viewDataBinding.setVariable(BR.dto, dto_MallItemWithTrackActionDTO)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout."); }

      if (!viewDataBinding.setVariable(BR.delegate, delegate_MallItemFavoriteListener)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout."); }

    }

    /**
     * Partial bind used when the view last showed an earlier model. setVariable results are not
     * checked here, unlike the full bind.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
      // A previous model of another class may have set anything, so both variables are rewritten
      // in full.
      if (!(previousModel instanceof PickupItemListElementBindingModel)) {
        setDataBindingVariables(viewDataBinding);
        return;
      }

      PickupItemListElementBindingModel that = (PickupItemListElementBindingModel) previousModel;

      // Null-safe change test. For example, an old dto A and a new dto B with A.equals(B) false is
      // pushed, and two nulls are skipped.
      if (dto_MallItemWithTrackActionDTO != null ? !dto_MallItemWithTrackActionDTO.equals(that.dto_MallItemWithTrackActionDTO) : that.dto_MallItemWithTrackActionDTO != null) {
        viewDataBinding.setVariable(BR.dto, dto_MallItemWithTrackActionDTO);
      }

      // The delegate is rewritten only when it switches between null and non-null.
      if ((delegate_MallItemFavoriteListener == null) != (that.delegate_MallItemFavoriteListener == null)) {
        viewDataBinding.setVariable(BR.delegate, delegate_MallItemFavoriteListener);
      }

    }

    @Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
      // The base unbind finishes before the listener is told.
      super.unbind(holder);
      com.airbnb.epoxy.OnModelUnboundListener<PickupItemListElementBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener = this.onModelUnboundListener_Epoxy2;
      if (listener != null) {
        listener.onModelUnbound(this, holder);
      }
    }

    /**
     * Returns this, so it can be chained with setDto and id.
     */
    public PickupItemListElementBindingModel setDelegate(
        MallItemFavoriteListener delegate) {
      // Each setter calls onMutation() before it assigns its field.
      onMutation();
      this.delegate_MallItemFavoriteListener = delegate;
      return this;
    }

    public PickupItemListElementBindingModel setDto(
        MallItemWithTrackActionDTO dto) {
      onMutation();
      this.dto_MallItemWithTrackActionDTO = dto;
      return this;
    }

    public void dispatchBound(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder,
        int position) {
      com.airbnb.epoxy.OnModelBoundListener<PickupItemListElementBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener = this.onModelBoundListener_Epoxy2;
      // The bound listener runs before validateStateHasNotChangedSinceAdded receives the position, so validateStateHasNotChangedSinceAdded's "changed during the bind
      // call" check includes the listener's edits.
      if (listener != null) {
        listener.onModelBound(this, holder,  position);
      }
      super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof PickupItemListElementBindingModel)) {
        return false;
      }
      // The base class's state is compared first; only then are this class's fields checked.
      if (!super.equals(o)) {
        return false;
      }
      PickupItemListElementBindingModel that = (PickupItemListElementBindingModel) o;
      // Listeners are compared only as present or absent, not by identity.
      if ((onModelBoundListener_Epoxy2 == null) != (that.onModelBoundListener_Epoxy2 == null)) {
        return false;
      }
      if ((onModelUnboundListener_Epoxy2 == null) != (that.onModelUnboundListener_Epoxy2 == null)) {
        return false;
      }
      if ((onModelVisibilityChangedListener_Epoxy2 == null) != (that.onModelVisibilityChangedListener_Epoxy2 == null)) {
        return false;
      }
      // Uses the same null-safe test as the partial bind, so equals and rebinding agree on what a
      // dto change is.
      if (dto_MallItemWithTrackActionDTO != null ? !dto_MallItemWithTrackActionDTO.equals(that.dto_MallItemWithTrackActionDTO) : that.dto_MallItemWithTrackActionDTO != null) {
        return false;
      }
      if ((delegate_MallItemFavoriteListener == null) != (that.delegate_MallItemFavoriteListener == null)) {
        return false;
      }
      return true;
    }

    public void checkChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder,
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
      // The check follows the state hashCode covers, so swapping one non-null delegate for another
      // is not reported.
      super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",  position);

    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
      // Registration with the controller happens before the debug-validation step for that
      // controller.
      super.addTo(controller);
      addWithDebugValidation(controller);
    }

    /**
     * Narrows the return type only, so id can be chained with the setters.
     */
    @Override
    public PickupItemListElementBindingModel id(long id) {
      super.id(id);
      return this;
    }

    @Override
    public PickupItemListElementBindingModel id(CharSequence key) {
      super.id(key);
      return this;
    }

    @Override
    public int hashCode() {
      // Base hash h folded through six slots at factor 31. With no listeners and both fields null,
      // it gives h·31^6; a set delegate adds exactly 1, wrapping on overflow.
      int result = super.hashCode();
      result = 31 * result + (onModelBoundListener_Epoxy2 != null ? 1 : 0);
      result = 31 * result + (onModelUnboundListener_Epoxy2 != null ? 1 : 0);
      result = 31 * result + (onModelVisibilityChangedListener_Epoxy2 != null ? 1 : 0);
      // empty slot, contributes only the multiplier
      result = 31 * result;
      result = 31 * result + (dto_MallItemWithTrackActionDTO != null ? dto_MallItemWithTrackActionDTO.hashCode() : 0);
      result = 31 * result + (delegate_MallItemFavoriteListener != null ? 1 : 0);
      return result;
    }

    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
      // Percentages and sizes are handed to the base class unchanged; no listener field is called.
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,  visibleWidth,  holder);

    }

    public void dispatchVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
      // A set listener is told before the base class handles the state.
      com.airbnb.epoxy.OnModelVisibilityStateChangedListener<PickupItemListElementBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener = this.onModelVisibilityChangedListener_Epoxy2;
      if (listener != null) {
        listener.onVisibilityStateChanged(this, holder,  visibilityState);
      }
      super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public PickupItemListElementBindingModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback options) {
      super.spanSizeOverride(options);
      return this;
    }

    // layout resource id
    @Override
    protected int getDefaultLayout() {
      // This layout must declare dto and delegate variables, or the full bind throws.
      return R.layout.pickup_item_list_element;
    }

    @Override
    public String toString() {
      // Prints both fields inside braces, then the base class's own string.
      return "PickupItemListElementBindingModel_{dto=" + dto_MallItemWithTrackActionDTO
        + ", delegate=" + delegate_MallItemFavoriteListener
        + "}"
        + super.toString();
    }
}
