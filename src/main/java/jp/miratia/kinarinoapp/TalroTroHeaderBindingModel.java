/*
 * Describes a header row whose only data is a title string, bound into its layout through data
 * binding. setTitle stores the title after calling onMutation, and getTitle reads it back. A full
 * bind fails if the layout has no title variable, while a rebind against a previous model of this
 * class writes the title only when it changed. equals and hashCode cover the title by value and
 * the three optional listeners by presence only.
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

public class TalroTroHeaderBindingModel extends DataBindingEpoxyModel implements
														  GeneratedModel<Object> {
  private OnModelBoundListener<TalroTroHeaderBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<TalroTroHeaderBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<TalroTroHeaderBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;
  /**
   * The title may be null; two null titles compare equal, and a null is still bound.
   */
  private String title;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible, int totalWidthVisible, DataBindingEpoxyModel.DataBindingHolder object) {
    visibilityChangedInternal(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    visibilityStateChangedInternal(visibilityState, object);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // 194 is the data binding variable id of "title"
    if (!dataBinding.setVariable(BR.title, title)) {
      // setVariable returns false if the layout declares no such variable, which shows up here as
      // an exception on a full bind.
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    if (!(previousModel instanceof TalroTroHeaderBindingModel)) {
      // A null previous model, or one of another class, forces the checked full bind.
      setDataBindingVariables(dataBinding);
    } else {
      TalroTroHeaderBindingModel that = (TalroTroHeaderBindingModel) previousModel;
      // Only a changed title is written. Previous "A" and new "A" skip the call, while a change
      // from "A" to null writes null.
      if (title != null ? !title.equals(that.title) : that.title != null) {
        dataBinding.setVariable(BR.title, title);
      }
    }
  }

  @Override
  public void handlePostBind(Object object, int position) {
    // After binding, the bound listener runs before the check that the model has not changed since
    // it was added.
    bindInternal((DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object object,
      int position) {
    // Before binding, only the add-time check runs.
    bindWithPayloadsInternal(viewHolder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener learns of the unbind after the base class has done it.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }
  public void bindInternal(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  public void bindWithPayloadsInternal(EpoxyViewHolder viewHolder,
      DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TalroTroHeaderBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TalroTroHeaderBindingModel)) {
      return false;
    }
    // The base class's state must match first.
    if (!super.equals(o)) {
      return false;
    }
    TalroTroHeaderBindingModel that = (TalroTroHeaderBindingModel) o;
    // Listeners count only by presence, matching the 1-or-0 terms in hashCode.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    return true;
  }

  @Override
  public TalroTroHeaderBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This records the model's state against the controller after the base addTo, for use by the
    // bind-time checks.
    addWithDebugValidation(controller);
  }

  public void visibilityChangedInternal(float percentVisibleHeight,
      float percentVisibleWidth, int totalHeightVisible,
      int totalWidthVisible, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, holder);
  }

  public void visibilityStateChangedInternal(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener hears of a state change before the base class does.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // empty slot in the generated hash layout
    result = 31 * result;
    // The term is String.hashCode of the title, or 0 for null, which keeps the hash in step with
    // equals.
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public TalroTroHeaderBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * This reads the title without calling onMutation, so it is allowed at any time.
   */
  public String getTitle() {
    return title;
  }

  public TalroTroHeaderBindingModel setTitle(String title) {
    // Calling onMutation before the write lets Epoxy refuse changes to a model already added to a
    // controller.
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.brand_choice_header;
  }

  @Override
  public String toString() {
    // The title comes first, then the base class's own description.
    return "TalroTroHeaderBindingModel_{"
        + "title=" + title
        + "}"
        + super.toString();
  }
}
