/*
 * Supplies one list item that binds two string values, a background color and an image URL, into
 * the salon_detail_header_feature_image data-binding layout through Epoxy. Callers chain
 * setBackgroundColor, setImageUrl and an id call, then addTo a controller, which captures the
 * state checked again before and after binding. A full bind sets both variables and throws if the
 * layout lacks either. A bind against a previous model of this class sets only the strings that
 * differ. Both strings count by value in rebind diffs, equals and hashCode, while the three
 * listeners count only by presence.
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

public class SalonDetailHeaderFeatureImageBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Each listener is optional and skipped when null; equals and hashCode look only at whether it
   * is set.
   */
  private OnModelBoundListener boundListener;
  private OnModelUnboundListener unboundListener;
  private OnModelVisibilityStateChangedListener visibilityStateChangedListener;
  /**
   * Compared by String.equals in the rebind diff and in equals, so the same text in a different
   * String object does not trigger a rebind.
   */
  private String backgroundColor;
  /**
   * Handled the same way as backgroundColor: compared by value, null-safe, in diffs, equals and
   * hashCode.
   */
  private String imageUrl;

  // Pushes backgroundColor and imageUrl into the layout's binding variables
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout has no backgroundColor variable, so that mismatch
    // fails on the first full bind.
    if (!dataBinding.setVariable(BR.backgroundColor, backgroundColor)) {
      throw new IllegalStateException("The attribute backgroundColor was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.imageUrl, imageUrl)) {
      throw new IllegalStateException("The attribute imageUrl was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // A previous model of another class has no fields to compare against, so everything goes
    // through the full setDataBindingVariables with its checks.
    if (!(previousModel instanceof SalonDetailHeaderFeatureImageBindingModel_)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    SalonDetailHeaderFeatureImageBindingModel_ that = (SalonDetailHeaderFeatureImageBindingModel_) previousModel;
    // Re-pushed when exactly one side is null or the texts differ; for example, a change from "a"
    // to "b" is pushed and a change from null to null is skipped. This path ignores setVariable's
    // result.
    if (backgroundColor != null ? !backgroundColor.equals(that.backgroundColor) : that.backgroundColor != null) {
        dataBinding.setVariable(BR.backgroundColor, backgroundColor);
    }
    // Independent of the check above, so a bind can push one string, both, or neither.
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
        dataBinding.setVariable(BR.imageUrl, imageUrl);
    }
  }

  // Suppress warnings in case properties aren't used in the method body
  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable", "RedundantCast"})
  @Override
  public void handlePostBind(Object holder, int position) {
    // The cast throws ClassCastException for a holder that is not a DataBindingHolder.
    // handlePreBind casts the same way.
    dispatchBound((DataBindingHolder) holder, position);
  }

  // Suppress warnings in case properties aren't used in the method body
  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable", "RedundantCast"})
  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object holder,
      int position) {
    // The pre-bind check fails if a setter ran after addTo.
    failIfChangedBeforeBind(viewHolder, (DataBindingHolder) holder, position);
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The base unbind runs before the listener is told.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  public SalonDetailHeaderFeatureImageBindingModel_ setBackgroundColor(String backgroundColor) {
    // The setters accept null and return this for chaining. onMutation() always runs before the field
    // changes.
    onMutation();
    this.backgroundColor = backgroundColor;
    return this;
  }

  /**
   * Called by handlePostBind: the listener runs first, then the check, so a setter called from
   * inside the listener is reported.
   */
  public void dispatchBound(DataBindingHolder holder,
      int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void failIfChangedBeforeBind(EpoxyViewHolder viewHolder, DataBindingHolder holder,
      int position) {
    // Position is passed only into the validation message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SalonDetailHeaderFeatureImageBindingModel_ id(long id) {
    // These id overrides return this class so that chains can continue with the setters.
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The model is registered first, then addWithDebugValidation captures its state for both
    // validation calls.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public SalonDetailHeaderFeatureImageBindingModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  public SalonDetailHeaderFeatureImageBindingModel_ ids(Number... ids) {
    // Every number goes to the base id(Number...), which derives one id from all of them.
    super.id(ids);
    return this;
  }

  public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int offsetTop, int offsetBottom, DataBindingHolder holder) {
    // Passed unchanged to the base class, with no listener involved.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, offsetTop, offsetBottom, holder);
  }

  public void dispatchVisibilityStateChanged(int visibilityState,
      DataBindingHolder holder) {
    if(visibilityStateChangedListener != null) {
      // The listener sees the new state before the base handler.
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public SalonDetailHeaderFeatureImageBindingModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public SalonDetailHeaderFeatureImageBindingModel_ setImageUrl(String imageUrl) {
    // Like setBackgroundColor, this calls onMutation first; a new URL changes hashCode, so a
    // change after addTo is caught by the checks.
    onMutation();
    this.imageUrl = imageUrl;
    return this;
  }

  // Layout resource id
  @Override
  protected int getDefaultLayout() {
    // The layout must declare both backgroundColor and imageUrl variables, or a full bind throws.
    return R.layout.salon_detail_header_feature_image;
  }

  @Override
  public String toString() {
    return "SalonDetailHeaderFeatureImageBindingModel_{"
        + "backgroundColor=" + backgroundColor
        + ", imageUrl=" + imageUrl
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SalonDetailHeaderFeatureImageBindingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SalonDetailHeaderFeatureImageBindingModel_ that = (SalonDetailHeaderFeatureImageBindingModel_) o;
    // Listeners are compared only by presence, so differing non-null listeners still compare
    // equal.
    if ((boundListener == null) != (that.boundListener == null)) {
        return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
        return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
        return false;
    }
    if (backgroundColor != null ? !backgroundColor.equals(that.backgroundColor) : that.backgroundColor != null) {
      return false;
    }
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds a term, with int overflow wrapping. With base hash h, no
    // listeners, a backgroundColor with hash c and a null imageUrl, the result is 31^6·h + 31·c.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result; // slot that adds no value
    result = 31 * result + (backgroundColor != null ? backgroundColor.hashCode() : 0);
    // Both strings add their real hashes, matching equals, which compares both by value.
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int offsetTop,
      int offsetBottom, DataBindingHolder holder) {
    // These overrides only hand off to the dispatch methods.
    dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, offsetTop, offsetBottom, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    dispatchVisibilityStateChanged(visibilityState, holder);
  }
}
