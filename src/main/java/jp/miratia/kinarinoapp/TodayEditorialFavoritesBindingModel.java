/*
 * Describes the list item rendered by the today_editorial_favorites data-binding layout in an
 * Epoxy-driven RecyclerView. It carries a more-button DTO, a navigation event and a TodayCallbacks
 * delegate. Callers set these through chained setters before addTo, and on bind they are pushed
 * into the layout's moreButton, navigation and delegate variables. The diffing bind, equals and
 * hashCode share one rule: moreButton is compared by value, while navigation, delegate and the
 * listeners are compared only by whether they are null. The pre- and post-bind hooks verify that
 * this state has not changed since addTo recorded it.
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
import jp.miratia.dto.core.SerializationMoreButtonDTO;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import app.navigation2.NavigationEvent;

public class TodayEditorialFavoritesBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener boundListener;
  private OnModelUnboundListener unboundListener;
  private OnModelVisibilityStateChangedListener visibilityStateChangedListener;
  /**
   * Compared by value through its own equals, so a change in its content drives a rebind.
   */
  private SerializationMoreButtonDTO moreButton;
  /**
   * Compared only as null versus non-null in equals, hashCode and the diffing bind.
   */
  private NavigationEvent navigation;
  /**
   * Follows the same presence-only rule as navigation; a different non-null delegate does not make
   * the model unequal.
   */
  private TodayCallbacks delegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Each setVariable returns false if the layout lacks that variable. The three writes run in
    // order, so a missing moreButton variable throws before navigation or delegate is set.
    if (!binding.setVariable(BR.moreButton, this.moreButton)) {
      throw new IllegalStateException("The attribute moreButton was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.navigation, this.navigation)) {
      throw new IllegalStateException("The attribute navigation was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, this.delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // With no previous model of this type there is nothing to diff, so all three variables are
    // written.
    if (!(previousModel instanceof TodayEditorialFavoritesBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    TodayEditorialFavoritesBindingModel that = (TodayEditorialFavoritesBindingModel) previousModel;
    // When the previous moreButton equals the new one, the write is skipped. Any inequality,
    // including null on only one side, re-pushes it.
    if (this.moreButton != null ? !this.moreButton.equals(that.moreButton) : that.moreButton != null) {
      binding.setVariable(BR.moreButton, this.moreButton);
    }
    // Only a change between null and non-null re-pushes navigation; a non-null event replaced by
    // another non-null one is not written here.
    if ((this.navigation == null) != (that.navigation == null)) {
      binding.setVariable(BR.navigation, this.navigation);
    }
    // The delegate follows the same presence-only rule as navigation.
    if ((this.delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, this.delegate);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The unbound listener is told after the superclass has released the binding.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  /**
   * onMutation runs before the write so changes after addTo can be detected; the method returns
   * this for chaining.
   */
  public TodayEditorialFavoritesBindingModel setDelegate(TodayCallbacks delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The bound listener runs first, then the check that nothing changed during the bind.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder parentHolder, DataBindingEpoxyModel.DataBindingHolder boundHolder, int position) {
    // Catches changes made between addTo and bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TodayEditorialFavoritesBindingModel)) return false;
    // Base-class equality is checked first, then listener presence, then the data fields under the
    // same rules as the diffing bind.
    if (!super.equals(o)) return false;
    TodayEditorialFavoritesBindingModel that = (TodayEditorialFavoritesBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if (this.moreButton != null ? !this.moreButton.equals(that.moreButton) : that.moreButton != null) {
      return false;
    }
    if ((this.navigation == null) != (that.navigation == null)) {
      return false;
    }
    if ((this.delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public TodayEditorialFavoritesBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the add-time state that both validation hooks compare against, so it must run after
    // super.addTo.
    addWithDebugValidation(controller);
  }

  @Override
  public TodayEditorialFavoritesBindingModel id(CharSequence idPair) {
    super.id(idPair);
    return this;
  }

  @Override
  public TodayEditorialFavoritesBindingModel id(Number... idPairs) {
    super.id(idPairs);
    return this;
  }

  @Override
  public int hashCode() {
    // Mirrors equals. With base hash h, nothing set and moreButton null, the result is h·31^7. A
    // non-null delegate alone adds 1, and a non-null navigation alone adds 31.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // empty slot, always adds 0
    result = 31 * result;
    result = 31 * result + (moreButton != null ? moreButton.hashCode() : 0);
    result = 31 * result + (navigation != null ? 1 : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  /**
   * onMutation precedes the write; a new DTO that is unequal to the old one changes both equals
   * and hashCode.
   */
  public TodayEditorialFavoritesBindingModel setMoreButton(SerializationMoreButtonDTO moreButton) {
    onMutation();
    this.moreButton = moreButton;
    return this;
  }

  /**
   * Every non-null event counts the same for equality, so swapping one for another leaves equals
   * and hashCode unchanged.
   */
  public TodayEditorialFavoritesBindingModel setNavigation(NavigationEvent navigation) {
    onMutation();
    this.navigation = navigation;
    return this;
  }

  /**
   * Setting or clearing the bound listener flips its presence slot in equals and hashCode.
   */
  public TodayEditorialFavoritesBindingModel setBoundListener(
      OnModelBoundListener<TodayEditorialFavoritesBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener) {
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // Only forwarded; no listener is told of these percentage updates.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.today_editorial_favorites;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is notified before the superclass processes the new state.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public TodayEditorialFavoritesBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    // Returns this type so calls can keep chaining.
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public String toString() {
    // Lists all three data fields, then appends the superclass string.
    return "TodayEditorialFavoritesBindingModel_{"
        + "moreButton=" + moreButton
        + ", navigation=" + navigation
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }
}
