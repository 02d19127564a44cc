/*
 * Epoxy list model that fills the gift_detail_wrapping_item_header layout with one nullable notice
 * string through data binding. A controller sets notice through the chained setter and calls
 * addTo, which records the hashCode. Binding then pushes notice into the layout, either fully or
 * only when it differs from the model the view showed before. The pre-bind and post-bind hooks
 * fail if the hash has moved since addTo, so all setters must run before the model is added.
 * Listeners are optional, and equals and hashCode see only whether each is set.
 */
package jp.miratia.kinarinoapp;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class GiftDetailWrappingItemHeaderModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<GiftDetailWrappingItemHeaderModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<GiftDetailWrappingItemHeaderModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<GiftDetailWrappingItemHeaderModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;
  /**
   * Text bound to the layout variable BR.notice; null is passed through to the layout as is.
   */
  private String notice;

  public GiftDetailWrappingItemHeaderModel() {
    super();
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout declares no variable with this id; that is turned
    // into an exception rather than leaving the view empty without any error.
    if (!dataBinding.setVariable(BR.notice,
        notice)) {
      throw new IllegalStateException("The attribute notice was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Without a previous model of this type nothing can be compared, so every variable is set and
    // validated.
    if (!(previousModel instanceof GiftDetailWrappingItemHeaderModel)) {
      setDataBindingVariables(binding);
      return;
    }
    GiftDetailWrappingItemHeaderModel that = (GiftDetailWrappingItemHeaderModel) previousModel;
    // Null-safe comparison: previous "A" and new "A" skip the update, while previous "A" and new
    // null push null into the layout.
    if (notice != null ? !notice.equals(that.notice) : that.notice != null) {
      binding.setVariable(BR.notice, notice);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
      super.unbind(object);
      if (unboundListener != null) {
          unboundListener.onModelUnbound(this, object);
      }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Compares the current hashCode with the value recorded by addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a listener that mutates the model also fails here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.gift_detail_wrapping_item_header;
  }

  @Override
  public GiftDetailWrappingItemHeaderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GiftDetailWrappingItemHeaderModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the hashCode that both bind hooks later compare against.
    addWithDebugValidation(controller);
  }

  public GiftDetailWrappingItemHeaderModel ids(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GiftDetailWrappingItemHeaderModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public GiftDetailWrappingItemHeaderModel notice(@Nullable String notice) {
    // onMutation rejects the change once the model has been added to a controller, so the hash
    // recorded in addTo stays accurate.
    onMutation();
    this.notice = notice;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
            object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
      // Listener first, then the base class.
      if (visibilityStateChangedListener != null) {
          visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
      }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public String toString() {
    return "GiftDetailWrappingItemHeaderBindingModel_{"
        + "notice=" + notice
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof GiftDetailWrappingItemHeaderModel)) return false;
    if (!super.equals(o)) return false;
    GiftDetailWrappingItemHeaderModel that = (GiftDetailWrappingItemHeaderModel) o;
    // Listeners compare by presence only, so recreated listener objects do not force a rebind.
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    // notice compares by value; two nulls count as equal.
    if (notice != null ? !notice.equals(that.notice) : that.notice != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityStateChangedListener != null ? 1 : 0);
    _result = 31 * _result;
    // A null notice adds 0, so null and an empty string can share a hash; equals still tells them
    // apart.
    _result = 31 * _result + (notice != null ? notice.hashCode() : 0);
    return _result;
  }
}
