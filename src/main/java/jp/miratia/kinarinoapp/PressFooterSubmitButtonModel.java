/*
 * Binds a title, a PressDelegate and an optional background resource id into the
 * press_footer_questionnaire_submit_button layout as an Epoxy list model. A first bind pushes all
 * three and throws at the first variable the layout lacks. A rebind from an earlier model of this
 * class pushes title and backgroundResourceId when their values change, and pushes the delegate
 * only when it turns null or non-null. Each setter calls onMutation and returns the model, addTo
 * registers it with a controller, and the bind hooks then check that its state is unchanged since
 * then.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;

public class PressFooterSubmitButtonModel extends DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel {
  private com.airbnb.epoxy.OnModelBoundListener boundListener;

  private com.airbnb.epoxy.OnModelUnboundListener unboundListener;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateChangedListener;

  private String title;

  /**
   * Counted only by presence in equals, hashCode and the diffing bind, so swapping one non-null
   * delegate for another is not seen as a change.
   */
  private jp.miratia.kinarinoapp.view.press.PressDelegate delegate;

  /**
   * Boxed so it can be null; comparisons use equals, so two distinct Integer objects holding 300
   * count as equal where == could report them as different.
   */
  private Integer backgroundResourceId;

  /**
   * The variables are set in order and the first one the layout lacks throws, so the later ones
   * are not set on that bind.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    if (!dataBinding.setVariable(BR.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model"
          + " (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model"
          + " (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.backgroundResourceId, backgroundResourceId)) {
      throw new IllegalStateException("The attribute backgroundResourceId was defined in your data binding model"
          + " (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * A previous model of another type means a full bind. Delegate example: previous null and
   * current d pushes d; previous d1 and current d2, both non-null, pushes nothing and the binding
   * keeps d1.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    if (!(previousModel instanceof PressFooterSubmitButtonModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    PressFooterSubmitButtonModel that = (PressFooterSubmitButtonModel) previousModel;

    if ((title == null) != (that.title == null)) {
      dataBinding.setVariable(BR.title, title);
    } else if (title != null && !title.equals(that.title)) {
      dataBinding.setVariable(BR.title, title);
    }
    if ((delegate == null) != (that.delegate == null)) {
      dataBinding.setVariable(BR.delegate, delegate);
    }
    if ((backgroundResourceId == null) != (that.backgroundResourceId == null)) {
      dataBinding.setVariable(BR.backgroundResourceId, backgroundResourceId);
    } else if (backgroundResourceId != null && !backgroundResourceId.equals(that.backgroundResourceId)) {
      dataBinding.setVariable(BR.backgroundResourceId, backgroundResourceId);
    }
  }

  @Override
  public void handlePostBind(Object object, int position) {
    afterBind((DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
    // The pre-bind hook only validates; the holder cast throws ClassCastException for any other
    // holder type.
    failIfChangedBeforeBind(holder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is told only after the base unbind has run.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  /**
   * Every setter calls onMutation() before it assigns the field. New setters should keep that order.
   */
  public PressFooterSubmitButtonModel setBackgroundResourceId(Integer backgroundResourceId) {
    onMutation();
    this.backgroundResourceId = backgroundResourceId;
    return this;
  }

  public PressFooterSubmitButtonModel setDelegate(
      jp.miratia.kinarinoapp.view.press.PressDelegate delegate) {
    // Goes through onMutation like every setter, even though only the delegate's presence, not
    // which object it is, affects equality.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  /**
   * The listener runs before the during-bind check, so a change it makes to this model makes the
   * bind fail.
   */
  public void afterBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    com.airbnb.epoxy.OnModelBoundListener listener = this.boundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * equals, hashCode and the diffing setDataBindingVariables must agree on which fields count. The listeners and the delegate count
   * by presence; title and backgroundResourceId count by value.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PressFooterSubmitButtonModel)) {
      return false;
    }
    // super.equals runs first, so differing base class state makes two models unequal whatever
    // their own fields hold.
    if (!super.equals(o)) {
      return false;
    }
    PressFooterSubmitButtonModel that = (PressFooterSubmitButtonModel) o;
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
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    if (backgroundResourceId != null ? !backgroundResourceId.equals(that.backgroundResourceId) : that.backgroundResourceId != null) {
      return false;
    }
    return true;
  }

  /**
   * The holder arguments are not read; only the position is passed to the check.
   */
  public void failIfChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder object) {
    notifyVisibilityStateChanged(position, object);
  }

  /**
   * The listener is told first, then the base class.
   */
  public void notifyVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }

    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public int hashCode() {
    // With every field null and base hash h, this gives 31^8·h. With title "a", delegate null and
    // backgroundResourceId 5, it gives 31^8·h + 97·961 + 5 = 31^8·h + 93222, all in wrapping int
    // arithmetic.
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityStateChangedListener != null ? 1 : 0);
    // two slots that always contribute 0
    _result = 31 * _result;
    _result = 31 * _result;
    _result = 31 * _result + (title != null ? title.hashCode() : 0);
    _result = 31 * _result + (delegate != null ? 1 : 0);
    _result = 31 * _result + (backgroundResourceId != null ? backgroundResourceId.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "PressFooterQuestionnaireSubmitButtonBindingModel_{"
        + "title=" + title
        + ", delegate=" + delegate
        + ", backgroundResourceId=" + backgroundResourceId
      + "}"
     + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.press_footer_questionnaire_submit_button;
  }

  public PressFooterSubmitButtonModel setTitle(String title) {
    // If onMutation throws, the title keeps its old value.
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public PressFooterSubmitButtonModel id(long id) {
    // Returning the subclass type keeps the setters reachable in a call chain.
    super.id(id);
    return this;
  }

  @Override
  public PressFooterSubmitButtonModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PressFooterSubmitButtonModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // The model is added to the controller first, then the debug validation runs against it.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
}
