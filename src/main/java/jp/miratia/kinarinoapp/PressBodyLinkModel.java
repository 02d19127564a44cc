/*
 * Describes one link row of the press_body_link layout. A PressDetailDTO.Press.Part.Link, an
 * isExternalBrowser flag and a PressDelegate are passed to the layout's dto, isExternalBrowser and
 * delegate binding variables. Callers chain setLink, setExternalBrowser and setDelegate before
 * addTo, and Epoxy then binds through handlePreBind, a setDataBindingVariables overload and
 * handlePostBind. equals and hashCode cover the same fields, so the Epoxy diff and the debug
 * checks agree on what counts as a change.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

/**
 * Epoxy data binding model for the press_body_link layout.
 */
public class PressBodyLinkModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<PressBodyLinkModel, DataBindingHolder> boundListener;
  private OnModelUnboundListener<PressBodyLinkModel, DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<PressBodyLinkModel, DataBindingHolder> visibilityStateChangedListener;
  /**
   * Sent to the layout under the variable name dto, not link, and the toString output uses the
   * same label.
   */
  private PressDetailDTO.Press.Part.Link link;
  /**
   * Boxed, so it has three states: null, true and false; moving from null to false counts as a
   * change and rebinds.
   */
  private Boolean isExternalBrowser;
  /**
   * Only its presence, not its identity, counts in equals, hashCode and the diff bind.
   */
  private PressDelegate delegate;

  /**
   * Every variable is required: a false return from setVariable means the layout does not declare
   * it, and that becomes an IllegalStateException on the first full bind.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    if (!binding.setVariable(BR.dto, link)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.isExternalBrowser, isExternalBrowser)) {
      throw new IllegalStateException("The attribute isExternalBrowser was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A previous model of another class gives no values to compare, so everything is bound.
    if (!(previousModel instanceof PressBodyLinkModel)) {
      setDataBindingVariables(binding);
      return;
    }
    PressBodyLinkModel that = (PressBodyLinkModel) previousModel;
    if ((link == null) != (that.link == null) || (link != null && !link.equals(that.link))) {
      binding.setVariable(BR.dto, link);
    }
    // Uses Boolean.equals, so two true values match no matter which Boolean object holds them.
    if ((isExternalBrowser == null) != (that.isExternalBrowser == null) || (isExternalBrowser != null && !isExternalBrowser.equals(that.isExternalBrowser))) {
      binding.setVariable(BR.isExternalBrowser, isExternalBrowser);
    }
    // A different but non-null delegate is not pushed to the binding.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  /**
   * The superclass unbinds first, and the unbound listener, if set, hears about it afterwards.
   */
  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    dispatchVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder object) {
    dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public PressBodyLinkModel setDelegate(PressDelegate delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  /**
   * Like every setter here, this calls onMutation before writing so Epoxy can reject edits to a
   * model already added to a controller.
   */
  public PressBodyLinkModel setLink(PressDetailDTO.Press.Part.Link link) {
    onMutation();
    this.link = link;
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder dataBinding, int position) {
    handleEarlyBind(holder, dataBinding, position);
  }

  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    handleBind(holder, position);
  }

  /**
   * The bound listener runs before the state check, so an edit made inside it is reported for this
   * position.
   */
  public void handleBind(DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Fails if the hashCode differs from the value recorded at addTo, which means the model was
   * edited after it was handed to the controller.
   */
  public void handleEarlyBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  @Override
  public PressBodyLinkModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Attaching comes before addWithDebugValidation so the recorded hashCode reflects the model as
    // added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public PressBodyLinkModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * Equal models need matching superclass state, the same listeners present or absent, equal link
   * and isExternalBrowser values, and a delegate set on both or on neither.
   */
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PressBodyLinkModel)) return false;
    if (!super.equals(o)) return false;
    PressBodyLinkModel that = (PressBodyLinkModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if (link != null ? !link.equals(that.link) : that.link != null) {
      return false;
    }
    if (isExternalBrowser != null ? !isExternalBrowser.equals(that.isExternalBrowser) : that.isExternalBrowser != null) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals in the same order with the multiplier 31. With super.hashCode() 0, no
   * listeners, link null, isExternalBrowser TRUE (hash 1231) and a delegate set, the result is
   * 31*1231 + 1 = 38162.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // empty slot: this model holds no visibility-changed listener
    result = 31 * result;
    result = 31 * result + (link != null ? link.hashCode() : 0);
    result = 31 * result + (isExternalBrowser != null ? isExternalBrowser.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PressBodyLinkBindingModel_{"
        + "dto=" + link
        + ", "
        + "isExternalBrowser=" + isExternalBrowser
        + ", "
        + "delegate=" + delegate
        + "}"
        + super.toString();
  }

  public PressBodyLinkModel setExternalBrowser(Boolean isExternalBrowser) {
    onMutation();
    this.isExternalBrowser = isExternalBrowser;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.press_body_link;
  }

  /**
   * Returns this model type so the call can sit in a setter chain.
   */
  @Override
  public PressBodyLinkModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback costOverride) {
    super.spanSizeOverride(costOverride);
    return this;
  }

  /**
   * The state listener, when present, runs before the superclass handling.
   */
  public void dispatchVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }
}
