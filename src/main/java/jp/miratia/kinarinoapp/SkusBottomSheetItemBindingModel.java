/*
 * Backs an Epoxy row for the skus_bottom_sheet_item layout. It hands the layout a MallSkuDTO, a
 * SkuBottomSheetListener under the variable delegate, and a SkusLoadingViewState. Setters chain
 * and call onMutation first. addTo registers the model, and Epoxy then binds it through
 * setDataBindingVariables, diffing against the previous model when that model is of the same
 * class. equals, hashCode and the diffing bind treat the fields alike: dto and
 * skusLoadingViewState by value, the delegate and the three listeners only by whether they are
 * set.
 */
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
import jp.miratia.dto.sku.MallSkuDTO;
import jp.miratia.kinarinoapp.view.skusbottomsheet.SkuBottomSheetListener;
import app.skulist.viewstate.SkusLoadingViewState;

public class SkusBottomSheetItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Called from onPostBind with this model, the holder and the adapter position; null skips the
   * call.
   */
  private OnModelBoundListener boundListener_EpoxyGeneratedModel;

  /**
   * Told after super.unbind; null skips it, and only whether it is set affects equals and
   * hashCode.
   */
  private OnModelUnboundListener unboundListener_EpoxyGeneratedModel;

  /**
   * Gets each visibility state before the superclass handles it.
   */
  private OnModelVisibilityStateChangedListener visibilityChangedListener_EpoxyGeneratedModel;

  /**
   * Product data bound to the layout's dto variable and compared with its own equals when diffing.
   */
  private MallSkuDTO dto;

  /**
   * Bound as the layout's delegate variable and compared only by null-ness, so one non-null
   * listener and another make no difference to equality.
   */
  private SkuBottomSheetListener delegate;

  /**
   * Loading state for the row, compared by equals the same way as dto.
   */
  private SkusLoadingViewState skusLoadingViewState;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeightPx,
      int visibleWidthPx, DataBindingHolder holder) {
    handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    handleVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // The three setVariable calls run in this fixed order, and the first false result throws. With
    // a layout lacking delegate, dto has already been written when the exception leaves.
    if(!binding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if(!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if(!binding.setVariable(BR.skusLoadingViewState, skusLoadingViewState)) {
      throw new IllegalStateException("The attribute skusLoadingViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // There is nothing to diff against a model of another class, so all three variables are bound
    // through the full setDataBindingVariables.
    if (!(previousModel instanceof SkusBottomSheetItemBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    SkusBottomSheetItemBindingModel that = (SkusBottomSheetItemBindingModel) previousModel;
    // Example: the old and new dto are equal, both delegates are non-null, and
    // skusLoadingViewState goes from null to a value. Only the third setVariable then runs, and
    // the view keeps the earlier dto and delegate.
    if(dto != null ? !dto.equals(that.dto) : that.dto != null) {
      binding.setVariable(BR.dto, dto);
    }
    // True only when the delegate goes between null and non-null. With previous delegate A and new
    // delegate B, both non-null, nothing is set and the binding keeps A.
    if((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
    if(skusLoadingViewState != null ? !skusLoadingViewState.equals(that.skusLoadingViewState) : that.skusLoadingViewState != null) {
      binding.setVariable(BR.skusLoadingViewState, skusLoadingViewState);
    }
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    // The cast assumes Epoxy passes a DataBindingHolder; any other holder type throws
    // ClassCastException.
    onPostBind((DataBindingHolder) holder, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
    onPreBind(viewHolder, (DataBindingHolder) holder, position);
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // super.unbind finishes before the unbound listener is called.
    super.unbind(holder);
    if (unboundListener_EpoxyGeneratedModel != null) { unboundListener_EpoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * Returns this for chaining, as in id("sku").dto(d).delegate(l).addTo(controller).
   */
  public SkusBottomSheetItemBindingModel delegate(SkuBottomSheetListener delegate) {
    // onMutation() is called before the assignment, while the old value is still in place.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  /**
   * Same pattern as delegate; a null dto is stored and later bound as null.
   */
  public SkusBottomSheetItemBindingModel dto(MallSkuDTO dto) {
    onMutation();
    this.dto = dto;
    return this;
  }

  public void onPostBind(DataBindingHolder holder, int position) {
    // The bound listener runs first, so validateStateHasNotChangedSinceAdded sees whatever it changed.
    if (boundListener_EpoxyGeneratedModel != null) {
      boundListener_EpoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // Epoxy compares the model with the state it had when added, which catches a field changed by
    // the bound listener.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void onPreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
    // Catches a change made after addTo and before the bind starts, with a message naming that
    // window.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SkusBottomSheetItemBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SkusBottomSheetItemBindingModel that = (SkusBottomSheetItemBindingModel) o;
    // Listeners count only by presence, so models that differ just in which non-null listener they
    // hold are equal.
    if((boundListener_EpoxyGeneratedModel == null) != (that.boundListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if((unboundListener_EpoxyGeneratedModel == null) != (that.unboundListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if((visibilityChangedListener_EpoxyGeneratedModel == null) != (that.visibilityChangedListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if(dto != null ? !dto.equals(that.dto) : that.dto != null) {
      return false;
    }
    if((delegate == null) != (that.delegate == null)) {
      return false;
    }
    if(skusLoadingViewState != null ? !skusLoadingViewState.equals(that.skusLoadingViewState) : that.skusLoadingViewState != null) {
      return false;
    }
    return true;
  }

  @Override
  public SkusBottomSheetItemBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The superclass step runs before addWithDebugValidation.
    addWithDebugValidation(controller);
  }

  @Override
  public SkusBottomSheetItemBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with no listeners and every field null, the seven steps give super.hashCode() times
    // 31 to the seventh. A non-null delegate adds 1 in the second-to-last step, which the last
    // step multiplies to 31, so any two non-null delegates hash the same.
    result = 31 * result + (boundListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unboundListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    result = 31 * result + (skusLoadingViewState != null ? skusLoadingViewState.hashCode() : 0);
    return result;
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeightPx, int visibleWidthPx, DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder);
  }

  public void handleVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    // The listener is told before super.onVisibilityStateChanged handles the state.
    if (visibilityChangedListener_EpoxyGeneratedModel != null) {
      visibilityChangedListener_EpoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Setter like dto, guarded by onMutation and returning this for chaining.
   */
  public SkusBottomSheetItemBindingModel skusLoadingViewState(SkusLoadingViewState skusLoadingViewState) {
    onMutation();
    this.skusLoadingViewState = skusLoadingViewState;
    return this;
  }

  @Override
  public SkusBottomSheetItemBindingModel spanSizeOverride(SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This layout must declare dto, delegate and skusLoadingViewState variables, or the full bind
    // throws.
    return R.layout.skus_bottom_sheet_item;
  }

  @Override
  public String toString() {
    // Fields are listed in declaration order, and the superclass text follows the closing brace.
    return "SkusBottomSheetItemBindingModel_{"
        + "dto=" + dto
        + ", delegate=" + delegate
        + ", skusLoadingViewState=" + skusLoadingViewState
        + "}"
        + super.toString();
  }
}
