/*
 * Epoxy list model that binds two nullable strings, number and title, into the
 * movie_content_caption layout. Chained setters fill the fields before addTo records the model's
 * hashCode. On bind, both variables are pushed on a fresh view. When the view last showed a model
 * of this same type, only the fields that differ are pushed. The bind hooks throw if the hash
 * changed after addTo, and equals and hashCode combine both strings with the null-or-not state of
 * the three optional listeners.
 */
package jp.miratia.kinarinoapp;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class MovieContentCaptionModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<MovieContentCaptionModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<MovieContentCaptionModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<MovieContentCaptionModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;
  /**
   * Bound to BR.number. It is a String, so it is shown as given and not parsed.
   */
  private String number;
  private String title;

  public MovieContentCaptionModel() {
    super();
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // Each variable is checked in turn. If number is accepted but title is not declared by the
    // layout, number has already been set when the exception is thrown.
    if (!dataBinding.setVariable(BR.number,
        number)) {
      throw new IllegalStateException("The attribute number was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    // setVariable returns false when the layout lacks this variable, which is reported as an
    // IllegalStateException.
    if (!dataBinding.setVariable(BR.title,
        title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A view last bound by another model type may hold stale values for every variable, so all of
    // them are set.
    if (!(previousModel instanceof MovieContentCaptionModel)) {
      setDataBindingVariables(binding);
      return;
    }
    MovieContentCaptionModel that = (MovieContentCaptionModel) previousModel;
    // Each field is compared on its own. If only title changed, for example, number is left
    // untouched and only BR.title is set.
    if (number != null ? !number.equals(that.number) : that.number != null) {
      binding.setVariable(BR.number, number);
    }
    // The same null-safe check is used for title: null against null is no change, while null
    // against "x" is a change.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      binding.setVariable(BR.title, title);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
      super.unbind(object);
      // Runs after the base class has unbound the data binding.
      if (unboundListener != null) {
          unboundListener.onModelUnbound(this, object);
      }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Detects changes made between addTo and this bind by comparing hashCodes.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (boundListener != null) {
      // The listener gets this model, the holder and the adapter position.
      boundListener.onModelBound(this, object, position);
    }
    // Checked again after the listener, which catches changes the listener itself makes.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.movie_content_caption;
  }

  @Override
  public MovieContentCaptionModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MovieContentCaptionModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Captures the hashCode used as the baseline by the bind hooks.
    addWithDebugValidation(controller);
  }

  public MovieContentCaptionModel ids(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MovieContentCaptionModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public MovieContentCaptionModel number(@Nullable String number) {
    // onMutation blocks changes after the model has been added to a controller; call both setters
    // before addTo.
    onMutation();
    this.number = number;
    return this;
  }

  public MovieContentCaptionModel title(@Nullable String title) {
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
            object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
      if (visibilityStateChangedListener != null) {
          visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
      }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public String toString() {
    return "MovieContentCaptionBindingModel_{"
        + "number=" + number
        + ", title=" + title
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MovieContentCaptionModel)) return false;
    if (!super.equals(o)) return false;
    MovieContentCaptionModel that = (MovieContentCaptionModel) o;
    // Only the presence of each listener counts, not its identity.
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    // Both strings compare by value with null-safe checks; a difference in either one makes the
    // models unequal and leads Epoxy to rebind.
    if (number != null ? !number.equals(that.number) : that.number != null) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityStateChangedListener != null ? 1 : 0);
    _result = 31 * _result;
    // Fields are folded in order, number then title, each step multiplying by 31. Swapping the two
    // values therefore usually changes the hash, for example number "1" with title "2" against
    // number "2" with title "1".
    _result = 31 * _result + (number != null ? number.hashCode() : 0);
    _result = 31 * _result + (title != null ? title.hashCode() : 0);
    return _result;
  }
}
