/*
 * Describes one Epoxy list row in the today_outfit_element data-binding layout. The row is fed an
 * OutfitDTO, two nullable Boolean flags named isFirst and isLast, and a TodayCallbacks delegate.
 * Callers chain the setters and id methods and add the model to an EpoxyController; setters call
 * onMutation so a change after that point can be caught by the checks in the bind hooks. A bind
 * writes every variable unless the previous model is also a TodayOutfitElement, in which case only
 * changed values are written. equals and hashCode mirror those per-field tests.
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
import jp.miratia.dto.core.outfit.OutfitDTO;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

public class TodayOutfitElement extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional lifecycle listeners; each hook calls its listener only when non-null, and equals and
   * hashCode see only whether each is set.
   */
  private OnModelBoundListener onModelBoundListener_EpoxyGeneratedModel;

  private OnModelUnboundListener onModelUnboundListener_EpoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener onModelVisibilityChangedListener_EpoxyGeneratedModel;

  private OutfitDTO dto;

  /**
   * Boxed Booleans, so null is a third state; null counts as different from false in every
   * comparison here.
   */
  private Boolean isFirst;

  private Boolean isLast;

  /**
   * Judged only by nullness, so replacing one non-null callback object with another is neither a
   * change in equals nor rewritten in a partial bind.
   */
  private TodayCallbacks delegate;

  @Override
  public TodayOutfitElement id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TodayOutfitElement id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Forms one id from several numbers through the base id(Number...) overload.
   */
  public TodayOutfitElement ids(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TodayOutfitElement spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state on adding, which handlePreBind and handlePostBind later compare
    // against.
    addWithDebugValidation(controller);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false for a BR id the layout does not declare; throwing then makes a
    // layout missing dto, isFirst, isLast or delegate fail on the first full bind.
    if (!binding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.isFirst, isFirst)) {
      throw new IllegalStateException("The attribute isFirst was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.isLast, isLast)) {
      throw new IllegalStateException("The attribute isLast was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Without a previous model of this class nothing can be diffed, so all four variables are
    // written.
    if (!(previousModel instanceof TodayOutfitElement)) {
      setDataBindingVariables(binding);
      return;
    }
    TodayOutfitElement that = (TodayOutfitElement) previousModel;
    // dto is compared with equals, so replacing one OutfitDTO with a different one rebinds it.
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      binding.setVariable(BR.dto, dto);
    }
    // Example: isFirst TRUE with a previous null writes it, TRUE and TRUE skips it, and null with
    // a previous FALSE writes null.
    if (isFirst != null ? !isFirst.equals(that.isFirst) : that.isFirst != null) {
      binding.setVariable(BR.isFirst, isFirst);
    }
    if (isLast != null ? !isLast.equals(that.isLast) : that.isLast != null) {
      binding.setVariable(BR.isLast, isLast);
    }
    // Only a change from null to non-null or the reverse is written.
    if ((this.delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  protected int getDefaultLayout() {
    // Layout resource id
    return R.layout.today_outfit_element;
  }

  public TodayOutfitElement setDto(OutfitDTO dto) {
    // Each setter calls onMutation before assigning, then returns this so calls chain.
    this.onMutation();
    this.dto = dto;
    return this;
  }

  public TodayOutfitElement setIsFirst(Boolean isFirst) {
    this.onMutation();
    this.isFirst = isFirst;
    return this;
  }

  public TodayOutfitElement setIsLast(Boolean isLast) {
    this.onMutation();
    this.isLast = isLast;
    return this;
  }

  public TodayOutfitElement setDelegate(TodayCallbacks delegate) {
    this.onMutation();
    this.delegate = delegate;
    return this;
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
        visibleWidth, holder);
  }

  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // The visibility listener, if set, is notified before the base class handles the state.
    OnModelVisibilityStateChangedListener event = onModelVisibilityChangedListener_EpoxyGeneratedModel;
    if (event != null) {
      event.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    // The unbound listener is notified only after the base unbind has run.
    OnModelUnboundListener event = onModelUnboundListener_EpoxyGeneratedModel;
    if (event != null) {
      event.onModelUnbound(this, holder);
    }
  }

  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The bound listener fires before the state check, so a setter it calls makes the check throw
    // with this position.
    OnModelBoundListener event = onModelBoundListener_EpoxyGeneratedModel;
    if (event != null) {
      event.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void handlePreBind(EpoxyViewHolder epoxyHolder,
      DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Catches changes made between addTo and this bind; the view is untouched here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public String toString() {
    return "TodayOutfitElementBindingModel_{"
        + "dto=" + dto
        + ", isFirst=" + isFirst
        + ", isLast=" + isLast
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // instanceof also rejects null, so equals(null) returns false.
    if (!(o instanceof TodayOutfitElement)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TodayOutfitElement that = (TodayOutfitElement) o;
    if ((onModelBoundListener_EpoxyGeneratedModel == null) != (that.onModelBoundListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_EpoxyGeneratedModel == null) != (that.onModelUnboundListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_EpoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    // This test matches the diffing overload, so a model counted as equal is never
    // rebound for its dto.
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      return false;
    }
    if (isFirst != null ? !isFirst.equals(that.isFirst) : that.isFirst != null) {
      return false;
    }
    if (isLast != null ? !isLast.equals(that.isLast) : that.isLast != null) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each step computes 31 * previous + term. The delegate adds only 1 or 0, so models
    // that differ only in which non-null callbacks they hold hash alike, consistent with
    // equals.
    _result = 31 * _result + (onModelBoundListener_EpoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_EpoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    // Empty slot; contributes only a factor of 31.
    _result = 31 * _result;
    _result = 31 * _result + (dto != null ? dto.hashCode() : 0);
    // Boolean.hashCode is 1231 for true and 1237 for false, and null gives 0, so each flag's three
    // states add distinct terms.
    _result = 31 * _result + (isFirst != null ? isFirst.hashCode() : 0);
    _result = 31 * _result + (isLast != null ? isLast.hashCode() : 0);
    _result = 31 * _result + (delegate != null ? 1 : 0);
    return _result;
  }
}
