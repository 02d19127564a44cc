package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class PressFooterQuestionnaireTextModel extends DataBindingEpoxyModel implements GeneratedModel {
  private OnModelBoundListener<PressFooterQuestionnaireTextModel, DataBindingHolder> boundListener;

  private OnModelUnboundListener<PressFooterQuestionnaireTextModel, DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<PressFooterQuestionnaireTextModel, DataBindingHolder> visibilityStateListener;

  @Override
  public void C(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, Object object) {
    // The holder is cast without a check, so another holder type fails with ClassCastException.
    dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (DataBindingHolder) object);
  }

  @Override
  public void D(int visibilityState, Object object) {
    dispatchVisibilityStateChanged(visibilityState, (DataBindingHolder) object);
  }

  @Override
  public void I(Object object) {
    b0((DataBindingHolder) object);
  }

  /**
   * No variables are pushed, so this model carries only the layout from m.
   */
  @Override
  protected void Y(ViewDataBinding binding) {

  }

  @Override
  protected void Z(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Y is called only when the previous model is another class. Since Y pushes nothing, neither
    // path changes the binding.
    if (!(previousModel instanceof PressFooterQuestionnaireTextModel)) {
      Y(binding);
    }
  }

  @Override
  public void a(Object object, int position) {
    dispatchBound((DataBindingHolder) object, position);
  }

  @Override
  public void b(EpoxyViewHolder holder, Object object, int position) {
    reportChangedBeforeBind(holder, (DataBindingHolder) object, position);
  }

  @Override
  public void b0(DataBindingHolder object) {
    // The superclass unbind finishes before the unbound listener is told.
    super.b0(object);
    OnModelUnboundListener<PressFooterQuestionnaireTextModel, DataBindingHolder> l = unboundListener;
    if (l != null) {
      l.a(this, object);
    }
  }


  /**
   * This is called by the default implementation of {@link #a(Object, int)}. If you override that then this will not be called.
   */
  public void dispatchBound(DataBindingHolder object, int position) {
    // The bound listener, if any, runs before J, and J runs even with no listener set.
    if (boundListener != null) {
      boundListener.a(this, object, position);
    }
    J("The model was changed during the bind call.", position);
  }

  /**
   * This is called by the default implementation of {@link #b(EpoxyViewHolder, Object, int)}. If you override that then this will not be called.
   */
  public void reportChangedBeforeBind(EpoxyViewHolder epoxyHolder,
      DataBindingHolder object, int position) {
    J("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PressFooterQuestionnaireTextModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    // With no data fields, equality rests only on super.equals and on which listeners are present.
    PressFooterQuestionnaireTextModel that = (PressFooterQuestionnaireTextModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public PressFooterQuestionnaireTextModel t(long id) {
    super.t(id);
    return this;
  }

  @Override
  public void g(EpoxyController controller) {
    super.g(controller);
    h(controller);
  }

  @Override
  public PressFooterQuestionnaireTextModel u(CharSequence key) {
    super.u(key);
    return this;
  }

  /**
   * Setting or clearing the bound listener changes equals and hashCode, because both count
   * listener presence.
   */
  public PressFooterQuestionnaireTextModel setBoundListener(
      OnModelBoundListener<PressFooterQuestionnaireTextModel, DataBindingHolder> boundListener) {
    z();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: only the superclass hash and listener presence feed the result.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    // slot with no hashed value
    result = 31 * result;
    return result;
  }

  public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder object) {
    super.R(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public void dispatchVisibilityStateChanged(int visibilityState,
      DataBindingHolder object) {
    // One read into a local keeps the null check and the call on the same listener.
    OnModelVisibilityStateChangedListener<PressFooterQuestionnaireTextModel, DataBindingHolder> l = visibilityStateListener;
    if (l != null) {
      l.a(this, object, visibilityState);
    }
    super.S(visibilityState, object);
  }

  @Override
  public PressFooterQuestionnaireTextModel H(SpanSizeOverrideCallback callback) {
    super.H(callback);
    return this;
  }

  @Override
  protected int m() {
    return R.layout.press_footer_questionnaire_text;
  }

  @Override
  public String toString() {
    // The label is not the class name, so logs show PressFooterQuestionnaireTextBindingModel_ with
    // empty braces.
    return "PressFooterQuestionnaireTextBindingModel_{"
        + "}" + super.toString();
  }
}
