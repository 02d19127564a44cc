/*
 * Describes an Epoxy row for the salon_list_element_for_magazine layout, binding a SalonDTO.Salon
 * and a MagazineListener delegate into the layout's salon and delegate variables. Controllers set
 * both through chained setters that record the mutation before storing the value. The full bind
 * writes both variables and throws if the layout lacks either. The diff bind against a previous
 * model of this class rewrites salon only when the two are not equal and delegate only when its
 * presence changes. equals and hashCode use the same comparisons, which is how Epoxy decides that
 * a row needs rebinding at all.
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
import jp.miratia.dto.magazine.SalonDTO;
import jp.miratia.kinarinoapp.view.magazines.MagazineListener;

public class SalonListElementForMagazineBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<SalonListElementForMagazineBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<SalonListElementForMagazineBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<SalonListElementForMagazineBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;

  /**
   * The row's data; its equals and hashCode feed this model's equality, so they decide when Epoxy
   * sees the row as changed.
   */
  private SalonDTO.Salon salon;

  /**
   * Only its presence matters for equality, hashing and diff binding; a new non-null listener
   * instance replacing an old one is not written to the binding.
   */
  private MagazineListener delegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // A false return means the layout's binding has no salon variable, and the exception points at
    // that mismatch on the first bind.
    if (!dataBinding.setVariable(BR.salon, salon)) {
      throw new IllegalStateException("The attribute salon was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // A previous model of another class (or null) has no fields to compare, so the full path
    // writes every variable.
    if (!(previousModel instanceof SalonListElementForMagazineBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    SalonListElementForMagazineBindingModel that = (SalonListElementForMagazineBindingModel) previousModel;
    // Example: previous salon null and new salon non-null gives salon != null and a false equals,
    // so the new salon is written.
    if (salon != null ? !salon.equals(that.salon) : that.salon != null) {
      dataBinding.setVariable(BR.salon, this.salon);
    }
    // Both non-null or both null skips the write; only a change from set to unset, or the reverse,
    // rebinds the delegate.
    if ((delegate == null) != (that.delegate == null)) {
      dataBinding.setVariable(BR.delegate, this.delegate);
    }
  }

  @Override
  public void unbind(final DataBindingEpoxyModel.DataBindingHolder holder) {
    // Base unbind first, then the listener, so the listener never runs before the holder has been
    // released.
    super.unbind(holder);
    OnModelUnboundListener<SalonListElementForMagazineBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = unboundListener;
    if (listener != null) {
      listener.onModelUnbound(this, holder);
    }
  }

  public SalonListElementForMagazineBindingModel setDelegate(MagazineListener delegate) {
    // Recording the mutation first lets Epoxy flag a setter call on a model a controller already
    // holds.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
    OnModelBoundListener<SalonListElementForMagazineBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    // Placed after the bound listener, so a listener that edits this model while it binds is
    // caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder dataBinding, final int position) {
    // Detects edits made after addTo and before binding by comparing the hash saved at add time.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SalonListElementForMagazineBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SalonListElementForMagazineBindingModel that = (SalonListElementForMagazineBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    // Null-safe: both null counts as equal, one null does not, otherwise salon.equals decides.
    if (salon != null ? !salon.equals(that.salon) : that.salon != null) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public SalonListElementForMagazineBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Captures the model's state when it is added; both validate calls compare against this
    // snapshot.
    addWithDebugValidation(controller);
  }

  @Override
  public SalonListElementForMagazineBindingModel id(CharSequence hash) {
    super.id(hash);
    return this;
  }

  @Override
  public void onVisibilityChanged(float definedWidth, float definedHeight,
      int elementWidthMeasureSpec, int elementHeightMeasureSpec, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(definedWidth, definedHeight, elementWidthMeasureSpec, elementHeightMeasureSpec, holder);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result; // empty slot
    // A null salon adds 0; otherwise its hashCode is folded in with the usual 31 multiplier.
    result = 31 * result + (salon != null ? salon.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public void onVisibilityStateChanged(final int visibilityState, final DataBindingEpoxyModel.DataBindingHolder holder) {
    // The field is read once into a local, so the null check and the call cannot see different
    // values.
    OnModelVisibilityStateChangedListener<SalonListElementForMagazineBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = visibilityChangedListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public SalonListElementForMagazineBindingModel setSalon(SalonDTO.Salon salon) {
    // Edits made to the salon object after this call bypass onMutation and only surface if they
    // alter its hashCode before binding.
    onMutation();
    this.salon = salon;
    return this;
  }

  @Override
  public SalonListElementForMagazineBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.salon_list_element_for_magazine;
  }

  @Override
  public String toString() {
    return "SalonListElementForMagazineBindingModel_{"
        + "salon=" + salon
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }
}
