/*
 * Builds one list item for an Epoxy RecyclerView controller by inflating the reading-list
 * more-button layout and pushing a CategoryActionHandler and a MoreButtonWithPageMenuDTO into its
 * data binding variables. Callers chain the setters and an id, then add the model to a controller,
 * and Epoxy later calls the bind hooks. The bind path runs handlePreBind, then one of the
 * setDataBindingVariables overloads, then handlePostBind. The same field comparisons drive equals,
 * hashCode and the partial rebind, so Epoxy's diffing and the view updates agree on what counts as
 * a change.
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
import category.CategoryActionHandler;
import jp.miratia.dto.core.MoreButtonWithPageMenuDTO;

/**
 * Epoxy data binding model that binds the {@code delegate} and {@code moreButton} layout variables.
 */
public class ReadingListMoreButtonBindingModel extends DataBindingEpoxyModel implements GeneratedModel {

  /**
   * Each listener takes part in equals and hashCode only by whether it is null, so swapping one
   * non-null listener for another does not make the model look changed.
   */
  private OnModelBoundListener modelBoundListener;

  private OnModelUnboundListener modelUnboundListener;

  private OnModelVisibilityStateChangedListener visibilityStateChangedListener;

  /**
   * Compared only by null versus non-null, in equals, hashCode and the partial rebind, so
   * replacing one handler with a different non-null handler is not treated as a change.
   */
  private CategoryActionHandler delegate;

  /**
   * Compared with equals, so changing its value causes a rebind and makes the model unequal to the
   * previous one.
   */
  private MoreButtonWithPageMenuDTO moreButton;

  public ReadingListMoreButtonBindingModel() {
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.reading_list_more_button;
  }

  @Override
  public ReadingListMoreButtonBindingModel id(long id) {
    // Returns this model typed as the subclass so id calls can sit in the middle of a setter
    // chain.
    super.id(id);
    return this;
  }

  @Override
  public ReadingListMoreButtonBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
    // setVariable returns false when the inflated layout declares no variable with that BR id, so
    // a layout that is missing the variable fails loudly on the first bind instead of showing a
    // blank row.
    if (!viewDataBinding.setVariable(BR.delegate, this.delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!viewDataBinding.setVariable(BR.moreButton, this.moreButton)) {
      throw new IllegalStateException("The attribute moreButton was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Sets only the variables that differ from the previously bound model; binds all of them when
   * the previous model is of another type.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding,
      EpoxyModel previousModel) {
    // A recycled view may last have held a model of another class, and nothing about its bound
    // state can be assumed then, so every variable is set from scratch.
    if (!(previousModel instanceof ReadingListMoreButtonBindingModel)) {
      setDataBindingVariables(viewDataBinding);
      return;
    }

    ReadingListMoreButtonBindingModel that = (ReadingListMoreButtonBindingModel) previousModel;
    // Follows the nullness-only rule used by equals, so a new non-null handler replacing an old
    // non-null one is not pushed to the binding here.
    if ((this.delegate == null) != (that.delegate == null)) {
      viewDataBinding.setVariable(BR.delegate, this.delegate);
    }
    {
      MoreButtonWithPageMenuDTO __model = this.moreButton;
      MoreButtonWithPageMenuDTO __existingModel = that.moreButton;
      // Null-safe inequality check: both null means no rebind, one null means rebind, and two
      // non-null values are compared with equals.
      if ((__model != null) ? !__model.equals(__existingModel) : __existingModel != null) {
        viewDataBinding.setVariable(BR.moreButton, this.moreButton);
      }
    }
  }

  public ReadingListMoreButtonBindingModel setDelegate(CategoryActionHandler delegate) {
    // Called before the field changes so that Epoxy can detect a model being altered after it was
    // added to a controller.
    this.onMutation();
    this.delegate = delegate;
    return this;
  }

  public ReadingListMoreButtonBindingModel setMoreButton(MoreButtonWithPageMenuDTO moreButton) {
    this.onMutation();
    this.moreButton = moreButton;
    return this;
  }

  @Override
  public void handlePostBind(Object object, int position) {
    // Runs after the variables are bound, notifying the bound listener and then checking that the
    // bind itself did not alter the model.
    this.dispatchModelBound((DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder previouslyBoundModelViewHolder,
                Object object, int position) {
    // Runs before binding to catch changes made between addTo and the bind.
    this.rejectChangeBeforeBind(previouslyBoundModelViewHolder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs first, so the listener sees the holder after the base class has
    // finished with it.
    super.unbind(holder);
    if (modelUnboundListener != null) {
      modelUnboundListener.onModelUnbound(this, holder);
    }
  }

  public void dispatchModelBound(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (modelBoundListener != null) {
      modelBoundListener.onModelBound(this, holder, position);
    }
    // The check runs after the listener, so a listener that mutates the model is also caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void rejectChangeBeforeBind(
      EpoxyViewHolder previouslyBoundModelViewHolder, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ReadingListMoreButtonBindingModel)) return false;
    // The base comparison covers id and layout, so models with different ids are never equal
    // whatever their fields.
    if (!super.equals(o)) return false;
    ReadingListMoreButtonBindingModel that = (ReadingListMoreButtonBindingModel) o;
    if ((modelBoundListener == null) != (that.modelBoundListener == null)) return false;
    if ((modelUnboundListener == null) != (that.modelUnboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    // Null-safe equals on moreButton mirrors the check in the partial rebind.
    if (moreButton != null ? !moreButton.equals(that.moreButton) : that.moreButton != null) {
      return false;
    }
    return true;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at the moment it is added, so the later validate calls have
    // something to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    this.dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    this.dispatchVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public int hashCode() {
    // Worked example: with base hash h, no listeners, a non-null delegate and a null moreButton,
    // the result is h·31⁶ + 31, because the delegate's 1 is multiplied by 31 once more before the
    // moreButton's 0 is added.
    int result = super.hashCode();
    result = 31 * result + (modelBoundListener != null ? 1 : 0);
    result = 31 * result + (modelUnboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // slot that always contributes 0
    result = 31 * result;
    result = 31 * result + ((delegate == null) ? 0 : 1);
    result = 31 * result + (moreButton != null ? moreButton.hashCode() : 0);
    return result;
  }

  public void dispatchVisibilityChanged(float percentVisibleHeight,
      float percentVisibleWidth, int visibleHeight, int visibleWidth,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void dispatchVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is told first and the base class afterwards.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public String toString() {
    // Lists only delegate and moreButton, followed by the base class's own description.
    return "ReadingListMoreButtonBindingModel_{"
        + "delegate=" + delegate
        + ", moreButton=" + moreButton +
        "}" +
        super.toString();
  }

  @Override
  public ReadingListMoreButtonBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    // Returns this as the subclass so the callback can be set inside a setter chain.
    super.spanSizeOverride(callback);
    return this;
  }
}
