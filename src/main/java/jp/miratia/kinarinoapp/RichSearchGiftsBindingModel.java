/*
 * Describes the rich_search_gifts row for an Epoxy controller and binds a search-section gift
 * element and a SearchSectionGiftListener delegate into the layout. The values and the optional
 * bound, unbound and visibility listeners are set through chained setters before the model is
 * added. addTo records its state, and the bind hooks check that it has not changed since then. A
 * full bind sets element and then delegate and throws if the layout lacks either variable. A bind
 * against a previous model of the same type pushes only what differs. equals and hashCode compare
 * element by value, but the delegate and listeners by presence alone.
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
import jp.miratia.dto.settings.SettingsDTO;
import jp.miratia.kinarinoapp.view.itemsearch.SearchSectionGiftListener;

/**
 * Epoxy data binding model for the rich search gifts section, exposing the {@code element} and
 * {@code delegate} variables.
 */
public class RichSearchGiftsBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<RichSearchGiftsBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<RichSearchGiftsBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<RichSearchGiftsBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  /**
   * Compared with its own equals and hashed with its own hashCode, so the gift type's equality
   * decides whether a new element is rebound.
   */
  private SettingsDTO.SearchSectionGift element;
  /**
   * Counts only by whether it is set: swapping one non-null delegate for another leaves the model
   * equal.
   */
  private SearchSectionGiftListener delegate;

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // The variables are checked in order, so a layout lacking element throws before delegate is
    // attempted.
    if (!dataBinding.setVariable(BR.element, element)) {
      throw new IllegalStateException("The attribute element was defined in your data binding "
          + "model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was "
          + "not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding "
          + "model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was "
          + "not found in the layout.");
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding,
      EpoxyModel<?> previousModel) {
    // With no same-typed previous model there is nothing to diff, so both variables are set with
    // the missing-variable checks.
    if (!(previousModel instanceof RichSearchGiftsBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }

    RichSearchGiftsBindingModel that = (RichSearchGiftsBindingModel) previousModel;
    // Pushes element only when it differs by equals; for example, null replacing a set element
    // pushes null.
    if (element != null ? !element.equals(that.element) : that.element != null) {
      dataBinding.setVariable(BR.element, element);
    }
    // The delegate is pushed only when it changes between null and set; a different non-null
    // delegate is not pushed on this path.
    if ((delegate == null) != (that.delegate == null)) {
      dataBinding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder eh,
      final DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
    // Throws if a setter changed the model after addTo recorded its state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
        + "controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder,
      final int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Comes after the bound listener, so a change made inside that listener is also detected.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public RichSearchGiftsBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RichSearchGiftsBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RichSearchGiftsBindingModel that = (RichSearchGiftsBindingModel) o;
    // The listener checks look only at null versus non-null.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // Two models with equal elements and different non-null delegates pass every check and compare
    // equal.
    if (element != null ? !element.equals(that.element) : that.element != null) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public RichSearchGiftsBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state that the validate calls in the bind hooks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public RichSearchGiftsBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // unused slot, always contributes 0
    result = 31 * result;
    result = 31 * result + (element != null ? element.hashCode() : 0);
    // The delegate adds 1 when set, matching the presence-only check in equals, so equal models
    // always hash alike.
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    if (visibilityListener != null) {
      // The model's listener is told before the base class handles the new state.
      visibilityListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.rich_search_gifts;
  }

  public RichSearchGiftsBindingModel element(SettingsDTO.SearchSectionGift element) {
    // onMutation comes before the write, so a model already added is rejected before its field
    // changes.
    onMutation();
    this.element = element;
    return this;
  }

  public RichSearchGiftsBindingModel delegate(SearchSectionGiftListener delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public String toString() {
    return "RichSearchGiftsBindingModel_{"
        + "element=" + element
        + ", delegate=" + delegate
        +  "}" + super.toString();
  }
}
