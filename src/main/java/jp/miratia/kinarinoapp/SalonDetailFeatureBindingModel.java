/*
 * Represents one salon-feature row for an Epoxy controller. It carries seven values for the
 * salon_detail_feature layout: background colour, colour type, feature content, content listener,
 * bookmark view state, bookmark icon colour id and additional magazine info. It writes them into
 * the layout's data-binding variables when the row is bound. Callers configure it through chained
 * setters that return the model and then add it with addTo; the pre- and post-bind checks then
 * compare its state with the state recorded at that moment. Rebinding from an earlier model of the
 * same class sets only the variables whose values differ. equals and hashCode use the same fields,
 * in the same order, with the listeners and the delegate judged only by whether they are set.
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
import jp.miratia.dto.magazine.SalonDTO;
import jp.miratia.dto.magazine.SalonMagazineAdditionalInfo;
import jp.miratia.kinarinoapp.view.salon.detail.SalonContentListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class SalonDetailFeatureBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder> {
  private OnModelBoundListener<SalonDetailFeatureBindingModel, DataBindingHolder> boundListener;

  private OnModelUnboundListener<SalonDetailFeatureBindingModel, DataBindingHolder> unbindListener;

  private OnModelVisibilityStateChangedListener<SalonDetailFeatureBindingModel, DataBindingHolder> visibilityStateChangedListener;

  private String backgroundColor;

  private SalonDTO.ColorType colorType;

  private SalonDTO.SalonObject.Content.SalonFeature salonFeature;

  private SalonContentListener delegate;

  private BookmarkViewState bookmarkViewState;

  /**
   * Boxed, so null is a state distinct from every id, and comparison uses Integer.equals by value,
   * not identity.
   */
  private Integer bookmarkIconColorId;

  private SalonMagazineAdditionalInfo additionalInfo;

  /**
   * All seven variables are set in order, and each one the layout lacks raises an
   * IllegalStateException. An exception stops the method, so the variables after it stay unset for
   * that bind.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    if (!binding.setVariable(BR.backgroundColor, backgroundColor)) {
      throw new IllegalStateException("The attribute backgroundColor was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.colorType, colorType)) {
      throw new IllegalStateException("The attribute colorType was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.salonFeature, salonFeature)) {
      throw new IllegalStateException("The attribute salonFeature was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.bookmarkViewState, bookmarkViewState)) {
      throw new IllegalStateException("The attribute bookmarkViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.bookmarkIconColorId, bookmarkIconColorId)) {
      throw new IllegalStateException("The attribute bookmarkIconColorId was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.additionalInfo, additionalInfo)) {
      throw new IllegalStateException("The attribute additionalInfo was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Only variables that differ from the previously bound model are set again
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previouslyBoundModel) {
    // Without a previous model of this class there is nothing to diff against, so the full bind
    // runs.
    if (!(previouslyBoundModel instanceof SalonDetailFeatureBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    SalonDetailFeatureBindingModel that = (SalonDetailFeatureBindingModel) previouslyBoundModel;
    // Null-safe comparison: the variable is written when only one side is null or when the values
    // are not equal; two nulls count as unchanged.
    if (backgroundColor != null ? !backgroundColor.equals(that.backgroundColor) : that.backgroundColor != null) {
      binding.setVariable(BR.backgroundColor, backgroundColor);
    }
    if (colorType != null ? !colorType.equals(that.colorType) : that.colorType != null) {
      binding.setVariable(BR.colorType, colorType);
    }
    if (salonFeature != null ? !salonFeature.equals(that.salonFeature) : that.salonFeature != null) {
      binding.setVariable(BR.salonFeature, salonFeature);
    }
    // The delegate is compared only by nullness, so a different non-null listener instance is not
    // written to the binding here.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
    if (bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
      binding.setVariable(BR.bookmarkViewState, bookmarkViewState);
    }
    // Integer.equals compares values, so two boxed ids holding the same number do not trigger a
    // rebind.
    if (bookmarkIconColorId != null ? !bookmarkIconColorId.equals(that.bookmarkIconColorId) : that.bookmarkIconColorId != null) {
      binding.setVariable(BR.bookmarkIconColorId, bookmarkIconColorId);
    }
    if (additionalInfo != null ? !additionalInfo.equals(that.additionalInfo) : that.additionalInfo != null) {
      binding.setVariable(BR.additionalInfo, additionalInfo);
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingHolder dataBinding,
      final int position) {
    // Runs before the layout is bound. Any setter call between addTo and this bind changes the
    // state the check compares, and that is reported with this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingHolder object, final int position) {
    // The listener runs before the final check, so a model changed inside the listener is caught.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo must run first; addWithDebugValidation then records the state the bind checks
    // use.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // Base unbind first, then the optional listener with the same holder.
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    // The listener hears of the new state before the base class processes it.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder object) {
    // Visibility percentages are passed straight to the base class; no listener is called for
    // them.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public SalonDetailFeatureBindingModel additionalInfo(
      SalonMagazineAdditionalInfo additionalInfo) {
    // onMutation runs before the write so a change after the model was added can be flagged by the
    // base model; the method returns this so that calls can be chained.
    onMutation();
    this.additionalInfo = additionalInfo;
    return this;
  }

  public SalonDetailFeatureBindingModel backgroundColor(String backgroundColor) {
    onMutation();
    this.backgroundColor = backgroundColor;
    return this;
  }

  public SalonDetailFeatureBindingModel bookmarkIconColorId(Integer bookmarkIconColorId) {
    onMutation();
    this.bookmarkIconColorId = bookmarkIconColorId;
    return this;
  }

  public SalonDetailFeatureBindingModel bookmarkViewState(BookmarkViewState bookmarkViewState) {
    onMutation();
    this.bookmarkViewState = bookmarkViewState;
    return this;
  }

  public SalonDetailFeatureBindingModel colorType(SalonDTO.ColorType colorType) {
    onMutation();
    this.colorType = colorType;
    return this;
  }

  /**
   * Stored for binding, but only its nullness takes part in equals, hashCode and the partial
   * rebind.
   */
  public SalonDetailFeatureBindingModel delegate(SalonContentListener delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public SalonDetailFeatureBindingModel salonFeature(
      SalonDTO.SalonObject.Content.SalonFeature salonFeature) {
    onMutation();
    this.salonFeature = salonFeature;
    return this;
  }

  @Override
  public SalonDetailFeatureBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SalonDetailFeatureBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SalonDetailFeatureBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Every BR id set above must be declared as a variable in this layout, or the full bind
    // throws.
    return R.layout.salon_detail_feature;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SalonDetailFeatureBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SalonDetailFeatureBindingModel that = (SalonDetailFeatureBindingModel) o;
    // Listeners compare only by nullness, so two models with different non-null listeners can
    // still be equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if (backgroundColor != null ? !backgroundColor.equals(that.backgroundColor) : that.backgroundColor != null) {
      return false;
    }
    if (colorType != null ? !colorType.equals(that.colorType) : that.colorType != null) {
      return false;
    }
    if (salonFeature != null ? !salonFeature.equals(that.salonFeature) : that.salonFeature != null) {
      return false;
    }
    // As in the partial rebind, the delegate counts only as set or unset.
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    if (bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
      return false;
    }
    if (bookmarkIconColorId != null ? !bookmarkIconColorId.equals(that.bookmarkIconColorId) : that.bookmarkIconColorId != null) {
      return false;
    }
    if (additionalInfo != null ? !additionalInfo.equals(that.additionalInfo) : that.additionalInfo != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The hash mixes the same fields as equals, in the same order, so equal models hash alike; for
    // example, with super.hashCode() = 2 and only visibilityStateChangedListener set, the steps
    // give 62, 1922 and then 59583.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // empty slot that always adds 0
    result = 31 * result;
    result = 31 * result + (backgroundColor != null ? backgroundColor.hashCode() : 0);
    result = 31 * result + (colorType != null ? colorType.hashCode() : 0);
    result = 31 * result + (salonFeature != null ? salonFeature.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    result = 31 * result + (bookmarkViewState != null ? bookmarkViewState.hashCode() : 0);
    result = 31 * result + (bookmarkIconColorId != null ? bookmarkIconColorId.hashCode() : 0);
    result = 31 * result + (additionalInfo != null ? additionalInfo.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The fields are printed in declaration order, followed by the base model's own toString.
    return "SalonDetailFeatureBindingModel_{" +
        "backgroundColor=" + backgroundColor +
        ", colorType=" + colorType +
        ", salonFeature=" + salonFeature +
        ", delegate=" + delegate +
        ", bookmarkViewState=" + bookmarkViewState +
        ", bookmarkIconColorId=" + bookmarkIconColorId +
        ", additionalInfo=" + additionalInfo +
        "}" + super.toString();
  }
}
