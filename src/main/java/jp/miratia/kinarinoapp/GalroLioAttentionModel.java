/*
 * Hands one string to the outfit_detail_attention layout through Android data binding, so an Epoxy
 * controller can show it as a list row. A caller sets the text with attention() and an id, then
 * calls addTo. Epoxy binds the model by pushing the string into the layout's attention variable.
 * On a fresh view it pushes everything; when the view last held a model of this class, it pushes
 * only if the string differs. equals and hashCode cover the string and which listeners are set,
 * and the bind hooks check that nothing changed after addTo.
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

public class GalroLioAttentionModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private String attention;
  private OnModelBoundListener<GalroLioAttentionModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<GalroLioAttentionModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<GalroLioAttentionModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

  public GalroLioAttentionModel() {
    super();
  }

  @Override
  protected void setDataBindingVariables(final ViewDataBinding dataBinding) {
    // setVariable returns false when the layout declares no attention variable, so a mismatched
    // layout fails here on the first full bind rather than showing an empty row.
    if (!dataBinding.setVariable(BR.attention, attention)) {
      throw new IllegalStateException("The attribute attention was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(final ViewDataBinding dataBinding, final EpoxyModel previousModel) {
    if (!(previousModel instanceof GalroLioAttentionModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    final GalroLioAttentionModel that = (GalroLioAttentionModel) previousModel;

    // Null-safe comparison: "a" after "a" or null after null skips the push, while "a" after null
    // or after "b" sends the new string.
    if ((this.attention != null ? !this.attention.equals(that.attention) : that.attention != null)) {
      dataBinding.setVariable(BR.attention, attention);
    }
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object, final int index) {
    // The listener runs before the state check, so a change it makes to the model during binding
    // is caught right after.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, index);
    }
    validateStateHasNotChangedSinceAdded(
        "The model was changed during the bind call.", index);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder object,
      final int index) {
    // Catches a setter called between addTo and binding, by comparing against the state noted when
    // the model was added.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public void unbind(final DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public GalroLioAttentionModel attention(String attention) {
    // onMutation runs while the old value is still in place, letting the base class react to a
    // change made after the model was added.
    onMutation();
    this.attention = attention;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.outfit_detail_attention;
  }

  @Override
  public GalroLioAttentionModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GalroLioAttentionModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback binder) {
    super.spanSizeOverride(binder);
    return this;
  }

  @Override
  public GalroLioAttentionModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // addWithDebugValidation follows super.addTo so it notes the state of the model as actually
    // added, which the two bind checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public GalroLioAttentionModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof GalroLioAttentionModel)) return false;
    if (!super.equals(o)) return false;
    GalroLioAttentionModel that = (GalroLioAttentionModel) o;
    // Listeners count only by presence: two models with different listener objects are equal, so a
    // rebuilt list with fresh listeners does not mark the row as changed.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (attention != null ? !attention.equals(that.attention) : that.attention != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Terms follow equals so equal models hash alike, and each listener adds 1 or 0. With base
    // hash h, no listeners and attention "a" (hash 97), the result is 31^5·h + 97, wrapping on int
    // overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // slot of the visibility-changed listener, which this model never has
    result = 31 * result;
    result = 31 * result + (attention != null ? attention.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GalroLioAttentionBindingModel_{" +
        "attention=" + attention +
        "}" + super.toString();
  }
}
