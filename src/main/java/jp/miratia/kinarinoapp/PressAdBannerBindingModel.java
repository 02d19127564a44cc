/*
 * Describes one ad-banner row in an Epoxy list, shown through the press_ad_banner layout. Callers
 * fill it with the chained setters setAdBanner and setPressDelegate, and each setter calls
 * onMutation first. On bind, Epoxy either pushes both values into the layout's data binding
 * variables, or, when the view last held another model of this class, re-sets only the values that
 * differ. equals and hashCode feed Epoxy's diffing and follow the same rules as the partial
 * rebind: the banner is compared by value, and the delegate and the three listeners only by
 * whether they are null. The bind hooks check that the model was not changed after it was added to
 * a controller.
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
import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

/**
 * Epoxy data binding model that binds {@code dto} and {@code delegate} to its layout.
 */
public class PressAdBannerBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Optional callbacks for bind, unbind and visibility-state changes. equals and hashCode count
   * each one only as present or absent, so swapping one non-null listener for another leaves the
   * model equal.
   */
  private OnModelBoundListener<PressAdBannerBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<PressAdBannerBindingModel, DataBindingEpoxyModel.DataBindingHolder> unbindListener;
  private OnModelVisibilityStateChangedListener<PressAdBannerBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  /**
   * Bound to the layout variable keyed 54, which the full bind's error message calls dto. It is
   * compared by equals, so a new banner equal to the old one causes no rebind.
   */
  private PressDetailDTO.AdBanner adBanner;
  /**
   * Compared only by null-ness in equals, hashCode and partial rebinds, never by identity or
   * value.
   */
  private PressDelegate pressDelegate;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    visibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    visibilityStateChanged(visibilityState, object);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout has no variable for that key. The full bind throws
    // in that case instead of leaving the view silently unbound.
    if (!dataBinding.setVariable(54, this.adBanner)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but "
                  + "a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(51, this.pressDelegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but "
                  + "a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // A previous model of another class, or null, gives nothing to compare against. Every variable
    // then goes through the full bind, which also runs its missing-variable checks.
    if (!(previousModel instanceof PressAdBannerBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    PressAdBannerBindingModel that = (PressAdBannerBindingModel) previousModel;
    // Null-safe change test. An old null banner with a new non-null one, or two non-equal banners,
    // re-sets the variable; two nulls or two equal banners skip it. Unlike the full bind, this
    // call does not check setVariable's result.
    if ((this.adBanner != null ? !this.adBanner.equals(that.adBanner) : that.adBanner != null)) {
      dataBinding.setVariable(54, this.adBanner);

    }

    // The delegate is re-set only when it switches between null and non-null, which matches how
    // equals treats it.
    if ((this.pressDelegate == null) != (that.pressDelegate == null)) {
      dataBinding.setVariable(51, this.pressDelegate);
    }

  }

  @Override
  public void handlePostBind(Object object, int position) {
    // Epoxy passes the holder as Object, so this cast relies on the holder type this model
    // declares.
    bindModel((DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, Object object, int position) {
    // Runs before the view is bound. It only checks that the model is unchanged since it was
    // added.
    bindModelChanged(epoxyHolder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
  }

  public PressAdBannerBindingModel setPressDelegate(jp.miratia.kinarinoapp.view.press.PressDelegate pressDelegate) {
    // onMutation runs before the write so that Epoxy can reject a change to a model already added
    // to a controller.
    onMutation();
    this.pressDelegate = pressDelegate;
    return this;
  }

  public PressAdBannerBindingModel setAdBanner(jp.miratia.dto.pressdetail.PressDetailDTO.AdBanner adBanner) {
    onMutation();
    this.adBanner = adBanner;
    return this;
  }

  /**
   * The listener runs first and the state check second, so a listener that changes the model fails
   * with the "during the bind call" message.
   */
  public void bindModel(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PressAdBannerBindingModel)) {
      return false;
    }
    // Only instances of this class can be equal, and super.equals covers the base-model state
    // before the fields here are compared.
    if (!super.equals(o)) {
      return false;
    }
    PressAdBannerBindingModel that = (PressAdBannerBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // Null-safe value comparison. For example, two models whose banners are both null pass this
    // check.
    if ((adBanner != null ? !adBanner.equals(that.adBanner) : that.adBanner != null)) {
      return false;
    }
    if ((pressDelegate == null) != (that.pressDelegate == null)) {
      return false;
    }
    return true;
  }

  public void bindModelChanged(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // super.addTo registers the model first, and Epoxy's debug checks for the add run afterwards.
    addWithDebugValidation(controller);
  }

  @Override
  public PressAdBannerBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PressAdBannerBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public int hashCode() {
    // Fields are folded in the same order equals checks them, multiplying by 31 at each step. For
    // example, with only boundListener set, the four listener slots give 923521·h + 29791, where h
    // is super's hash, before the banner and delegate are folded in.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // slot that always adds 0
    result = 31 * result;
    result = 31 * result + (adBanner != null ? adBanner.hashCode() : 0);
    // The delegate adds 1 or 0, which stays consistent with equals comparing it only by null-ness.
    result = 31 * result + (pressDelegate != null ? 1 : 0);
    return result;
  }

  public void visibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
       int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    // Visibility-percentage changes go straight to the base class, and no listener is involved.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public void visibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    // The listener sees the new state before the base class handles it.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PressAdBannerBindingModel spanSizeOverride(
          EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.press_ad_banner;
  }

  @Override
  public String toString() {
    // The labels dto and delegate are the layout variable names used in the bind errors, not the
    // field names.
    return "PressAdBannerBindingModel_{"
        + "dto=" + adBanner
        + ", delegate=" + pressDelegate
        + "}"
     + super.toString();
  }
}
