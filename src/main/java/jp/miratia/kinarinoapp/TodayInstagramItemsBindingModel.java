package jp.miratia.kinarinoapp;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import jp.miratia.dto.core.MoreButton;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import app.navigation2.NavigationEvent;

/**
 * Epoxy data-binding model for the layout returned by getDefaultLayout(), carrying a more button, a navigation
 * event and a delegate. Only moreButton is compared by equals. Navigation and delegate count only
 * by whether they are null, in the diffing setDataBindingVariables, equals and hashCode alike.
 */
public class TodayInstagramItemsBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel {
  private com.airbnb.epoxy.OnModelBoundListener<TodayInstagramItemsBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private com.airbnb.epoxy.OnModelUnboundListener<TodayInstagramItemsBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TodayInstagramItemsBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;

  @Nullable
  private MoreButton moreButton_Nullable;

  @Nullable
  private NavigationEvent navigation_Nullable;

  @Nullable
  private TodayCallbacks delegate_Nullable;

  // Layout resource id of this model's view.
  @Override
  protected int getDefaultLayout() {
    return R.layout.today_instagram_items;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // The full setDataBindingVariables pushes every field without comparing. The number paired with each field must stay the same
    // here and in the diffing setDataBindingVariables. A false result throws, and the message treats it as the layout lacking that
    // variable.
    if (!binding.setVariable(BR.moreButton, moreButton_Nullable)) {
      throw new IllegalStateException("The attribute moreButton was defined in your data binding model"
          + " (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name"
          + " was not found in the layout.");
    }
    if (!binding.setVariable(BR.navigation, navigation_Nullable)) {
      throw new IllegalStateException("The attribute navigation was defined in your data binding model"
          + " (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name"
          + " was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate_Nullable)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model"
          + " (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name"
          + " was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another class has no fields to diff against, so every field is bound in
    // full.
    if (!(previousModel instanceof TodayInstagramItemsBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    TodayInstagramItemsBindingModel that = (TodayInstagramItemsBindingModel) previousModel;
    // Null-safe equals: two null buttons count as equal, and null against non-null counts as a
    // change.
    if (moreButton_Nullable != null ? !moreButton_Nullable.equals(that.moreButton_Nullable) : that.moreButton_Nullable != null) {
      binding.setVariable(BR.moreButton, moreButton_Nullable);
    }
    // Only a change between null and non-null causes a rebind. A different non-null navigation
    // event or delegate is not pushed to the binding here.
    if ((navigation_Nullable == null) != (that.navigation_Nullable == null)) {
      binding.setVariable(BR.navigation, navigation_Nullable);
    }
    if ((delegate_Nullable == null) != (that.delegate_Nullable == null)) {
      binding.setVariable(BR.delegate, delegate_Nullable);
    }
  }

  // Untyped entry points that forward to the typed handlers.

  @Override
  public void handlePostBind(Object holder, int position) {
    handlePostBind((DataBindingHolder) holder, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
    handlePreBind(viewHolder, (DataBindingHolder) holder, position);
  }

  @Override
  public  void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  /**
   * Register a listener that will be called when the model is bound to a view.
   */
  public TodayInstagramItemsBindingModel setBoundListener(com.airbnb.epoxy.OnModelBoundListener<TodayInstagramItemsBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener) {
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  public void handlePostBind(DataBindingHolder holder, int position) {
    // The field is read once into a local so the null check and the call use the same listener.
    // The listener runs first, and validateStateHasNotChangedSinceAdded runs whether or not a listener is set.
    com.airbnb.epoxy.OnModelBoundListener listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(final DataBindingHolder holder) {
    // The superclass unbind runs first, then the listener registered through setVisibilityListener, if
    // there is one.
    super.unbind(holder);
    if (visibilityListener != null) {
      visibilityListener.onModelUnbound(this, holder);
    }
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = visibilityStateListener;
    // The state listener is told before the superclass onVisibilityStateChanged sees the new state.
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TodayInstagramItemsBindingModel id(long id) {
    // Overridden only to narrow the return type, so chained calls keep this class.
    super.id(id);
    return this;
  }

  @Override
  public TodayInstagramItemsBindingModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  public TodayInstagramItemsBindingModel addIds(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Sets the value bound to the layout's {@code moreButton} variable.
   */
  public TodayInstagramItemsBindingModel setMoreButton(@Nullable MoreButton moreButton) {
    onMutation();
    this.moreButton_Nullable = moreButton;
    return this;
  }

  /**
   * Sets the value bound to the layout's {@code navigation} variable.
   */
  public TodayInstagramItemsBindingModel setNavigation(@Nullable NavigationEvent navigation) {
    onMutation();
    this.navigation_Nullable = navigation;
    return this;
  }

  /**
   * Sets the value bound to the layout's {@code delegate} variable.
   */
  public TodayInstagramItemsBindingModel setDelegate(@Nullable TodayCallbacks delegate) {
    onMutation();
    this.delegate_Nullable = delegate;
    return this;
  }

  @Override
  public TodayInstagramItemsBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if  (o == this) {
      return true;
    }
    if (!(o instanceof TodayInstagramItemsBindingModel)) {
      return false;
    }
    // Superclass equality is checked before any field of this class.
    if (!super.equals(o)) {
      return false;
    }
    TodayInstagramItemsBindingModel that = (TodayInstagramItemsBindingModel) o;
    // Listeners count only by presence, so models holding different non-null listeners still
    // compare equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if (moreButton_Nullable != null ? !moreButton_Nullable.equals(that.moreButton_Nullable) : that.moreButton_Nullable != null) {
      return false;
    }
    if ((navigation_Nullable == null) != (that.navigation_Nullable == null)) {
      return false;
    }
    if ((delegate_Nullable == null) != (that.delegate_Nullable == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + ((boundListener != null) ? 1 : 0);
    result = 31 * result + ((visibilityListener != null) ? 1 : 0);
    result = 31 * result + ((visibilityStateListener != null) ? 1 : 0);
    // always-empty slot, contributes 0
    result = 31 * result;
    result = 31 * result + (moreButton_Nullable != null ? moreButton_Nullable.hashCode() : 0);
    // Example: with super hash h, no listeners, a null more button, and navigation and delegate
    // both set, the result is 31^7·h + 31 + 1 = 31^7·h + 32, wrapping on int overflow.
    result = 31 * result + (navigation_Nullable != null ? 1 : 0);
    result = 31 * result + (delegate_Nullable != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // super.toString() is appended after the closing brace, not inside it.
    return "TodayInstagramItemsBindingModel_{"
        + "moreButton=" + moreButton_Nullable
        + ", navigation=" + navigation_Nullable
        + ", delegate=" + delegate_Nullable
        + "}"
        + super.toString();
  }
}
