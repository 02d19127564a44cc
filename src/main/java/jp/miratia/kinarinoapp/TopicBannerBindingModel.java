/*
 * Describes a topic banner item for an Epoxy list, rendered from the topic_banner layout through
 * data binding. Six values, namely the banner DTO, an analytics parameter map, a catalyst, a
 * margin and a corner radius in dp, and a delegate, are set through chained setters guarded by
 * onMutation and passed to the layout as binding variables. Adding the model to a controller
 * records its state, which is checked again before and after each bind, so the values must not
 * change in between. equals and hashCode compare everything by value except the delegate and the
 * three listeners, which count only as present or absent, and the same rule picks which variables
 * are re-sent when a view moves from one banner model to the next.
 */
package jp.miratia.kinarinoapp;

import java.util.Map;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import banner.TopicBannerDelegate;
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.topic.TopicBannerDTO;

/**
 * トピックバナー
 */
public class TopicBannerBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>
 {
  /**
   * Optional hook run after bind and before the post-bind check; only its presence counts in
   * equals and hashCode.
   */
  private OnModelBoundListener<TopicBannerBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  /**
   * Optional hook called after the base unbind; compared by nullness only.
   */
  private OnModelUnboundListener<TopicBannerBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  /**
   * Optional hook given visibility-state changes before the base class sees them.
   */
  private OnModelVisibilityStateChangedListener<TopicBannerBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;

  /**
   * Sent to the layout under the variable name dto, not banner; compared with
   * TopicBannerDTO.equals.
   */
  private TopicBannerDTO banner;

  /**
   * Raw Map compared with Map.equals, so a new map with the same entries counts as unchanged and
   * is not re-sent; under the Map contract its hash is the sum of entry hashes, so insertion order
   * does not matter.
   */
  private Map analyticsParameters;

  /**
   * Bound to the catalyst variable and compared by value.
   */
  private CatalystTrackActionDTO catalyst;

  /**
   * Boxed, so null is a state distinct from 0: changing null to 0 counts as a change and is
   * re-sent; Integer.hashCode is the value itself, so 8 adds 8 at its step.
   */
  private Integer marginDp;

  /**
   * Only whether it is null takes part in equality, hashing and the rebind diff, so one non-null
   * delegate can replace another without the model changing.
   */
  private TopicBannerDelegate delegate;

  /**
   * Same rules as marginDp: compared by Integer value, with null different from 0.
   */
  private Integer cornerRadiusDp;

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo attaches the model first; addWithDebugValidation then records the state the
    // bind-time checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    // Fails with this message if any field read by hashCode changed after the model was added,
    // such as setMarginDp called late.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // A local copy keeps the null check and the call on one reference.
    OnModelBoundListener<TopicBannerBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    // Placed after the listener so mutations made inside the listener are caught as well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    OnModelVisibilityStateChangedListener<TopicBannerBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = visibilityStateListener;
    if (listener != null) {
      // The listener runs before the base visibility handling.
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);

  }

  /**
   * dto
   */
  public TopicBannerBindingModel setBanner(TopicBannerDTO banner) {
    // onMutation runs before the write so Epoxy can reject changes to a model already added to a
    // controller while the old value is still in place.
    onMutation();
    this.banner = banner;
    return this;
  }

  /**
   * analyticsParameters
   */
  public TopicBannerBindingModel setAnalyticsParameters(Map analyticsParameters) {
    // The map is stored as given, not copied, so later changes to it made through another
    // reference alter this model too.
    onMutation();
    this.analyticsParameters = analyticsParameters;
    return this;
  }

  /**
   * catalyst
   */
  public TopicBannerBindingModel setCatalyst(CatalystTrackActionDTO catalyst) {
    onMutation();
    this.catalyst = catalyst;
    return this;
  }

  /**
   * marginDp
   */
  public TopicBannerBindingModel setMarginDp(Integer marginDp) {
    // Same guard and chaining as the other setters; null is accepted and is bound as null.
    onMutation();
    this.marginDp = marginDp;
    return this;
  }

  /**
   * delegate
   */
  public TopicBannerBindingModel setDelegate(TopicBannerDelegate delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  /**
   * cornerRadiusDp
   */
  public TopicBannerBindingModel setCornerRadiusDp(Integer cornerRadiusDp) {
    onMutation();
    this.cornerRadiusDp = cornerRadiusDp;
    return this;
  }

  /**
   * Default layout for this model; it must declare all six variables set in
   * setDataBindingVariables.
   */
  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.topic_banner;
  }

  @Override
  public TopicBannerBindingModel id(long id) {
    // The id overloads only narrow the return type so calls can chain into the banner setters.
    super.id(id);
    return this;
  }

  @Override
  public TopicBannerBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TopicBannerBindingModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TopicBannerBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is notified after the base unbind completes.
    super.unbind(holder);
    OnModelUnboundListener<TopicBannerBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = unboundListener;
    if (listener != null) {
      listener.onModelUnbound(this, holder);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof excludes null and other model types before the cast.
    if (!(o instanceof TopicBannerBindingModel)) {
      return false;
    }
    // State held by the base model, such as the id, must match first.
    if (!super.equals(o)) {
      return false;
    }
    TopicBannerBindingModel that = (TopicBannerBindingModel) o;

    // Listener checks accept any two set instances; only presence has to agree.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    java.lang.Object  bannerObject = banner;
    if (bannerObject != null ? !banner.equals(that.banner) : that.banner != null) {
      return false;
    }
    java.lang.Object  analyticsParametersObject = analyticsParameters;
    // Map.equals compares entries, so two separately built maps with equal keys and values pass.
    if (analyticsParametersObject != null ? !analyticsParameters.equals(that.analyticsParameters) : that.analyticsParameters != null) {
      return false;
    }
    java.lang.Object  catalystObject = catalyst;
    if (catalystObject != null ? !catalyst.equals(that.catalyst) : that.catalyst != null) {
      return false;
    }
    java.lang.Object  marginDpObject = marginDp;
    if (marginDpObject != null ? !marginDp.equals(that.marginDp) : that.marginDp != null) {
      return false;
    }
    // Delegates pass whenever both are set or both are absent.
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    java.lang.Object  cornerRadiusDpObject = cornerRadiusDp;
    if (cornerRadiusDpObject != null ? !cornerRadiusDp.equals(that.cornerRadiusDp) : that.cornerRadiusDp != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the same fields as equals in the same order with multiplier 31, so equal models hash
    // alike; value fields add their own hash or 0 when null, and the delegate and listeners add 1
    // or 0.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    // slot that always contributes zero
    result = 31 * result;
    result = 31 * result + (banner != null ? banner.hashCode() : 0);
    result = 31 * result + (analyticsParameters != null ? analyticsParameters.hashCode() : 0);
    result = 31 * result + (catalyst != null ? catalyst.hashCode() : 0);
    result = 31 * result + (marginDp != null ? marginDp.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    result = 31 * result + (cornerRadiusDp != null ? cornerRadiusDp.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Labels use the binding variable names, so the banner appears as dto.
    return "TopicBannerBindingModel_{"
        + "dto=" + banner
        + ", analyticsParameters=" + analyticsParameters
        + ", catalyst=" + catalyst
        + ", marginDp=" + marginDp
        + ", delegate=" + delegate
        + ", cornerRadiusDp=" + cornerRadiusDp
        + "}"
        + super.toString();
  }


  // data binding variable ids: dto 54, analyticsParameters 6, catalyst 28, marginDp 101,
  // delegate 51, cornerRadiusDp 44
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout lacks a variable with that id; the exception names
    // the missing attribute instead of leaving the banner blank.
    if (!binding.setVariable(54, banner)) {
      throw new java.lang.IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data "
          + "variable of that name was not found in the layout.");

    }
    // The remaining ids come from BR while the dto id is a literal; each must match a variable in
    // topic_banner.
    if (!binding.setVariable(BR.analyticsParameters, analyticsParameters)) {
      throw new java.lang.IllegalStateException("The attribute analyticsParameters was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data "
          + "variable of that name was not found in the layout.");

    }
    if (!binding.setVariable(BR.catalyst, catalyst)) {
      throw new java.lang.IllegalStateException("The attribute catalyst was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data "
          + "variable of that name was not found in the layout.");

    }
    if (!binding.setVariable(BR.marginDp, marginDp)) {
      throw new java.lang.IllegalStateException("The attribute marginDp was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data "
          + "variable of that name was not found in the layout.");

    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new java.lang.IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data "
          + "variable of that name was not found in the layout.");

    }
    if (!binding.setVariable(BR.cornerRadiusDp, cornerRadiusDp)) {
      throw new java.lang.IllegalStateException("The attribute cornerRadiusDp was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data "
          + "variable of that name was not found in the layout.");

    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // With no previous banner model to compare against, all six variables are set in full, with
    // the missing-variable checks.
    if (!(previousModel instanceof TopicBannerBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }

    TopicBannerBindingModel that = (TopicBannerBindingModel) previousModel;
    java.lang.Object  bannerObject = banner;

    // Re-sent only when the banner differs by equals or by null-ness; setVariable results are not
    // checked on this diff path.
    if (bannerObject != null ? !banner.equals(that.banner) : that.banner != null) {
      binding.setVariable(54, this.banner);

    }
    java.lang.Object  analyticsParametersObject = analyticsParameters;

    // Because comparison is by entries, a rebuilt but equal map does not trigger a rebind.
    if (analyticsParametersObject != null ? !analyticsParameters.equals(that.analyticsParameters) : that.analyticsParameters != null) {
      binding.setVariable(BR.analyticsParameters, this.analyticsParameters);

    }
    java.lang.Object  catalystObject = catalyst;

    if (catalystObject != null ? !catalyst.equals(that.catalyst) : that.catalyst != null) {
      binding.setVariable(BR.catalyst, this.catalyst);

    }
    java.lang.Object  marginDpObject = marginDp;

    // A change from 8 to 12, or from null to 0, re-sends the margin; 8 to 8 does not.
    if (marginDpObject != null ? !marginDp.equals(that.marginDp) : that.marginDp != null) {
      binding.setVariable(BR.marginDp, this.marginDp);

    }

    // The delegate is re-sent only on a switch between null and non-null.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, this.delegate);

    }
    java.lang.Object  cornerRadiusDpObject = cornerRadiusDp;

    // Same value rule as marginDp, so only a changed radius or a change in null-ness is pushed.
    if (cornerRadiusDpObject != null ? !cornerRadiusDp.equals(that.cornerRadiusDp) : that.cornerRadiusDp != null) {
      binding.setVariable(BR.cornerRadiusDp, this.cornerRadiusDp);

    }
  }
}
