/*
 * Backs one Epoxy list item that inflates mypage_guest_mileage and fills its data-binding
 * variables with a UrlButton link and a MypageListener delegate. Values arrive through the chained
 * setters, addTo places the model in a controller, and each bind then runs handlePreBind, one of
 * the two setDataBindingVariables overloads and handlePostBind. equals and hashCode compare link
 * by value but delegate and the three listeners only by whether they are set. Together they decide
 * when Epoxy sees the item as changed and rebinds it.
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
import jp.miratia.dto.core.UrlButton;
import jp.miratia.kinarinoapp.view.mypage.MypageListener;

public class MypageGuestMileageBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Each of these three listeners takes part in equals and hashCode only as present or absent, so
   * attaching one alters the model's identity for diffing.
   */
  private OnModelBoundListener<MypageGuestMileageBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<MypageGuestMileageBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;
  private OnModelVisibilityStateChangedListener<MypageGuestMileageBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the inflated layout has no variable with this id, and the
    // throw turns a model and layout mismatch into an immediate failure rather than a view left
    // empty.
    if (!dataBinding.setVariable(BR.link,this.link)) {
      throw new IllegalStateException("The attribute link was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.delegate,this.delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding,
      EpoxyModel<?> previousModel) {
    // A previous model of another class, or null, offers nothing to compare against, so every
    // variable is bound in full, with the missing-variable checks.
    if (!(previousModel instanceof MypageGuestMileageBindingModel)) {
        setDataBindingVariables(dataBinding);
        return;
      }
      MypageGuestMileageBindingModel that = (MypageGuestMileageBindingModel) previousModel;
      // Only a changed link is pushed, so a rebind with an equal link leaves the view as it is;
      // this path ignores the result of setVariable.
      if ((this.link != null ? !this.link.equals(that.link) : that.link != null)) {
        dataBinding.setVariable(BR.link,this.link);
      }
        // Delegate is compared by null-ness alone, as in equals, so replacing one non-null
        // listener with another does not reach setVariable here.
        if ((this.delegate == null) != (that.delegate == null)) {
          dataBinding.setVariable(BR.delegate,this.delegate);
        }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    super.unbind(dataBinding);
    // The base unbind has already run when the listener is told about the unbound holder.
    if (this.visibilityStateChangedListener != null) {
        this.visibilityStateChangedListener.onModelUnbound(this, dataBinding);
    }
  }

  private UrlButton link;

  private MypageListener delegate;

  /**
   * onMutation runs before the assignment so the base class can refuse changes to a model already
   * added to a controller; returning this allows chained setters.
   */
  public MypageGuestMileageBindingModel setDelegate(MypageListener value) {
    onMutation();
    this.delegate = value;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder view, int position) {
    if (boundListener != null) {
        this.boundListener.onModelBound(this, view, position);
    }
    // The check follows the listener, so a listener that changes the model during bind is caught
    // as well: the hash recorded when the model was added must still match.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder parent, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Fails when a setter ran after addTo but before this bind, because the current hash no longer
    // equals the one recorded at add time.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MypageGuestMileageBindingModel)) return false;
    if (!super.equals(o)) return false;
    MypageGuestMileageBindingModel that = (MypageGuestMileageBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((this.link != null ? !this.link.equals(that.link) : that.link != null)) {
      return false;
    }
    if ((this.delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public MypageGuestMileageBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public MypageGuestMileageBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public MypageGuestMileageBindingModel setIds(Number... value) {
    super.id(value);
    return this;
  }

  @Override
  public int hashCode() {
    // Example: with only delegate set and base hash h, the six steps give 31^6·h + 1 = 887503681·h
    // + 1, wrapping on int overflow; any other non-null delegate gives the same value.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result; // slot without a field, always adds 0
    result = 31 * result + (link != null ? link.hashCode() : 0);
    result = 31 * result + (delegate == null ? 0 : 1);
    return result;
  }

  public MypageGuestMileageBindingModel setLink(UrlButton value) {
    onMutation();
    this.link = value;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    if (visibilityChangedListener != null) {
        this.visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public MypageGuestMileageBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This layout must declare link and delegate variables, otherwise the full bind throws.
    return R.layout.mypage_guest_mileage;
  }

  @Override
  public String toString() {
    return "MypageGuestMileageBindingModel_{"
        + "link=" + link
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }
}
