/*
 * Describes a list row that shows a title string through the today_categories layout. setTitle
 * stores the title, and binding pushes it into the layout's title variable. That happens either
 * unconditionally, or, when the view last held another model of this class, only if the text
 * differs. equals and hashCode compare the title by value and the three listeners only by
 * presence, and these are what Epoxy's diffing uses to decide whether the row changed. Mutators
 * call onMutation before writing, and the bind hooks check that the model was not changed after
 * being added to a controller.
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

/**
 * Epoxy data binding model that binds {@code title} to its layout.
 */
public class TodayCategoriesBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Only whether each listener is set counts for equals and hashCode, not which listener it is.
   */
  private OnModelBoundListener<TodayCategoriesBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<TodayCategoriesBindingModel, DataBindingEpoxyModel.DataBindingHolder> unbindListener;
  private OnModelVisibilityStateChangedListener<TodayCategoriesBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  /**
   * May be null. Two nulls, or two equal strings, count as unchanged in both equals and partial
   * rebinds.
   */
  private String title;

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
    // A layout without a title variable makes setVariable return false, which turns a mismatch
    // between model and layout into an immediate exception.
    if (!dataBinding.setVariable(BR.title, this.title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but "
                  + "a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // Without a previous model of this class there is no old title to compare against, so the full
    // bind with its check runs instead.
    if (!(previousModel instanceof TodayCategoriesBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    TodayCategoriesBindingModel that = (TodayCategoriesBindingModel) previousModel;
    // For example, an old title "A" with a new "B" re-sets the variable, while two nulls or two
    // equal strings skip the call and keep the text already shown.
    if ((this.title != null ? !this.title.equals(that.title) : that.title != null)) {
      dataBinding.setVariable(BR.title, this.title);

    }

  }

  @Override
  public void handlePostBind(Object object, int position) {
    // Epoxy passes the holder as Object, and the cast relies on this model's holder type.
    bindModel((DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, Object object, int position) {
    bindModelChanged(epoxyHolder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    // The listener is notified only after super.unbind returns.
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
  }

  public TodayCategoriesBindingModel setTitle(java.lang.String title) {
    // onMutation runs before the write so that Epoxy can reject a title change on a model already
    // added to a controller.
    onMutation();
    this.title = title;
    return this;
  }

  /**
   * The listener runs first, so any change it makes to the model is caught by the following state
   * check.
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
    // Only this class can compare equal, and super.equals covers the base-model state.
    if (!(o instanceof TodayCategoriesBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TodayCategoriesBindingModel that = (TodayCategoriesBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // Null-safe value comparison of the title.
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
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
    // Registers with the controller through super.addTo first, then runs Epoxy's debug checks.
    addWithDebugValidation(controller);
  }

  @Override
  public TodayCategoriesBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TodayCategoriesBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TodayCategoriesBindingModel id(Number... ids) {
    // Lets a row be keyed by several numbers, and like the other id overloads it returns this
    // model for chaining.
    super.id(ids);
    return this;
  }

  public TodayCategoriesBindingModel onBind(OnModelBoundListener<TodayCategoriesBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // Replacing a null listener with a non-null one changes equals and hashCode, so Epoxy sees a
    // different model.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public int hashCode() {
    // Worked example, with h as super's hash and no listeners set: the four listener slots and the
    // zero slot leave 923521·h, and the title slot then gives 28629151·h plus the title's String
    // hash, or plus 0 for a null title.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // slot that always adds 0
    result = 31 * result;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  public void visibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
       int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    // Visibility-percentage changes go straight to the base class.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public void visibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The listener sees each state before super.onVisibilityStateChanged is called.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TodayCategoriesBindingModel spanSizeOverride(
          EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.today_categories;
  }

  @Override
  public String toString() {
    // The title is printed as-is, so a null title appears as "null".
    return "TodayCategoriesBindingModel_{"
        + "title=" + title
        + "}"
     + super.toString();
  }
}
