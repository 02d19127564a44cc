/*
 * Describes a banner row for an Epoxy controller. It binds a SearchItemsBannerViewState and a
 * SearchItemsBannerDelegate into the search_items_banner layout. Setters record a mutation and
 * return the model for chaining. After addTo, the pre-bind and post-bind hooks check that the
 * state still matches what was recorded at add time. A rebind over a model of the same class
 * pushes only changed variables, using the same comparisons as equals.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import app.banner.SearchItemsBannerViewState;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import banner.SearchItemsBannerDelegate;

public class SearchItemsBannerBindingModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional callbacks; each is checked for null before use, and equals and hashCode see only
   * whether it is set.
   */
  private OnModelBoundListener<SearchItemsBannerBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SearchItemsBannerBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SearchItemsBannerBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Compared by its own equals, so any change makes the models unequal and is re-sent on a partial
   * rebind.
   */
  private SearchItemsBannerViewState viewState;

  /**
   * Only null versus non-null matters for equality, hashCode and rebinding; a replaced non-null
   * delegate is not re-sent over a view whose previous model had one.
   */
  private SearchItemsBannerDelegate delegate;

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final DataBindingEpoxyModel.DataBindingHolder holder,
      final int position) {
    // Rejects a model whose state changed after addTo, before any variable reaches the view.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // Comes after the bound listener so that changes made inside it are also caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  // 205 and 51 are the layout's variable ids for viewState and delegate
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Full bind: both variables are set even when null; a false return means the layout has no
    // such variable and raises IllegalStateException.
    if (!binding.setVariable(BR.viewState, viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel previousModel) {
    // Without a same-class predecessor there is no baseline to diff against, so everything is set.
    if (!(previousModel instanceof SearchItemsBannerBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    SearchItemsBannerBindingModel that = (SearchItemsBannerBindingModel) previousModel;
    // Re-sends viewState when one side is null and the other is not, or both are non-null and not
    // equal.
    if ((this.viewState == null) != (that.viewState == null)) {
      binding.setVariable(BR.viewState, viewState);
    } else if (viewState != null && !viewState.equals(that.viewState)) {
      binding.setVariable(BR.viewState, viewState);
    }
    // The delegate is re-sent only on a change of null-ness.
    if ((this.delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  public SearchItemsBannerBindingModel viewState(SearchItemsBannerViewState viewState) {
    // onMutation comes before the assignment so Epoxy can flag changes after the model was added.
    onMutation();
    this.viewState = viewState;
    return this;
  }

  public SearchItemsBannerBindingModel delegate(SearchItemsBannerDelegate delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The superclass releases the view first, then the unbound listener is informed.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener receives the new state before the superclass acts on it.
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
    super.addTo(controller);
    // Records the state the bind-time checks compare with.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SearchItemsBannerBindingModel)) {
      return false;
    }
    // Superclass state is compared first, then listener presence and the fields.
    if (!super.equals(o)) {
      return false;
    }
    SearchItemsBannerBindingModel that = (SearchItemsBannerBindingModel) o;
    // Listeners are compared by presence only.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((viewState == null) != (that.viewState == null)) {
      return false;
    }
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With super hash h, no listeners, a viewState hashing to v and no delegate: h*31^4 after the
    // empty slot, h*31^5 + v after viewState, and h*31^6 + 31v at the end.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // empty slot, always zero
    result = 31 * result;
    result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints both fields, then the superclass string.
    return "SearchItemsBannerBindingModel_{"
        + "viewState=" + viewState
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }

  @Override
  public SearchItemsBannerBindingModel id(long id) {
    // Returns this typed as the subclass so chaining continues.
    super.id(id);
    return this;
  }

  @Override
  public SearchItemsBannerBindingModel id(@org.jetbrains.annotations.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchItemsBannerBindingModel id(Number... numbers) {
    super.id(numbers);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This layout must declare viewState and delegate variables, or the full bind throws.
    return R.layout.search_items_banner;
  }

  @Override
  public SearchItemsBannerBindingModel spanSizeOverride(
      @org.jetbrains.annotations.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    // Narrows the return type for chaining.
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }
}
