/*
 * Epoxy list model that binds a title string, a CouponView delegate and a CatalystTrackActionDTO
 * into the coupon_items_more_button layout through Android data binding. Each setter calls
 * onMutation before storing its value and returns this, so calls can be chained before addTo
 * places the model in an EpoxyController. Around each bind, handlePreBind and handlePostBind check
 * that the model's state still matches what it held when it was added, so a setter called after
 * adding shows up as an error. equals and hashCode compare the title and DTO by value, but the
 * delegate and the three listeners only by whether they are set; the two-argument
 * setDataBindingVariables uses the same rules to push only changed variables.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.kinarinoapp.view.coupon.CouponView;

public class CouponItemsMoreButtonModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder> {
  /**
   * Each listener is optional: its hook below calls it only when it is non-null, and equals and
   * hashCode count only whether it is set, not which instance it is.
   */
  private OnModelBoundListener<CouponItemsMoreButtonModel, DataBindingHolder> boundListener;
  private OnModelUnboundListener<CouponItemsMoreButtonModel, DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<CouponItemsMoreButtonModel, DataBindingHolder> visibilityStateChangedListener;
  private String title;
  private CouponView delegate;
  private CatalystTrackActionDTO catalystTrackActionDTO;

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    // The listener hears the new visibility state before the base model handles it.
    OnModelVisibilityStateChangedListener<CouponItemsMoreButtonModel, DataBindingHolder> listener = visibilityStateChangedListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // The base unbind runs first, so the listener is told only after the holder has been unbound.
    super.unbind(object);
    OnModelUnboundListener<CouponItemsMoreButtonModel, DataBindingHolder> listener = unboundListener;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
  }

  @Override
  public void handlePostBind(DataBindingHolder object, int position) {
    OnModelBoundListener<CouponItemsMoreButtonModel, DataBindingHolder> listener = boundListener;
    if (listener != null) {
      // The listener runs before the state check, so a listener that changes this model during the
      // bind is caught by the check just below.
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
    // Runs before any variable is set, so a model changed after being added fails before its stale
    // values reach the view.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public CouponItemsMoreButtonModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable with that id; each false
    // becomes an IllegalStateException, so a layout missing title, delegate or
    // catalystTrackActionDTO fails on its first bind instead of showing empty content.
    if (!binding.setVariable(BR.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.catalystTrackActionDTO, catalystTrackActionDTO)) {
      throw new IllegalStateException("The attribute catalystTrackActionDTO was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel previousModel) {
    // When there is no previous model of this type (including null, which fails instanceof),
    // nothing can be diffed, so every variable is set and checked in full.
    if (!(previousModel instanceof CouponItemsMoreButtonModel)) {
      setDataBindingVariables(binding);
      return;
    }
    CouponItemsMoreButtonModel that = (CouponItemsMoreButtonModel) previousModel;
    // Null-safe difference test: a title of "Sale" against a previous null differs and is pushed,
    // while null against null is equal and skipped.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      binding.setVariable(BR.title, title);
    }
    // The delegate is compared only by whether it is null, so replacing one non-null delegate with
    // another does not call setVariable here.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
    if (catalystTrackActionDTO != null ? !catalystTrackActionDTO.equals(that.catalystTrackActionDTO) : that.catalystTrackActionDTO != null) {
      binding.setVariable(BR.catalystTrackActionDTO, catalystTrackActionDTO);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Called after the base addTo so the model is already attached to the controller when the
    // debug validation records its state.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CouponItemsMoreButtonModel)) return false;
    // The base equals covers state held by the superclass, such as the id, before the fields
    // declared here are compared.
    if (!super.equals(o)) return false;
    CouponItemsMoreButtonModel that = (CouponItemsMoreButtonModel) o;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    if (catalystTrackActionDTO != null ? !catalystTrackActionDTO.equals(that.catalystTrackActionDTO) : that.catalystTrackActionDTO != null) {
      return false;
    }
    //noinspection SimplifiableIfStatement
    return true;
  }

  @Override
  public int hashCode() {
    // Each term folds into result by multiplying by 31 in wrapping int arithmetic. With a base
    // hash of 0, only boundListener set and every other field null, the steps give 1, 31, 961,
    // 29791, then 923521, 28629151 and 887503681 after the title, delegate and DTO terms add 0.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // empty slot that always contributes zero
    result = 31 * result;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    // The delegate adds only 1 or 0, matching equals, which compares it by nullness alone.
    result = 31 * result + (delegate != null ? 1 : 0);
    result = 31 * result + (catalystTrackActionDTO != null ? catalystTrackActionDTO.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CouponItemsMoreButtonBindingModel_{"
        + "title=" + title
        + ", delegate=" + delegate
        + ", catalystTrackActionDTO=" + catalystTrackActionDTO
        + "}" + super.toString();
  }

  @Override
  public CouponItemsMoreButtonModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CouponItemsMoreButtonModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback transitionDef) {
    super.spanSizeOverride(transitionDef);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.coupon_items_more_button;
  }

    public CouponItemsMoreButtonModel setTitle(String title) {
    // onMutation is called before the field changes, so the base model can react to the change
    // while the old value is still in place.
    onMutation();
    this.title = title;
    return this;
  }

    public CouponItemsMoreButtonModel setDelegate(CouponView delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

    public CouponItemsMoreButtonModel setCatalystTrackActionDTO(CatalystTrackActionDTO catalystTrackActionDTO) {
    onMutation();
    this.catalystTrackActionDTO = catalystTrackActionDTO;
    return this;
  }

  /**
   * Passes all the numbers to the base id(Number...), which combines them into this model's single
   * id.
   */
  public CouponItemsMoreButtonModel setIds(Number...  attributeIds) {
    super.id(attributeIds);
    return this;
  }
}
