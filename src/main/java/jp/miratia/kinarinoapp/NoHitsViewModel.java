/*
 * Binds one title string into the no_hits_view layout as an Epoxy list model. A first bind pushes
 * the title, and a rebind from an earlier model of this class pushes it only if it changed. After
 * addTo hands the model to a controller, the pre-bind and post-bind hooks check that its state has
 * not changed since then. Setters and id calls return the model for chaining.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;

public class NoHitsViewModel extends DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel {
  /**
   * afterBind, unbind and notifyVisibilityStateChanged read these only when non-null; equals and
   * hashCode count only whether each is null.
   */
  private com.airbnb.epoxy.OnModelBoundListener boundListener;

  private com.airbnb.epoxy.OnModelUnboundListener unboundListener;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateChangedListener;

  private String title;

  /**
   * setVariable returns false when the layout declares no variable with this id, so a layout
   * without a title variable fails on the first full bind instead of showing an empty view.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    if (!dataBinding.setVariable(BR.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model"
          + " (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * A previous model of another type left unrelated values in the binding, so everything is
   * pushed. Otherwise title is pushed only on a change: previous null then "x" pushes, "x" then
   * "y" pushes, and "x" then "x" or null then null push nothing.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    if (!(previousModel instanceof NoHitsViewModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    NoHitsViewModel that = (NoHitsViewModel) previousModel;

    if ((title == null) != (that.title == null)) {
      dataBinding.setVariable(BR.title, title);
    } else if (title != null && !title.equals(that.title)) {
      dataBinding.setVariable(BR.title, title);
    }
  }

  @Override
  public void handlePostBind(Object object, int position) {
    afterBind((DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
    failIfChangedBeforeBind(holder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs before the listener is told.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  /**
   * The listener runs before the during-bind check, so a listener that changes this model's fields
   * in its callback makes the bind fail rather than leaving the view out of step with the model.
   */
  public void afterBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    com.airbnb.epoxy.OnModelBoundListener listener = this.boundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void failIfChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder object) {
    notifyVisibilityStateChanged(position, object);
  }

  public void notifyVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }

    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  /**
   * Listeners count only by presence, so two models whose listeners are different non-null objects
   * still compare equal; title compares by value, with null equal only to null.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof NoHitsViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    NoHitsViewModel that = (NoHitsViewModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With every field null and base hash h, the result is 31^6·h in wrapping int arithmetic;
    // setting title to "a" adds its String hash 97. The state checks compare this value, so any
    // field a setter changes must feed into it.
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityStateChangedListener != null ? 1 : 0);
    // two slots that always contribute 0
    _result = 31 * _result;
    _result = 31 * _result;
    _result = 31 * _result + (title != null ? title.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "NoHitsViewBindingModel_{"
        + "title=" + title
      + "}"
     + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.no_hits_view;
  }

  /**
   * Every setter calls onMutation() before it assigns the field. New setters should keep that order.
   */
  public NoHitsViewModel setTitle(String title) {
    // If onMutation throws, the assignment below is skipped and the old title stays.
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public NoHitsViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public NoHitsViewModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public NoHitsViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // The debug validation runs only after the model is in the controller, and against that same
    // controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
}
