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

/**
 * Uses R.layout.row_cart_nohit and sets no layout variables. Only super state and listener
 * presence make two models differ.
 */
public class CartNohitBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  private OnModelBoundListener changeListener;
  private OnModelUnboundListener boundListener;
  private OnModelVisibilityStateChangedListener visibilityListener;

  @Override
  public void C(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, Object holder) {
    dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
        (DataBindingHolder) holder);
  }

  @Override
  public void D(int visibilityState, Object holder) {
    dispatchVisibilityStateChanged(visibilityState, (DataBindingHolder) holder);
  }

  @Override
  public void I(Object holder) {
    b0((DataBindingHolder) holder);
  }

  @Override
  public void a(Object holder, int position) {
    notifyChangedDuringBind((DataBindingHolder) holder, position);
  }

  @Override
  public void b(EpoxyViewHolder viewHolder, Object holder, int position) {
    notifyChangedBeforeBind(viewHolder, (DataBindingHolder) holder, position);
  }

  @Override
  protected void Y(ViewDataBinding binding) {
  }

  @Override
  protected void Z(ViewDataBinding binding, EpoxyModel<?> previouslyBoundModel) {
    if (!(previouslyBoundModel instanceof CartNohitBindingModel)) {
      // Y is empty, so no model type changes what the binding receives.
      Y(binding);
    }
  }

  @Override
  public void b0(DataBindingHolder holder) {
    // The superclass bind step finishes before boundListener is told.
    super.b0(holder);
    if (boundListener != null) {
      boundListener.a(this, holder);
    }
  }

  /**
   * changeListener runs before J and gets the same position. J runs even when no listener is set.
   */
  public void notifyChangedDuringBind(DataBindingHolder holder, int position) {
    if (changeListener != null) {
      changeListener.a(this, holder, position);
    }
    J("The model was changed during the bind call.", position);
  }

  public void notifyChangedBeforeBind(EpoxyViewHolder viewHolder, DataBindingHolder holder,
      int position) {
    // viewHolder and holder are not used. Only the message and the position reach J.
    J("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CartNohitBindingModel t(long id) {
    super.t(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CartNohitBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CartNohitBindingModel that = (CartNohitBindingModel) o;
    // Listeners are compared by presence, not identity. Models with different non-null listeners
    // are equal.
    if ((changeListener == null) != (that.changeListener == null)) {
      return false;
    }
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public CartNohitBindingModel u(CharSequence key) {
    super.u(key);
    return this;
  }

  @Override
  public void g(EpoxyController controller) {
    super.g(controller);
    h(controller);
  }

  public CartNohitBindingModel setIds(Number... ids) {
    // The varargs array goes to v unchanged. This setter does not call z().
    super.v(ids);
    return this;
  }

  public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    super.R(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (changeListener != null ? 1 : 0);
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // The final multiply adds nothing. With only changeListener set, the result is 923521·h +
    // 29791, where h is super.hashCode().
    result = 31 * result;
    return result;
  }

  public void dispatchVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    if (visibilityListener != null) {
      visibilityListener.a(this, holder, visibilityState);
    }
    super.S(visibilityState, holder);
  }

  @Override
  public CartNohitBindingModel H(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.H(spanSizeOverride);
    return this;
  }

  @Override
  protected int m() {
    return R.layout.row_cart_nohit;
  }

  @Override
  public String toString() {
    return "CartNohitBindingModel_{"
        + "}"
        + super.toString();
  }
}
