/*
 * Epoxy list model that binds a CommonBodyParts.Image and a ViewModel into the
 * item_detail_section_body_image layout through data binding. Callers set dto and delegate through
 * chained setters before the model is added to a controller. Around binding, Epoxy runs
 * handlePreBind and handlePostBind, which check that the model was not changed after being added.
 * equals and hashCode decide whether a rebind is needed: dto is compared by value, while delegate
 * and the three listeners count only by whether they are null.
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

import viewmodel.ViewModel;
import jp.miratia.dto.core.CommonBodyParts;

public class ItemDetailSectionBodyImageModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * equals and hashCode look only at whether each listener field is null, never at which listener
   * it holds.
   */
  private OnModelBoundListener<ItemDetailSectionBodyImageModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ItemDetailSectionBodyImageModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ItemDetailSectionBodyImageModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private CommonBodyParts.Image dto;
  /**
   * Compared only by null-ness, so replacing one non-null ViewModel with another leaves equals
   * true and the hash unchanged.
   */
  private ViewModel delegate;

  @Override
  public ItemDetailSectionBodyImageModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemDetailSectionBodyImageModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemDetailSectionBodyImageModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ItemDetailSectionBodyImageModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public ItemDetailSectionBodyImageModel dto(CommonBodyParts.Image dto) {
    // onMutation comes before the write so the Epoxy base class can reject a change to a model
    // already added to a controller.
    onMutation();
    this.dto = dto;
    return this;
  }

  public ItemDetailSectionBodyImageModel delegate(ViewModel delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_detail_section_body_image;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable with this id; that is turned
    // into an IllegalStateException rather than leaving a view bound without data.
    if (!binding.setVariable(jp.miratia.dto.youtubecontent.BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(jp.miratia.dto.youtubecontent.BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // With no earlier model of this type to diff against, every variable is bound.
    if (!(previousModel instanceof ItemDetailSectionBodyImageModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemDetailSectionBodyImageModel that = (ItemDetailSectionBodyImageModel) previousModel;
    // Null-safe value check: the rebind happens when exactly one side is null, or when both are
    // non-null and unequal.
    if ((dto != null ? !dto.equals(that.dto) : that.dto != null)) {
      binding.setVariable(jp.miratia.dto.youtubecontent.BR.dto, dto);
    }
    // Example: old delegate A and new delegate B, both non-null, match on null-ness, so B is not
    // pushed and the view keeps A.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(jp.miratia.dto.youtubecontent.BR.delegate, delegate);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Pairs the add with Epoxy's debug validation, which the validateStateHasNotChangedSinceAdded
    // calls further down rely on.
    addWithDebugValidation(controller);

  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ItemDetailSectionBodyImageModel)) return false;
    // super.equals covers what the Epoxy base model compares, such as the id, before the fields
    // here are checked.
    if (!super.equals(o)) return false;
    ItemDetailSectionBodyImageModel that = (ItemDetailSectionBodyImageModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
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

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // an always-empty slot that still takes part in the hash
    _result = 31 * _result;
    _result = 31 * _result + (dto != null ? dto.hashCode() : 0);
    // delegate adds 1 or 0, matching equals, which also looks only at null-ness, so equal models
    // get equal hashes.
    _result = 31 * _result + (delegate != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "ItemDetailSectionBodyImageBindingModel_{"
        + "dto=" + dto
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a listener that changes the model during the bind is
    // caught here.
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    // The base unbind runs first; the listener hears of the unbind afterwards.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The listener is told before the base class handles the new visibility state.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible,
      int totalWidthVisible, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, object);
  }
}
