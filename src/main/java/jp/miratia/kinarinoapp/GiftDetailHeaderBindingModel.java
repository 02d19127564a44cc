/*
 * Binds one Gift1.Gift2 value into the gift detail header layout as a row of an Epoxy list.
 * Callers set gift2 and an id through chained calls, add the model to a controller, and the list
 * then binds it. A rebind against an earlier model of the same class pushes gift2 again only when
 * it is no longer equal. Bound, unbound and visibility listeners are invoked when set. equals and
 * hashCode cover gift2 and whether each listener is present, which keeps equality consistent for
 * list diffing.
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
import jp.miratia.dto.core.Gift1;

/**
 * Data binding model for the gift detail header layout.
 */
public class GiftDetailHeaderBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<GiftDetailHeaderBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<GiftDetailHeaderBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<GiftDetailHeaderBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;
  /**
   * The only value sent to the layout. Its own equals decides both model equality and whether a
   * rebind pushes it again.
   */
  private Gift1.Gift2 gift2;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // A false result means the layout has no gift2 variable. The exception surfaces the mismatch
    // on the first full bind.
    if (!dataBinding.setVariable(BR.gift2, gift2)) {
      throw new IllegalStateException("The attribute gift2 was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    };
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // A null previous model or one of another class gets the full, checked bind.
    if (!(previousModel instanceof GiftDetailHeaderBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    GiftDetailHeaderBindingModel that = (GiftDetailHeaderBindingModel)previousModel;
    // Example: a previous gift2 of null and a current non-null value pushes the new value. Two
    // non-null values that are equal push nothing, so the layout keeps the bound object.
    if (this.gift2 != null ? !this.gift2.equals(that.gift2) : that.gift2 != null) {
      dataBinding.setVariable(BR.gift2, this.gift2);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    // Base unbind runs first, so the listener is told only after the holder has been released by
    // the base class.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  public GiftDetailHeaderBindingModel setGift2(Gift1.Gift2 gift2) {
    // Called before the field changes, so a model that is already in a controller can be refused
    // before its state moves.
    onMutation();
    this.gift2 = gift2;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Placed after the listener, so any mutation the listener makes is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof GiftDetailHeaderBindingModel)) {
      return false;
    }
    // Base fields such as the id are compared first. A mismatch there ends the check before any of
    // this class's fields are read.
    if (!super.equals(o)) {
      return false;
    }
    GiftDetailHeaderBindingModel that = (GiftDetailHeaderBindingModel)o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if (gift2 != null ? !gift2.equals(that.gift2) : that.gift2 != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listener presence adds only 0 or 1, matching equals, which compares listeners only by being
    // set or not.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // empty slot that always contributes 0
    result = 31 * result;
    result = 31 * result + (gift2 != null ? gift2.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows gift2 and then the base class description.
    return "GiftDetailHeaderBindingModel_{" +
        "gift2=" + gift2 +
        "}" + super.toString();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    // The listener receives the new state before the base class acts on it.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public GiftDetailHeaderBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GiftDetailHeaderBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GiftDetailHeaderBindingModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GiftDetailHeaderBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // gift2 must be declared as a variable in this layout.
    return R.layout.gift_detail_header;
  }
}
