/*
 * Describes one list row for an Epoxy controller. It holds three category links (cat1, cat2, cat3)
 * and an ItemDetailView delegate, and copies them into the item_detail_specs_category layout
 * through data binding. Callers set the fields with the chainable setters before addTo hands the
 * model to the controller, and the bind hooks then check that the state has not changed since.
 * When rebinding a view last bound by the same class, only changed variables are pushed.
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

public class ItemDetailSpecsCategoryBindingModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional callbacks; each hook below checks for null before calling one, and equals and
   * hashCode count each only by whether it is set, so two different non-null listeners compare as
   * equal.
   */
  private OnModelBoundListener<ItemDetailSpecsCategoryBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ItemDetailSpecsCategoryBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ItemDetailSpecsCategoryBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Links passed to the layout; they are compared with equals, so a changed link changes equality
   * and hashCode and is re-sent on a partial rebind.
   */
  private MallItemDetailDTO.SectionContent.Link cat1;

  private MallItemDetailDTO.SectionContent.Link cat2;

  private MallItemDetailDTO.SectionContent.Link cat3;

  /**
   * Only its null-ness counts in equals, hashCode and the partial rebind, so replacing one
   * non-null delegate with another does not re-send it when the previous model on the view also
   * had one.
   */
  private ItemDetailView delegate;

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final DataBindingEpoxyModel.DataBindingHolder holder,
      final int position) {
    // Fails if the model's state differs from what was recorded when addTo ran, which catches a
    // setter called after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // Checked again after the bound listener has run, so a change made by the listener or during
    // bind is also caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  // 25, 26, 27 and 51 are the layout's variable ids for cat1, cat2, cat3 and delegate
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Full bind for a fresh view: all four variables are set, null included. A false return means
    // the layout declares no such variable, and the exception stops the bind instead of leaving
    // the row half filled.
    if (!binding.setVariable(BR.cat1, cat1)) {
      throw new IllegalStateException("The attribute cat1 was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.cat2, cat2)) {
      throw new IllegalStateException("The attribute cat2 was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.cat3, cat3)) {
      throw new IllegalStateException("The attribute cat3 was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel previousModel) {
    // When the earlier model on this view is of another class nothing is known about its
    // variables, so everything is set as in the full bind.
    if (!(previousModel instanceof ItemDetailSpecsCategoryBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemDetailSpecsCategoryBindingModel that = (ItemDetailSpecsCategoryBindingModel) previousModel;
    // A link is re-sent when exactly one side is null, or both are non-null and unequal; e.g. cat1
    // going from null to a link sets it, while two equal links skip the call.
    if ((this.cat1 == null) != (that.cat1 == null)) {
      binding.setVariable(BR.cat1, cat1);
    } else if (cat1 != null && !cat1.equals(that.cat1)) {
      binding.setVariable(BR.cat1, cat1);
    }
    if ((this.cat2 == null) != (that.cat2 == null)) {
      binding.setVariable(BR.cat2, cat2);
    } else if (cat2 != null && !cat2.equals(that.cat2)) {
      binding.setVariable(BR.cat2, cat2);
    }
    if ((this.cat3 == null) != (that.cat3 == null)) {
      binding.setVariable(BR.cat3, cat3);
    } else if (cat3 != null && !cat3.equals(that.cat3)) {
      binding.setVariable(BR.cat3, cat3);
    }
    if ((this.delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  public ItemDetailSpecsCategoryBindingModel cat1(MallItemDetailDTO.SectionContent.Link cat1) {
    // onMutation runs before the field changes so Epoxy can flag a change to a model already added
    // to a controller; returning this allows chaining.
    onMutation();
    this.cat1 = cat1;
    return this;
  }

  public ItemDetailSpecsCategoryBindingModel cat2(MallItemDetailDTO.SectionContent.Link cat2) {
    onMutation();
    this.cat2 = cat2;
    return this;
  }

  public ItemDetailSpecsCategoryBindingModel cat3(MallItemDetailDTO.SectionContent.Link cat3) {
    onMutation();
    this.cat3 = cat3;
    return this;
  }

  public ItemDetailSpecsCategoryBindingModel delegate(ItemDetailView delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The superclass releases the view first, then the unbound listener, if set, is told.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener sees the new visibility state before the superclass handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // addWithDebugValidation records this model's state so the pre-bind and post-bind checks have
    // something to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ItemDetailSpecsCategoryBindingModel)) {
      return false;
    }
    // The superclass compares its own state before the fields here are looked at.
    if (!super.equals(o)) {
      return false;
    }
    ItemDetailSpecsCategoryBindingModel that = (ItemDetailSpecsCategoryBindingModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((cat1 == null) != (that.cat1 == null)) {
      return false;
    }
    if (cat1 != null ? !cat1.equals(that.cat1) : that.cat1 != null) {
      return false;
    }
    if ((cat2 == null) != (that.cat2 == null)) {
      return false;
    }
    if (cat2 != null ? !cat2.equals(that.cat2) : that.cat2 != null) {
      return false;
    }
    if ((cat3 == null) != (that.cat3 == null)) {
      return false;
    }
    if (cat3 != null ? !cat3.equals(that.cat3) : that.cat3 != null) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: listeners and delegate add 1 or 0, and links add their own hashCode. With
    // super hash h, no listeners, all links null and a delegate set, the eight steps give h*31^8 +
    // 1, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // empty slot, always zero
    result = 31 * result;
    result = 31 * result + (cat1 != null ? cat1.hashCode() : 0);
    result = 31 * result + (cat2 != null ? cat2.hashCode() : 0);
    result = 31 * result + (cat3 != null ? cat3.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ItemDetailSpecsCategoryBindingModel_{"
        + "cat1=" + cat1
        + ", cat2=" + cat2
        + ", cat3=" + cat3
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }

  @Override
  public ItemDetailSpecsCategoryBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemDetailSpecsCategoryBindingModel id(@org.jetbrains.annotations.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemDetailSpecsCategoryBindingModel id(Number... numbers) {
    super.id(numbers);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This layout must declare cat1, cat2, cat3 and delegate variables, or the full bind throws.
    return R.layout.item_detail_specs_category;
  }

  @Override
  public ItemDetailSpecsCategoryBindingModel spanSizeOverride(
      @org.jetbrains.annotations.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }
}
