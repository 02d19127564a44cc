/*
 * Backs one Epoxy list row that inflates mypage_order_address and binds two strings, title and
 * addressText, into it. Callers set both through the chained setters before addTo. onMutation
 * guards each change, and the pre-bind and post-bind checks confirm that the model stayed the same
 * after it was added. On rebind, each string is compared by equals with the previous model's value
 * and written only if it differs. equals and hashCode use the same two strings plus the presence
 * of the listeners.
 */
package jp.miratia.kinarinoapp;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import androidx.databinding.ViewDataBinding;

public class MypageOrderAddressBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder> {
  /**
   * The listener fields affect equals and hashCode only by being set or not.
   */
  private OnModelBoundListener<MypageOrderAddressBindingModel, DataBindingHolder> onModelBoundListener_Epoxy;

  private OnModelUnboundListener<MypageOrderAddressBindingModel, DataBindingHolder> onModelUnboundListener_Epoxy;

  private OnModelVisibilityStateChangedListener<MypageOrderAddressBindingModel, DataBindingHolder> onModelVisibilityStateChangedListener_Epoxy;

  private String title;

  private String addressText;

  public MypageOrderAddressBindingModel() {
    super();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleWidth,
      int visibleHeight, DataBindingHolder object) {
    // Only forwards to the base class.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleWidth, visibleHeight, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    // Calls the listener first, then lets the base class record the new state.
    if (onModelVisibilityStateChangedListener_Epoxy != null) {
      onModelVisibilityStateChangedListener_Epoxy.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // A false return means the layout declares no variable for that id. Title is checked first, so
    // a missing title variable throws before addressText is tried.
    if (!dataBinding.setVariable(BR.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.addressText, addressText)) {
      throw new IllegalStateException("The attribute addressText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // A different model class gives no fields to compare, so both strings go through the checked
    // full path.
    if (!(previousModel instanceof MypageOrderAddressBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    MypageOrderAddressBindingModel that = (MypageOrderAddressBindingModel) previousModel;
    // Example: title "Home" to "Home" skips, addressText null to "X" writes. Two nulls count as
    // equal. A false return from setVariable is not checked here.
    if (!(this.title != null ? this.title.equals(that.title) : that.title == null)) {
      dataBinding.setVariable(BR.title, this.title);
    }
    if (!(this.addressText != null ? this.addressText.equals(that.addressText) : that.addressText == null)) {
      dataBinding.setVariable(BR.addressText, this.addressText);
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
    // Throws if the title or address changed after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingHolder object, int position) {
    // Because the check follows the listener, a listener that edits the model also fails it.
    if (onModelBoundListener_Epoxy != null) {
      onModelBoundListener_Epoxy.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MypageOrderAddressBindingModel)) {
      return false;
    }
    // Base-class state such as the id must match first.
    if (!super.equals(o)) {
      return false;
    }
    MypageOrderAddressBindingModel that = (MypageOrderAddressBindingModel) o;
    if ((onModelBoundListener_Epoxy == null) != (that.onModelBoundListener_Epoxy == null)) {
      return false;
    }
    if ((onModelUnboundListener_Epoxy == null) != (that.onModelUnboundListener_Epoxy == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_Epoxy == null) != (that.onModelVisibilityStateChangedListener_Epoxy == null)) {
      return false;
    }
    // Both strings are compared by value, so equal text in distinct objects still counts as equal.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (addressText != null ? !addressText.equals(that.addressText) : that.addressText != null) {
      return false;
    }
    return true;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout must declare title and addressText variables for the full bind to succeed.
    return R.layout.mypage_order_address;
  }

  @Override
  public int hashCode() {
    // Each listener adds 1 when set. Each string adds its String hash, or 0 for null, so a null
    // title and an empty one can hash differently but never share equality.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_Epoxy != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_Epoxy != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_Epoxy != null ? 1 : 0);
    // slot that always contributes zero
    result = 31 * result;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (addressText != null ? addressText.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The listeners are left out; the base-class description follows.
    return "MypageOrderAddressBindingModel_{" + "title=" + title + ", addressText=" + addressText + "}" + super.toString();
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // Base cleanup runs before the listener.
    super.unbind(object);
    if (onModelUnboundListener_Epoxy != null) {
      onModelUnboundListener_Epoxy.onModelUnbound(this, object);
    }
  }

  @Override
  public MypageOrderAddressBindingModel id(long id) {
    // Returns this type so title and addressText can follow in one chain.
    super.id(id);
    return this;
  }

  @Override
  public MypageOrderAddressBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public MypageOrderAddressBindingModel ids(Number... ids) {
    // The numbers are combined into one id by the base class.
    super.id(ids);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Keeps the added-state snapshot that the bind checks later compare with.
    addWithDebugValidation(controller);
  }

  public MypageOrderAddressBindingModel title(String title) {
    // Checks the mutation before assigning, so an edit after addTo can be rejected.
    onMutation();
    this.title = title;
    return this;
  }

  public MypageOrderAddressBindingModel addressText(String addressText) {
    onMutation();
    this.addressText = addressText;
    return this;
  }

  @Override
  public MypageOrderAddressBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback builderCallback) {
    // Returns this type to keep the chain going.
    super.spanSizeOverride(builderCallback);
    return this;
  }
}
