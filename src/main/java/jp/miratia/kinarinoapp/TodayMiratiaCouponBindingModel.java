/*
 * Describes the Epoxy row for the today_miratia_coupon layout, which binds five values: a
 * CouponClickListener, a title, a CouponDTO, a CatalystTrackActionDTO and a CouponCardViewState. A
 * first bind, or one after a model of another type, writes all five variables in that order and
 * throws at the first one the layout lacks. A bind over a previous model of this type writes only
 * those that differ. The handler counts only by null-ness while the other four compare with
 * equals, and equals, hashCode and the diff apply the same rules; every setter returns this so
 * calls chain.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import coupon.CouponCardViewState;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.coupon.CouponDTO;
import jp.miratia.kinarinoapp.view.pickupitems.CouponClickListener;

/**
 * A {@link DataBindingEpoxyModel} for a coupon in today's miratia list.
 */
public class TodayMiratiaCouponBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  private OnModelBoundListener onBindListener_epoxyGeneratedModel;
  private OnModelUnboundListener onUnbindListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener onVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Counted only by whether it is null; replacing one non-null listener with another changes
   * neither equality nor hashing and is not rebound over a previous model of this type.
   */
  private CouponClickListener delegate;
  private String title;
  /**
   * dto, catalyst and viewState rely on their own equals and hashCode, which decide both model
   * equality and whether the layout is rewritten.
   */
  private CouponDTO dto;
  private CatalystTrackActionDTO catalyst;
  private CouponCardViewState viewState;

  @Override
  @SuppressWarnings("unchecked")
  public void handlePostBind(Object dataBinding, int position) {
    onPostBind((DataBindingEpoxyModel.DataBindingHolder) dataBinding, position);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    handleVisibilityStateChanged(visibilityState, dataBinding);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth,
      DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth,
        dataBinding);
  }

  public void handleVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBinding, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBinding);
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight,
      int totalViewWidth, DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, dataBinding);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // The order is delegate, title, dto, catalyst, viewState; if one is missing from the layout
    // the exception stops the method, so the variables after it stay unset.
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.catalyst, catalyst)) {
      throw new IllegalStateException("The attribute catalyst was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.viewState, viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // No comparable previous model, as on a first bind or after another model type, so all five
    // variables are written with their layout checks.
    if (!(previousModel instanceof TodayMiratiaCouponBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    TodayMiratiaCouponBindingModel that = (TodayMiratiaCouponBindingModel) previousModel;
    // Each variable is rewritten on its own. Example: previous title "A" with dto d1, new title
    // "A" with dto d2 where d2 does not equal d1: only dto is set. Return values are not checked
    // here, so a missing variable is only reported by the full setter.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      binding.setVariable(BR.title, title);
    }
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      binding.setVariable(BR.dto, dto);
    }
    if (catalyst != null ? !catalyst.equals(that.catalyst) : that.catalyst != null) {
      binding.setVariable(BR.catalyst, catalyst);
    }
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      binding.setVariable(BR.viewState, viewState);
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object dataBinding, int position) {
    // The cast expects this model's DataBindingHolder; any other type fails with
    // ClassCastException.
    onPreBind(holder, (DataBindingEpoxyModel.DataBindingHolder) dataBinding, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    // The base unbind completes before the unbound listener is told.
    super.unbind(dataBinding);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, dataBinding);
    }
  }

  public void onPostBind(DataBindingEpoxyModel.DataBindingHolder dataBinding, int position) {
    // The listener runs before the check, so a listener that edits the model is caught by the
    // post-bind validation.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, dataBinding, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void onPreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder dataBinding, int position) {
    // Runs from handlePreBind before any variable is written, reporting edits made after the model
    // was added to a controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TodayMiratiaCouponBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TodayMiratiaCouponBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public TodayMiratiaCouponBindingModel withIds(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TodayMiratiaCouponBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Debug validation starts after the base addTo call.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // instanceof check, so a subclass instance may still compare equal if every later check
    // passes.
    if (!(o instanceof TodayMiratiaCouponBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TodayMiratiaCouponBindingModel that = (TodayMiratiaCouponBindingModel) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Same rules as the diff: delegate by null-ness, the other four by null-safe equals; the first
    // mismatch returns false.
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      return false;
    }
    if (catalyst != null ? !catalyst.equals(that.catalyst) : that.catalyst != null) {
      return false;
    }
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // reserved slot that always contributes 0
    result = 31 * result;
    // Example: if the value before this line is 0 and a delegate is set, this gives 1; a title of
    // "a" then makes it 31 * 1 + 97 = 128, before dto, catalyst and viewState are folded in the
    // same way.
    result = 31 * result + (delegate != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (catalyst != null ? catalyst.hashCode() : 0);
    result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Each field is concatenated through its toString, with null printed as null, and the base
    // class text follows the closing brace.
    return "TodayMiratiaCouponBindingModel_{"
        + "delegate=" + delegate
        + ", title=" + title
        + ", dto=" + dto
        + ", catalyst=" + catalyst
        + ", viewState=" + viewState
        + "}"
        + super.toString();
  }

  public TodayMiratiaCouponBindingModel setDelegate(CouponClickListener delegate) {
    // Each setter calls onMutation() before writing its field.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  /**
   * Two titles with the same text count as equal, so rebuilding with an equal string leaves the
   * layout's title untouched.
   */
  public TodayMiratiaCouponBindingModel setTitle(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public TodayMiratiaCouponBindingModel setDto(CouponDTO dto) {
    onMutation();
    this.dto = dto;
    return this;
  }

  public TodayMiratiaCouponBindingModel setCatalyst(CatalystTrackActionDTO catalyst) {
    onMutation();
    this.catalyst = catalyst;
    return this;
  }

  public TodayMiratiaCouponBindingModel setViewState(CouponCardViewState viewState) {
    onMutation();
    this.viewState = viewState;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.today_miratia_coupon;
  }
}
