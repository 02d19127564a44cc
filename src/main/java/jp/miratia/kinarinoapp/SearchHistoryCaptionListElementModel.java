/*
 * Epoxy list model that binds a single title string into the search_history_caption_list_element
 * layout through Android data binding. setTitle calls onMutation and returns this for chaining
 * before addTo adds the model to an EpoxyController. Around each bind, the pre- and post-bind
 * hooks check that the model's state is unchanged since it was added. equals and hashCode compare
 * the title by value and the three listeners only by whether they are set; rebinding from a
 * previous model of this type sets the title only when it differs.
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

public class SearchHistoryCaptionListElementModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder> {
  /**
   * Optional callbacks: each hook below calls its listener only when it is non-null, and equals
   * and hashCode look only at whether it is set.
   */
  private OnModelBoundListener<SearchHistoryCaptionListElementModel, DataBindingHolder> boundListener;
  private OnModelUnboundListener<SearchHistoryCaptionListElementModel, DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<SearchHistoryCaptionListElementModel, DataBindingHolder> visibilityStateChangedListener;
  private String title;

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
    // The check runs before any variable is set, so a change made after the model was added fails
    // before it reaches the view.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingHolder object, int position) {
    // The bound listener runs first, so any change it makes to this model is caught by the check
    // that follows.
    OnModelBoundListener<SearchHistoryCaptionListElementModel, DataBindingHolder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    OnModelVisibilityStateChangedListener<SearchHistoryCaptionListElementModel, DataBindingHolder> listener = visibilityStateChangedListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The listener sees the new visibility state before the base model handles it.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // The base unbind runs before the listener is notified.
    super.unbind(object);
    OnModelUnboundListener<SearchHistoryCaptionListElementModel, DataBindingHolder> listener = unboundListener;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public SearchHistoryCaptionListElementModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no such variable, and that false becomes
    // an IllegalStateException on the first bind.
    if (!binding.setVariable(BR.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel previousModel) {
    // A null or differently typed previous model cannot be diffed, so the title is set through the
    // checked full bind.
    if (!(previousModel instanceof SearchHistoryCaptionListElementModel)) {
      setDataBindingVariables(binding);
      return;
    }
    SearchHistoryCaptionListElementModel that = (SearchHistoryCaptionListElementModel) previousModel;
    // Only a changed title is pushed: "a" after "a" is skipped, "a" after null is set, and null
    // after "a" sets null.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      binding.setVariable(BR.title, title);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Attaches the model to the controller first, then lets the debug validation record the state
    // that the later bind checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchHistoryCaptionListElementModel)) return false;
    // The base equals compares superclass state such as the id before the title and listeners are
    // checked here.
    if (!super.equals(o)) return false;
    SearchHistoryCaptionListElementModel that = (SearchHistoryCaptionListElementModel) o;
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
    //noinspection SimplifiableIfStatement
    return true;
  }

  @Override
  public int hashCode() {
    // With a base hash of 0, no listeners and a null title the result stays 0; setting only
    // boundListener gives 1, then 31, 961, 29791 and 923521 after the last steps, each multiply
    // wrapping in int.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // empty slot that always contributes zero
    result = 31 * result;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SearchHistoryCaptionListElementBindingModel_{"
        + "title=" + title
        + "}" + super.toString();
  }

  @Override
  public SearchHistoryCaptionListElementModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchHistoryCaptionListElementModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback transitionDef) {
    super.spanSizeOverride(transitionDef);
    return this;
  }

    public SearchHistoryCaptionListElementModel setTitle(String title) {
    // Runs before the assignment, so the base model can react to the change while the old title is
    // still in place.
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.search_history_caption_list_element;
  }

}
