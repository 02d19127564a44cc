/*
 * Backs one Epoxy list row that inflates salon_detail_section_header_av and binds a video URL
 * string and an AVPlayerModel. Bind and unbind listeners can be attached through onBind and
 * onUnbind, which run from handlePostBind and unbind. On rebind, the URL is compared by equals,
 * while the player model counts only by whether it is null. equals and hashCode apply the same
 * rules. Every setter, including the listener setters, calls onMutation, and both bind hooks check
 * that nothing changed after addTo.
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
import jp.miratia.kinarinoapp.service.av.AVPlayerModel;

public class SalonDetailSectionHeaderAvBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder> {
  /**
   * Listeners count in equals and hashCode only by presence, so replacing one bound listener with
   * another leaves the model equal.
   */
  private OnModelBoundListener<SalonDetailSectionHeaderAvBindingModel, DataBindingHolder> onModelBoundListener_Epoxy;

  private OnModelUnboundListener<SalonDetailSectionHeaderAvBindingModel, DataBindingHolder> onModelUnboundListener_Epoxy;

  private OnModelVisibilityStateChangedListener<SalonDetailSectionHeaderAvBindingModel, DataBindingHolder> onModelVisibilityStateChangedListener_Epoxy;

  private String videoUrl;

  /**
   * Only whether this is null counts in equals, hashCode and the partial rebind, so a different
   * non-null player alone neither changes equality nor rewrites the variable.
   */
  private AVPlayerModel playerModel;

  public SalonDetailSectionHeaderAvBindingModel() {
    super();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleWidth,
      int visibleHeight, DataBindingHolder object) {
    // Only forwards to the base class.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleWidth, visibleHeight, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    // The listener is told before the base class records the state.
    if (onModelVisibilityStateChangedListener_Epoxy != null) {
      onModelVisibilityStateChangedListener_Epoxy.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // A false return means the layout lacks that variable. videoUrl is checked first, so a missing
    // videoUrl variable throws before playerModel is set.
    if (!dataBinding.setVariable(BR.videoUrl, videoUrl)) {
      throw new IllegalStateException("The attribute videoUrl was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.playerModel, playerModel)) {
      throw new IllegalStateException("The attribute playerModel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // With no previous model of this class to compare, the checked full path writes both
    // variables.
    if (!(previousModel instanceof SalonDetailSectionHeaderAvBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    SalonDetailSectionHeaderAvBindingModel that = (SalonDetailSectionHeaderAvBindingModel) previousModel;
    // Example: the same URL text skips the write, and a new URL or null writes it. Unlike the full
    // path, false returns are ignored here.
    if (!(this.videoUrl != null ? this.videoUrl.equals(that.videoUrl) : that.videoUrl == null)) {
      dataBinding.setVariable(BR.videoUrl, this.videoUrl);
    }
    // Player null to non-null, or the reverse, rewrites it. Non-null to another non-null does not.
    if ((this.playerModel == null) != (that.playerModel == null)) {
      dataBinding.setVariable(BR.playerModel, this.playerModel);
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
    // Throws if the URL, player or a listener was changed after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingHolder object, int position) {
    // The listener runs first, so a listener that mutates the model still fails the check after
    // it.
    if (onModelBoundListener_Epoxy != null) {
      onModelBoundListener_Epoxy.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SalonDetailSectionHeaderAvBindingModel)) {
      return false;
    }
    // Base-class state such as the id must match first.
    if (!super.equals(o)) {
      return false;
    }
    SalonDetailSectionHeaderAvBindingModel that = (SalonDetailSectionHeaderAvBindingModel) o;
    if ((onModelBoundListener_Epoxy == null) != (that.onModelBoundListener_Epoxy == null)) {
      return false;
    }
    if ((onModelUnboundListener_Epoxy == null) != (that.onModelUnboundListener_Epoxy == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_Epoxy == null) != (that.onModelVisibilityStateChangedListener_Epoxy == null)) {
      return false;
    }
    if (videoUrl != null ? !videoUrl.equals(that.videoUrl) : that.videoUrl != null) {
      return false;
    }
    // Presence-only, matching the partial rebind.
    if ((playerModel == null) != (that.playerModel == null)) {
      return false;
    }
    return true;
  }

  @Override
  protected int getDefaultLayout() {
    // This layout must declare videoUrl and playerModel variables, or the full bind throws.
    return R.layout.salon_detail_section_header_av;
  }

  @Override
  public int hashCode() {
    // Listener and player slots add 1 or 0, and videoUrl adds its String hash. This keeps equal
    // models at equal hashes.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_Epoxy != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_Epoxy != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_Epoxy != null ? 1 : 0);
    // slot that always contributes zero
    result = 31 * result;
    result = 31 * result + (videoUrl != null ? videoUrl.hashCode() : 0);
    result = 31 * result + (playerModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners are left out. playerModel prints through its own toString, and the base-class text
    // follows.
    return "SalonDetailSectionHeaderAvBindingModel_{" + "videoUrl=" + videoUrl + ", playerModel=" + playerModel + "}" + super.toString();
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // Base cleanup runs before the unbind listener.
    super.unbind(object);
    if (onModelUnboundListener_Epoxy != null) {
      onModelUnboundListener_Epoxy.onModelUnbound(this, object);
    }
  }

  /**
   * A listener that will be called when this model is bound to a view.
   */
  public SalonDetailSectionHeaderAvBindingModel onBind(
      OnModelBoundListener<SalonDetailSectionHeaderAvBindingModel, DataBindingHolder> listener) {
    // Setting a listener counts as a mutation, so it must happen before addTo.
    onMutation();
    this.onModelBoundListener_Epoxy = listener;
    return this;
  }

  /**
   * A listener that will be called when this model is unbound from a view.
   */
  public SalonDetailSectionHeaderAvBindingModel onUnbind(
      OnModelUnboundListener<SalonDetailSectionHeaderAvBindingModel, DataBindingHolder> listener) {
    // Like onBind, the change goes through the mutation check first.
    onMutation();
    this.onModelUnboundListener_Epoxy = listener;
    return this;
  }

  @Override
  public SalonDetailSectionHeaderAvBindingModel id(long id) {
    // Returns this type so the rest of the chain can follow.
    super.id(id);
    return this;
  }

  @Override
  public SalonDetailSectionHeaderAvBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public SalonDetailSectionHeaderAvBindingModel ids(Number... ids) {
    // The base class folds the numbers into one id.
    super.id(ids);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state at the moment of adding, for the later bind checks.
    addWithDebugValidation(controller);
  }

  public SalonDetailSectionHeaderAvBindingModel videoUrl(String videoUrl) {
    // The mutation check runs before the URL changes.
    onMutation();
    this.videoUrl = videoUrl;
    return this;
  }

  public SalonDetailSectionHeaderAvBindingModel playerModel(AVPlayerModel playerModel) {
    // The mutation check runs first. Only a change between null and non-null shows in equality.
    onMutation();
    this.playerModel = playerModel;
    return this;
  }

  @Override
  public SalonDetailSectionHeaderAvBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback builderCallback) {
    // Returns this type to keep the chain going.
    super.spanSizeOverride(builderCallback);
    return this;
  }
}
