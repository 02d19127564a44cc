/*
 * Epoxy list model that binds a teacher entry of MovieContentDetailDTO, a raw List of texts, a
 * TextLinkDelegate and a MovieContentView into the movie_content_teacher data-binding layout. The
 * chained setters call onMutation before each write. After addTo, the model's hashCode is checked
 * before and after each bind, so fields must not change while the model is in a controller. On a
 * rebind against an earlier model of this class, only changed variables are pushed. Otherwise all
 * four are set, and a layout lacking any of them throws. equals and hashCode share the same field
 * tests and order.
 */
package jp.miratia.kinarinoapp;

import java.util.List;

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

import jp.miratia.dto.moviecontent.MovieContentDetailDTO;
import jp.miratia.kinarinoapp.view.moviecontent.MovieContentView;
import app.link.TextLinkDelegate;

public class MovieContentTeacherBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder> {
  /**
   * Listener fields are read by handlePostBind, unbind and onVisibilityStateChanged. They count in
   * equals and hashCode only as set or not set.
   */
  private OnModelBoundListener<MovieContentTeacherBindingModel, DataBindingHolder> boundListener;
  private OnModelUnboundListener<MovieContentTeacherBindingModel, DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<MovieContentTeacherBindingModel, DataBindingHolder> visibilityListener;
  private MovieContentDetailDTO.Teacher dto;
  /**
   * A raw List, so its element type is unchecked. It is compared and hashed through List.equals
   * and List.hashCode, which walk every element in order.
   */
  private List texts;
  private TextLinkDelegate delegate;
  private MovieContentView movieContentDetailViewDelegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
    // Variables are set in the order dto, texts, delegate, movieContentDetailViewDelegate. The
    // first one the layout does not declare throws, and the ones after it stay unset.
    if(!viewDataBinding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if(!viewDataBinding.setVariable(BR.texts, texts)) {
      throw new IllegalStateException("The attribute texts was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if(!viewDataBinding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if(!viewDataBinding.setVariable(BR.movieContentDetailViewDelegate, movieContentDetailViewDelegate)) {
      throw new IllegalStateException("The attribute movieContentDetailViewDelegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previousModel) {
    // A previous model of another class, or null, falls back to setting all four variables with
    // the layout check.
    if(!(previousModel instanceof MovieContentTeacherBindingModel)) {
      setDataBindingVariables(viewDataBinding);
      return;
    }
    MovieContentTeacherBindingModel that = (MovieContentTeacherBindingModel) previousModel;
    // dto and texts are compared by value. The other two are compared only by being null or not.
    if((dto != null ? !dto.equals(that.dto) : that.dto != null)) {
      viewDataBinding.setVariable(BR.dto, dto);
    }
    // A new list with different contents is set again here. equals and hashCode also
    // compare list contents, so a model whose only change is new texts counts as changed.
    if((texts != null ? !texts.equals(that.texts) : that.texts != null)) {
      viewDataBinding.setVariable(BR.texts, texts);
    }
    if(((delegate == null) != (that.delegate == null))) {
      viewDataBinding.setVariable(BR.delegate, delegate);
    }
    if(((movieContentDetailViewDelegate == null) != (that.movieContentDetailViewDelegate == null))) {
      viewDataBinding.setVariable(BR.movieContentDetailViewDelegate, movieContentDetailViewDelegate);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the add-time state that the pre-bind and post-bind validation compare the current
    // hashCode against.
    addWithDebugValidation(controller);
  }

  @Override
  public MovieContentTeacherBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MovieContentTeacherBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public MovieContentTeacherBindingModel setDelegate(TextLinkDelegate delegate) {
    // onMutation comes before the write, so Epoxy can report a change made after the model was
    // added.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public MovieContentTeacherBindingModel setDto(MovieContentDetailDTO.Teacher dto) {
    onMutation();
    this.dto = dto;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingHolder object, int position) {
    if(boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // The listener runs first, so any change to hashed state during binding, including one the
    // listener makes, is caught by this check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if(o == this) {
      return true;
    }
    if(!(o instanceof MovieContentTeacherBindingModel)) {
      return false;
    }
    // super.equals covers base state such as the id before this class's own fields are tested.
    if(!super.equals(o)) {
      return false;
    }
    MovieContentTeacherBindingModel that = (MovieContentTeacherBindingModel) o;
    if(((boundListener == null) != (that.boundListener == null))) {
      return false;
    }
    if(((unboundListener == null) != (that.unboundListener == null))) {
      return false;
    }
    if(((visibilityListener == null) != (that.visibilityListener == null))) {
      return false;
    }
    if((dto != null ? !dto.equals(that.dto) : that.dto != null)) {
      return false;
    }
    // Contents are compared here, as in the partial rebind above.
    if((texts != null ? !texts.equals(that.texts) : that.texts != null)) {
      return false;
    }
    if(((delegate == null) != (that.delegate == null))) {
      return false;
    }
    if(((movieContentDetailViewDelegate == null) != (that.movieContentDetailViewDelegate == null))) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
    // Compares the current hashCode with the one recorded by addWithDebugValidation, catching
    // changes made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Keeps the caller's list reference as is. Adding to or removing from that list after addTo
   * changes hashCode and trips the bind validation.
   */
  public MovieContentTeacherBindingModel setTexts(List texts) {
    onMutation();
    this.texts = texts;
    return this;
  }

  @Override
  public int hashCode() {
    // Each field is folded in with a factor of 31. With only texts non-null, it adds its hash
    // times 31^2 after the two fields that follow.
    int result = super.hashCode();
    result = 31 * result + ((boundListener != null) ? 1 : 0);
    result = 31 * result + ((unboundListener != null) ? 1 : 0);
    result = 31 * result + ((visibilityListener != null) ? 1 : 0);
    result = 31 * result; // empty slot, always 0
    result = 31 * result + ((dto != null) ? dto.hashCode() : 0);
    result = 31 * result + ((texts != null) ? texts.hashCode() : 0);
    result = 31 * result + ((delegate != null ? 1 : 0));
    result = 31 * result + (movieContentDetailViewDelegate != null ? 1 : 0);
    return result;
  }

  public MovieContentTeacherBindingModel setMovieContentDetailViewDelegate(
      MovieContentView movieContentDetailViewDelegate) {
    // onMutation runs before the write, as in the other setters.
    onMutation();
    this.movieContentDetailViewDelegate = movieContentDetailViewDelegate;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder object) {
    // Only forwards to the base class; no listener receives the raw visibility numbers.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    if(visibilityListener != null) {
      // The listener is told of the new state before the base class handles it.
      visibilityListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public MovieContentTeacherBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This layout must declare dto, texts, delegate and movieContentDetailViewDelegate variables,
    // or the full bind throws.
    return R.layout.movie_content_teacher;
  }

  @Override
  public String toString() {
    // texts is printed through List.toString with every element, and the listeners are left out.
    return "MovieContentTeacherBindingModel_{"
        + "dto=" + dto
        + ", texts=" + texts
        + ", delegate=" + delegate
        + ", movieContentDetailViewDelegate=" + movieContentDetailViewDelegate
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The unbound listener is called only after the base unbind has finished.
    super.unbind(holder);
    if(unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }
}
