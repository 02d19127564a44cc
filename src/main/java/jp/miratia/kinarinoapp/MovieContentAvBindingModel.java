/*
 * Epoxy list model that puts a MovieContentAVPlayerModel and a Float aspect ratio into the
 * movie_content_av data-binding layout. Setters call onMutation before storing, and getPlayerModel
 * lets callers reach the player model this model holds. addTo registers the model with debug
 * validation, and the pre- and post-bind hooks check that its hashCode has not changed since then.
 * On a rebind, the player model is sent again only when it switches between null and non-null,
 * while the aspect ratio is also sent when its value differs. equals and hashCode follow the same
 * split.
 */
package jp.miratia.kinarinoapp;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.kinarinoapp.service.av.MovieContentAVPlayerModel;

public class MovieContentAvBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> 
 {

  /**
   * Tracked only as null or non-null: replacing one non-null player model with another changes
   * neither equals, hashCode nor the rebind diff, so the layout keeps the earlier instance.
   */
  private MovieContentAVPlayerModel playerModel;
  /**
   * Boxed so that null is a distinct state; compared with Float.equals, which compares bit
   * patterns, so 0.0f and -0.0f differ and NaN equals NaN.
   */
  private Float aspectRatio;
  /**
   * Invoked from handlePostBind once the layout variables are set; assigned through onBind.
   */
  private OnModelBoundListener<MovieContentAvBindingModel, DataBindingHolder> onModelBoundListener;
  private OnModelUnboundListener<MovieContentAvBindingModel, DataBindingHolder> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<MovieContentAvBindingModel, DataBindingHolder> onModelVisibilityStateChangedListener;

  /**
   * The id and spanSizeOverride overrides call the base model and return this as the subclass type
   * so setters can be chained.
   */
  @Override
  public MovieContentAvBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MovieContentAvBindingModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MovieContentAvBindingModel spanSizeOverride(@Nullable SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  /**
   * Returns the instance held by this model, which after a rebind with another non-null player
   * model may not be the one the layout holds.
   */
  public MovieContentAVPlayerModel getPlayerModel() {
    return playerModel;
  }

  public MovieContentAvBindingModel setPlayerModel(MovieContentAVPlayerModel playerModel) {
    // onMutation runs before each store so Epoxy can reject changes to a model already added to a
    // controller.
    onMutation();
    this.playerModel = playerModel;
    return this;
  }

  public MovieContentAvBindingModel setAspectRatio(Float aspectRatio) {
    onMutation();
    this.aspectRatio = aspectRatio;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // addWithDebugValidation, called after the base add, records the state that the validation
    // calls compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingHolder object,
      int position) {
    // Fails if a setter ran between addTo and this bind and the hashCode moved as a result.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding,
      final com.airbnb.epoxy.EpoxyModel<?> previouslyBoundModel) {
    // With no earlier model of this class to diff against, both variables are set through the
    // checking overload.
    if (!(previouslyBoundModel instanceof MovieContentAvBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }

    MovieContentAvBindingModel that = (MovieContentAvBindingModel) previouslyBoundModel;
     // Only a null/non-null switch sends the player model, matching equals.
     if ((playerModel == null) != (that.playerModel == null)) {
      dataBinding.setVariable(jp.miratia.kinarinoapp.BR.playerModel, playerModel);
    }
     // Example: a previous ratio of 1.5f and a new one of 1.5f send nothing, while 0.0f after
     // -0.0f is sent because Float.equals tells them apart.
     if ((aspectRatio == null) != (that.aspectRatio == null)) {
      dataBinding.setVariable(jp.miratia.kinarinoapp.BR.aspectRatio, aspectRatio);
    }
    else if (aspectRatio != null && !aspectRatio.equals(that.aspectRatio)) {
      dataBinding.setVariable(jp.miratia.kinarinoapp.BR.aspectRatio, aspectRatio);
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout lacks the variable; each failure throws, so a
    // mismatch shows on first bind.
    if (!dataBinding.setVariable(jp.miratia.kinarinoapp.BR.playerModel, playerModel)) {
      throw new IllegalStateException("The attribute playerModel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(jp.miratia.kinarinoapp.BR.aspectRatio, aspectRatio)) {
      throw new IllegalStateException("The attribute aspectRatio was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.movie_content_av;
  }

  /**
   * The listener counts in equals and hashCode only by presence.
   */
  public MovieContentAvBindingModel onBind(
      OnModelBoundListener<MovieContentAvBindingModel, DataBindingHolder> listener) {
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void handlePostBind(final DataBindingHolder object, int position) {
    // The listener runs before the hash check, so a listener that calls a setter here fails the
    // check.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public MovieContentAvBindingModel onUnbind(
      OnModelUnboundListener<MovieContentAvBindingModel, DataBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // The base class unbinds first, then the listener is notified.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final DataBindingHolder object) {
    // The visibility listener is notified before the base class handles the change.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public String toString() {
    return "MovieContentAvBindingModel_{"
        + "playerModel=" + playerModel
        + ", aspectRatio=" + aspectRatio
        + "}"
        + super.toString();
  }

  @Override
  public int hashCode() {
    // Example: base hash 0, no listeners, a non-null player model and a null ratio give 0 until
    // the player step, which yields 1, then 31*1+0 = 31.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    // extra factor with no field behind it
    result = 31 * result;
    result = 31 * result + (playerModel != null ? 1 : 0);
    result = 31 * result + (aspectRatio != null ? aspectRatio.hashCode() : 0);
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MovieContentAvBindingModel)) return false;
    if (!super.equals(o)) return false;
    MovieContentAvBindingModel that = (MovieContentAvBindingModel) o;
    // Listeners and the player model are compared by presence; the ratio uses Float.equals, with
    // two nulls counting as equal.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((playerModel == null) != (that.playerModel == null)) {
      return false;
    }
    if (aspectRatio != null ? !aspectRatio.equals(that.aspectRatio) : that.aspectRatio != null) {
      return false;
    }
    return true;
  }
}
