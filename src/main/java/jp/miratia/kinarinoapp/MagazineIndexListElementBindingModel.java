/*
 * Describes one magazine index row: it binds a MagazineIndexDTO and a MagazineListener into the
 * magazine_index_list_element layout through data binding. The chained setters fill the two fields
 * before the model is added to an EpoxyController. Epoxy then calls the pre-bind and post-bind
 * hooks, which throw if the hashCode moved after the add. Binding writes both variables, or,
 * against a previous model of this class, only those that changed. Equality and hashing compare
 * the dto by value and the delegate and listeners by presence.
 */
package jp.miratia.kinarinoapp;

import jp.miratia.dto.magazine.MagazineIndexDTO;

public class MagazineIndexListElementBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Layout resource returned by getDefaultLayout; it must declare dto and delegate variables for
   * the full bind to succeed.
   */
  private static final int LAYOUT = R.layout.magazine_index_list_element;
  private com.airbnb.epoxy.OnModelBoundListener<MagazineIndexListElementBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private com.airbnb.epoxy.OnModelUnboundListener<MagazineIndexListElementBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<MagazineIndexListElementBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener;

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    // The unbound listener is called only after the base unbind has run.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  protected int getDefaultLayout() {
    return LAYOUT;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);

    // Under debug validation, this stores the current hashCode, which the bind hooks later compare
    // with.
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The listener is notified first, then the base class receives the same state.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void handlePreBind(final com.airbnb.epoxy.EpoxyViewHolder holder,
      final com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    // Catches a change made after the add and before binding, by comparing the hashCode with the
    // stored one.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (boundListener != null) {
      // The listener runs before the check below, so any change it makes to this model is reported
      // as a change during bind.
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * The DTO's equals decides both whether equal models are seen as equal and whether the dto
   * variable is rewritten on rebind.
   */
  private jp.miratia.dto.magazine.MagazineIndexDTO dto;

  /**
   * Tracked only as set or unset in equals, hashCode and the partial rebind.
   */
  private jp.miratia.kinarinoapp.view.magazines.MagazineListener delegate;

  public MagazineIndexListElementBindingModel dto(MagazineIndexDTO dto) {
    // Called before the field changes so that an added model under validation throws before being
    // altered.
    onMutation();
    this.dto = dto;
    return this;
  }

  public MagazineIndexListElementBindingModel delegate(jp.miratia.kinarinoapp.view.magazines.MagazineListener delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {
    // A false return means the layout declares no dto variable, and this is reported by throwing
    // rather than ignored.
    if (!binding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
    // Without a previous model of this class there is nothing to compare with, so the full bind
    // runs and may throw as above.
    if (!(previousModel instanceof MagazineIndexListElementBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }

    MagazineIndexListElementBindingModel that = (MagazineIndexListElementBindingModel) previousModel;
    // Writes dto when its null state differs or when two non-null values are not equal; an equal
    // dto is left in place.
    if ((dto != null ? !dto.equals(that.dto) : that.dto != null)) {
      binding.setVariable(BR.dto, dto);
    }
    // A different non-null listener does not trigger a write here; only a switch to or from null
    // does.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public MagazineIndexListElementBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MagazineIndexListElementBindingModel id(
      CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MagazineIndexListElementBindingModel spanSizeOverride(
      com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MagazineIndexListElementBindingModel)) {
      return false;
    }
    // The base comparison is checked before any field of this class.
    if (!super.equals(o)) {
      return false;
    }
    MagazineIndexListElementBindingModel that = (MagazineIndexListElementBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((dto != null ? !dto.equals(that.dto) : that.dto != null)) {
      return false;
    }
    return (delegate == null) == (that.delegate == null);
  }

  @Override
  public int hashCode() {
    // Each step is 31 * result plus the slot's value, wrapping on int overflow. Example: base hash
    // 0, no listeners, dto hash 5, delegate null: three zero steps give 0, then 961 * 0 + 5 = 5,
    // then 31 * 5 = 155; with delegate set it would be 156.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    // 31 * 31: one hashed slot always contributes 0
    result = 961 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints dto and delegate, then the base class's string.
    return "MagazineIndexListElementBindingModel_{"
        + "dto=" + dto
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }
}
