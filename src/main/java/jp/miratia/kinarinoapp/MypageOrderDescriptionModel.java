/*
 * Epoxy list model that binds one description string into the mypage_order_description layout
 * through data binding. The description setter records the text before the model is added to a
 * controller. Binding pushes the text under BR.description; on a rebind against an earlier model
 * of this type, the string is pushed again only if it changed. equals and hashCode compare the
 * text by value and the three listeners only by whether they are null.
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

public class MypageOrderDescriptionModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<MypageOrderDescriptionModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<MypageOrderDescriptionModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<MypageOrderDescriptionModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * May be null; equals, hashCode and the rebind check all treat two nulls as equal.
   */
  private String description;

  @Override
  public MypageOrderDescriptionModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MypageOrderDescriptionModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MypageOrderDescriptionModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MypageOrderDescriptionModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public MypageOrderDescriptionModel description(String description) {
    // onMutation runs before the write so that changing a model already added to a controller is
    // caught by the Epoxy base class.
    onMutation();
    this.description = description;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.mypage_order_description;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A layout without a description variable makes setVariable return false, which is raised as
    // an IllegalStateException.
    if (!binding.setVariable(jp.miratia.dto.youtubecontent.BR.description, description)) {
      throw new IllegalStateException("The attribute description was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Any other previous model, including null, gets a full bind.
    if (!(previousModel instanceof MypageOrderDescriptionModel)) {
      setDataBindingVariables(binding);
      return;
    }
    MypageOrderDescriptionModel that = (MypageOrderDescriptionModel) previousModel;
    // Example: "A" before and "A" now skips the call; "A" before and null now pushes null.
    if ((description != null ? !description.equals(that.description) : that.description != null)) {
      binding.setVariable(jp.miratia.dto.youtubecontent.BR.description, description);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Pairs the add with Epoxy's debug validation, which the validateStateHasNotChangedSinceAdded
    // checks below rely on.
    addWithDebugValidation(controller);

  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MypageOrderDescriptionModel)) return false;
    // super.equals covers what the Epoxy base model compares, such as the id, before the text is
    // checked.
    if (!super.equals(o)) return false;
    MypageOrderDescriptionModel that = (MypageOrderDescriptionModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (description != null ? !description.equals(that.description) : that.description != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // an always-empty slot that still takes part in the hash
    _result = 31 * _result;
    // Worked through with no listeners and a null description: the hash is the base hash times 31
    // five times, that is times 28629151, with int overflow wrapping.
    _result = 31 * _result + (description != null ? description.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "MypageOrderDescriptionBindingModel_{"
        + "description=" + description
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checked after the listener has run, so a model change made by the listener or during the
    // bind is reported.
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Catches a setter call made after add and before bind; the post-bind check covers the bind
    // itself.
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    // Runs only after the base unbind has finished.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    // Listener first, then the base class.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible,
      int totalWidthVisible, DataBindingEpoxyModel.DataBindingHolder object) {
    // Passes the visibility percentages and pixel totals straight to the base class; no listener
    // hears of them here.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, object);
  }
}
