/*
 * Describes an Epoxy list row that binds a SerializationDTO, a date string and a SerializationView
 * delegate into its layout through data binding. The chained setters fill these nullable values,
 * and each setter calls onMutation first. When a view is bound, Epoxy calls one of two
 * setDataBindingVariables overloads: the full one pushes all three values and throws if the layout
 * lacks a variable, and the one given a previous model of this class pushes only the values that
 * differ. equals and hashCode use the same rules, comparing dto and date by value and delegate
 * only by null-ness, so diffing and the checks in handlePreBind and handlePostBind agree on what
 * counts as a change.
 */
package jp.miratia.kinarinoapp;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.serialization.SerializationDTO;
import jp.miratia.kinarinoapp.view.contents.serialization.SerializationView;

public class SerializationListElementBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Called from handlePostBind after each bind; only its null-ness enters equals and hashCode.
   */
  private OnModelBoundListener<SerializationListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> changeListener;
  /**
   * Called from unbind once the superclass unbind has finished.
   */
  private OnModelUnboundListener<SerializationListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> bindListener;
  /**
   * Notified in onVisibilityStateChanged before the superclass handles the new state.
   */
  private OnModelVisibilityStateChangedListener<SerializationListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  @Nullable
  private SerializationDTO dto;

  /**
   * Pushed to the layout as text that has already been formatted; String.equals decides whether a
   * rebind pushes it again.
   */
  @Nullable
  private String date;

  /**
   * Only its null-ness counts in equals, hashCode and the partial rebind, so swapping one non-null
   * view for another is not pushed to a bound row.
   */
  @Nullable
  private SerializationView delegate;

  /**
   * A false result from setVariable means the layout has no variable of that name, so the layout
   * must declare dto, date and delegate; null values are pushed as null.
   */
  @java.lang.Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    if (!binding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.date, date)) {
      throw new IllegalStateException("The attribute date was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * A previous model of another class gets the full bind. Otherwise each value is pushed only if
   * it differs: if only date changed, only the date variable is set again, and dto and delegate
   * stay as they are. The setVariable results are not checked on this path.
   */
  @java.lang.Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof SerializationListElementBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    SerializationListElementBindingModel that = (SerializationListElementBindingModel) previousModel;
    if ((dto != null ? !dto.equals(that.dto) : that.dto != null)) {
      binding.setVariable(BR.dto, dto);
    }
    if ((date != null ? !date.equals(that.date) : that.date != null)) {
      binding.setVariable(BR.date, date);
    }
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (bindListener != null) {
      bindListener.onModelUnbound(this, holder);
    }
  }

  /**
   * onMutation runs before each write so Epoxy can check that the change is allowed; every setter
   * returns this for chaining.
   */
  public SerializationListElementBindingModel setDate(String date) {
    onMutation();
    this.date = date;
    return this;
  }

  public SerializationListElementBindingModel setDelegate(
      @Nullable SerializationView delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public SerializationListElementBindingModel setDto(@Nullable SerializationDTO dto) {
    onMutation();
    this.dto = dto;
    return this;
  }

  /**
   * Equal only when the superclass parts match, the listeners and delegate match by null-ness, and
   * dto and date match by equals, with two nulls counting as equal.
   */
  @Override
  public boolean equals(Object o) {
      if (o == this) {
      return true;
    }
    if (!(o instanceof SerializationListElementBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SerializationListElementBindingModel that = (SerializationListElementBindingModel) o;
    if ((changeListener == null) != (that.changeListener == null)) {
      return false;
    }
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if ((dto != null ? !dto.equals(that.dto) : that.dto != null)) {
      return false;
    }
    if ((date != null ? !date.equals(that.date) : that.date != null)) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  /**
   * changeListener runs before the validation, so a listener that changes the model makes the
   * during-bind check fail.
   */
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int adapterPosition) {
    if (changeListener != null) {
      changeListener.onModelBound(this, holder, adapterPosition);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", adapterPosition);
  }

  /**
   * After the superclass adds the model, addWithDebugValidation records its state for the checks
   * run before and after each bind.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(
      EpoxyViewHolder previouslyBoundModel, DataBindingEpoxyModel.DataBindingHolder newModel, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @java.lang.Override
  public SerializationListElementBindingModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Example: with superclass hash h and every field and listener null, the seven multiplications
   * give 31 to the seventh power times h; setting only delegate adds 1 to that.
   */
  @java.lang.Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (changeListener != null ? 1 : 0);
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // empty slot in the hash sequence
    result = 31 * result;
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (date != null ? date.hashCode() : 0);
    result = 31 * result + (delegate == null ? 0 : 1);
    return result;
  }

  @java.lang.Override
  public SerializationListElementBindingModel id(java.lang.CharSequence key) {
    super.id(key);
    return this;
  }

  @java.lang.Override
  public SerializationListElementBindingModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @java.lang.Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  /**
   * The listener is told before the superclass handles the new state.
   */
  @java.lang.Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * This layout must declare dto, date and delegate variables, or the full bind throws.
   */
  @java.lang.Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.serialization_list_element;
  }

  @java.lang.Override
  public SerializationListElementBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  /**
   * Lists the three bound values, then the superclass string; the listeners are not shown.
   */
  @java.lang.Override
  public java.lang.String toString() {
    return "SerializationListElementBindingModel_{"
        + "dto=" + dto
        + ", date=" + date
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }
}
