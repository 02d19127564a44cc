/*
 * Describes a list row that binds a postage DTO and an ItemDetailView into the
 * item_detail_store_distributor_postage layout as the data-binding variables dto and delegate.
 * Callers set both through the chained setters before addTo; a later change is caught by
 * onMutation or by the pre- and post-bind checks. On rebind, the two-argument
 * setDataBindingVariables pushes only the variables that differ from the previous model, using the
 * same rules as equals: dto by value and delegate by presence only. Optional bound, unbound and
 * visibility-state listeners fire from handlePostBind, unbind and onVisibilityStateChanged.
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
import jp.miratia.dto.item.MallItemDetailDTO;
import jp.miratia.kinarinoapp.view.item.detail.ItemDetailView;

public class ItemDetailStoreDistributorPostageBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<ItemDetailStoreDistributorPostageBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ItemDetailStoreDistributorPostageBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ItemDetailStoreDistributorPostageBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Compared by equals and hashed by value, so an unequal DTO makes the row count as changed and
   * gets pushed on rebind.
   */
  private MallItemDetailDTO.SectionContent.StoreDistributor.Content.Postage dto;

  /**
   * Only whether this field is null matters to equals, hashCode and partial rebinding, not which
   * object it is.
   */
  private ItemDetailView delegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable with that BR id; the
    // exception makes a layout that lacks dto or delegate fail at its first full bind.
    if (!binding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Any other previous model type, or null, gets a full bind of both variables, including the
    // name checks.
    if (!(previousModel instanceof ItemDetailStoreDistributorPostageBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemDetailStoreDistributorPostageBindingModel_ that = (ItemDetailStoreDistributorPostageBindingModel_) previousModel;
    // dto is pushed only when it differs by equals, for example null to a DTO or one DTO to an
    // unequal one; equal DTOs leave the binding as it is.
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      binding.setVariable(BR.dto, dto);
    }
    // delegate is pushed only when it switches between null and non-null; replacing one non-null
    // delegate with another leaves the earlier one in the binding.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public ItemDetailStoreDistributorPostageBindingModel_ delegate(ItemDetailView delegate) {
    // onMutation runs before the assignment, so a change after addTo is reported by the base model
    // before the field is touched.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public ItemDetailStoreDistributorPostageBindingModel_ dto(MallItemDetailDTO.SectionContent.StoreDistributor.Content.Postage dto) {
    onMutation();
    this.dto = dto;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // A bound listener that changes dto or delegate makes this check throw.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ItemDetailStoreDistributorPostageBindingModel_)) return false;
    if (!super.equals(o)) return false;
    ItemDetailStoreDistributorPostageBindingModel_ that = (ItemDetailStoreDistributorPostageBindingModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    // These two checks match the partial rebind rules, so models that are equal here need no
    // variable updates.
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) return false;
    if ((delegate == null) != (that.delegate == null)) return false;
    return true;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The model is added through the base class first, then its state is recorded for the
    // bind-time checks.
    addWithDebugValidation(controller);
  }

  @Override
  public ItemDetailStoreDistributorPostageBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemDetailStoreDistributorPostageBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // slot of a visibility-changed listener, which this model never holds
    result = 31 * result;
    // Example: with dto null and delegate set, this step adds 0, and the next multiplies by 31 and
    // adds 1.
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public ItemDetailStoreDistributorPostageBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The model's listener fires before the base model sees the state change.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ItemDetailStoreDistributorPostageBindingModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.item_detail_store_distributor_postage;
  }

  @Override
  public String toString() {
    // Prints dto and delegate through their own toString, then appends the base model's text.
    return "ItemDetailStoreDistributorPostageBindingModel_{"
        + "dto=" + dto
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }
}
