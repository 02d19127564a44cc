/*
 * Binds an SnsDTO and a StoreActionListener into the item_detail_store_sns_links layout as an
 * Epoxy data-binding model. The full setDataBindingVariables sets sns and then delegate, and
 * throws if the layout lacks either. The diffing form rebinds sns when it differs by equals, and
 * rebinds delegate only when it moves between null and non-null. equals and hashCode follow the
 * same split: sns by value, and delegate and the three listeners only by whether they are set.
 * Bind, unbind and visibility callbacks go through dispatch methods that run a listener if one is
 * set before the base behavior.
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
import jp.miratia.dto.core.SnsDTO;
import jp.miratia.kinarinoapp.view.store.StoreActionListener;

public class ItemDetailStoreSnsLinksModel_ extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Compared and hashed through SnsDTO's own equals and hashCode; null is accepted and two nulls
   * match.
   */
  private SnsDTO sns;
  /**
   * Only its nullness counts in equals, hashCode and the diffing bind. A different non-null
   * delegate is therefore not seen as a change, and on the diffing path the delegate that is
   * already bound stays in place.
   */
  private StoreActionListener delegate;
  /**
   * The listeners count in equals and hashCode only by whether they are null.
   */
  private OnModelBoundListener boundListener;
  private OnModelUnboundListener unboundListener;
  private OnModelVisibilityStateChangedListener visibilityStateListener;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight,
      int totalViewVisibleWidth, DataBindingHolder view) {
    dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder view) {
    dispatchVisibilityStateChanged(visibilityState, view);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // sns is set first, so when sns is missing from the layout the exception is thrown before
    // delegate is tried.
    if (!dataBinding.setVariable(BR.sns, sns)) {
      throw new IllegalStateException("The attribute sns was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // Without a same-type previous model, both variables are bound and checked through the full setDataBindingVariables.
    if (!(previousModel instanceof ItemDetailStoreSnsLinksModel_)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    ItemDetailStoreSnsLinksModel_ that = (ItemDetailStoreSnsLinksModel_) previousModel;
    // sns is rebound only when it differs by equals, and two nulls count as equal. The results of
    // setVariable are ignored on this path.
    if ((this.sns != null ? !this.sns.equals(that.sns) : that.sns != null)) {
      dataBinding.setVariable(BR.sns, sns);
    }
    // Example: the previous delegate is null and the new one is set, so the sides differ and
    // delegate is rebound. When both are set, even to different objects, nothing is rebound.
    if ((this.delegate == null) != (that.delegate == null)) {
      dataBinding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void handlePostBind(Object data, int position) {
    // Epoxy calls this after binding; data must be a DataBindingHolder or the cast throws
    // ClassCastException.
    dispatchBound((DataBindingHolder) data, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    warnChangedBeforeBind(holder, (DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // The base unbind runs first, and the unbound listener is called afterwards.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  public ItemDetailStoreSnsLinksModel_ setDelegate(StoreActionListener delegate) {
    // onMutation() is called before the delegate is assigned, the same order setSns keeps.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  /**
   * The bound listener runs before validateStateHasNotChangedSinceAdded, so validateStateHasNotChangedSinceAdded is called after anything the listener changed.
   */
  public void dispatchBound(DataBindingHolder view, int totalViewAdapterPosition) {
    if (boundListener != null) {
      boundListener.onModelBound(this, view, totalViewAdapterPosition);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", totalViewAdapterPosition);
  }

  public void warnChangedBeforeBind(EpoxyViewHolder holder, DataBindingHolder object,
      int totalViewAdapterPosition) {
    // holder and object are not read; only the position reaches the validation.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", totalViewAdapterPosition);
  }

  @Override
  public ItemDetailStoreSnsLinksModel_ id(long id) {
    // Returns this typed as ItemDetailStoreSnsLinksModel_ so setSns and setDelegate can follow in
    // one chain.
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemDetailStoreSnsLinksModel_)) {
      return false;
    }
    // instanceof above already rejected null and other types; super.equals compares the base model
    // state.
    if (!super.equals(o)) {
      return false;
    }
    ItemDetailStoreSnsLinksModel_ that = (ItemDetailStoreSnsLinksModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
     return false; 
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
     return false; 
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
     return false; 
    }
    if ((sns != null ? !sns.equals(that.sns) : that.sns != null)) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public ItemDetailStoreSnsLinksModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The model is registered first, then addWithDebugValidation records what later
    // validateStateHasNotChangedSinceAdded calls compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public int hashCode() {
    // Example with a base hash of 0, no listeners, sns null and delegate set: every step stays 0
    // until the delegate term, giving 31 * 0 + 1 = 1. int overflow wraps silently.
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityStateListener != null ? 1 : 0);
    _result = 31 * _result;
    _result = 31 * _result + (sns != null ? sns.hashCode() : 0);
    _result = 31 * _result + (delegate != null ? 1 : 0);
    return _result;
  }

  public ItemDetailStoreSnsLinksModel_ addIds(Number... relatedIds) {
    // All given numbers are combined into one id through EpoxyModel.id(Number...).
    super.id(relatedIds);
    return this;
  }

  public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int    totalViewVisibleHeight, int    totalViewVisibleWidth, DataBindingHolder view) {
    // Goes straight to the base method; no listener receives these values.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, view);
  }

  public void dispatchVisibilityStateChanged(int visibilityState, DataBindingHolder view) {
    // The listener is told first, then the base class handles the state.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public ItemDetailStoreSnsLinksModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public ItemDetailStoreSnsLinksModel_ setSns(SnsDTO sns) {
    // Like setDelegate, it calls onMutation before the field changes; a different sns changes
    // hashCode.
    onMutation();
    this.sns = sns;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This layout must declare both sns and delegate variables, or the full bind throws.
    return R.layout.item_detail_store_sns_links;
  }

  @Override
  public String toString() {
    // delegate is printed with its own toString; the base class's toString follows the braces.
    return "ItemDetailStoreSnsLinksBindingModel_{"
        + "sns=" + sns
        + ", delegate=" + delegate
        + "}" + super.toString();
  }
}
