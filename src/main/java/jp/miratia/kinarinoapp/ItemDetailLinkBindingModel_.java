/*
 * Describes one row that shows a MallItemDetailDTO.SectionContent.Link and passes its events to an
 * ItemDetailView through the item_detail_link layout. The link and the view are set with chained
 * setters before addTo places the model in an Epoxy controller. When bound, Epoxy checks that
 * nothing changed since addTo, pushes the values into the data binding, notifies listeners and
 * checks again. Rebinding over an earlier model of this class writes only the variables that
 * differ, and equals and hashCode use the same comparisons to decide what counts as a change.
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

/**
 * Epoxy data binding model binding an item detail link and a delegate.
 */
public class ItemDetailLinkBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional bind, unbind and visibility callbacks; equality and hashing only note whether each is
   * present.
   */
  private OnModelBoundListener<ItemDetailLinkBindingModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<ItemDetailLinkBindingModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<ItemDetailLinkBindingModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

  /**
   * Link shown in the row; value equality decides both diffing and whether the partial bind
   * rewrites it.
   */
  private MallItemDetailDTO.SectionContent.Link dto;

  /**
   * View that handles the row's events; compared only by presence, so swapping one non-null view
   * for another does not count as a change and does not rebind.
   */
  private ItemDetailView delegate;

  /**
   * First bind for a view: sets both variables and throws IllegalStateException when setVariable
   * returns false, which happens when the layout declares no variable with that id.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // numbers are the layout's data binding variable ids
    if (!binding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Rebind against the model the view held before. A different model class gets the full bind; the
   * same class gets only the changed variables. Example: same link, delegate going from null to
   * set gives a single setVariable for delegate.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof ItemDetailLinkBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemDetailLinkBindingModel_ that = (ItemDetailLinkBindingModel_) previousModel;
    // Two nulls match; a null against a link, or two unequal links, cause a rewrite.
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      binding.setVariable(BR.dto, this.dto);
    }
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  /**
   * Base class unbind runs before the optional listener is told.
   */
  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * onMutation comes before the assignment so Epoxy can flag edits to a model already added to a
   * controller; returns this for chaining.
   */
  public ItemDetailLinkBindingModel_ setDelegate(ItemDetailView delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public ItemDetailLinkBindingModel_ setDto(MallItemDetailDTO.SectionContent.Link dto) {
    onMutation();
    this.dto = dto;
    return this;
  }

  /**
   * Listener first, then the check, so edits made inside onModelBound are reported as a change
   * during bind.
   */
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Matches when base class equality holds, every listener has the same presence on both sides,
   * links are equal by value and delegate presence matches.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemDetailLinkBindingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemDetailLinkBindingModel_ that = (ItemDetailLinkBindingModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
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

  /**
   * Runs before binding and fails if the model's state differs from what addTo recorded.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Records the state right after adding so later binds can be checked against it.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Keeps this class as the return type so id can be chained with the setters.
   */
  @Override
  public ItemDetailLinkBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemDetailLinkBindingModel_ id(CharSequence sequence) {
    super.id(sequence);
    return this;
  }

  /**
   * Built from the same fields as equals, in the same order, with presence-only fields as 1 or 0.
   * Example: base hash h, all fields null, gives h times 31 to the sixth power, wrapping on
   * overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // placeholder term that is always 0
    result = 31 * result;
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  /**
   * Sets one id derived from all the given numbers through the base class's varargs id, and
   * returns this for chaining.
   */
  public ItemDetailLinkBindingModel_ setIds(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Visibility measurements go unchanged to the base class.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Notifies the listener, when present, before the base class handles the state.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ItemDetailLinkBindingModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * Layout for the row; its binding must declare dto and delegate.
   */
  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.item_detail_link;
  }

  /**
   * Shows the link and the delegate, followed by the base class's description.
   */
  @Override
  public String toString() {
    return "ItemDetailLinkBindingModel_{"
        + "dto=" + dto
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }
}
