/*
 * Binds a supervisor block in a press body to its layout through Epoxy data binding, passing the
 * supervisor data, an image source and two link delegates into the layout's variables. Setters
 * report each change through onMutation, addTo registers the model with a controller, and the
 * pre-bind and post-bind hooks check that the model was not changed afterward. On a rebind, the
 * diffing setDataBindingVariables passes only the variables that differ from the previous model,
 * and binds all four when that model is of another class. The data fields are compared by value,
 * and the delegates only by whether each is set.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import jp.miratia.dto.pressdetail.PressDetailDTO;

/**
 * Epoxy model for a supervisor block in a press body. Epoxy uses equals and hashCode to decide
 * whether two instances carry the same content. Every field has to be covered there and in the full setDataBindingVariables and
 * The diffing setDataBindingVariables. Otherwise a change to it is missed or never bound.
 */
public class PressBodySupervisorBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel {

  /**
   * The listener fields count in equals and hashCode only by whether each is null.
   */
  private com.airbnb.epoxy.OnModelBoundListener onBoundListener_epoxyGeneratedModel;
  private com.airbnb.epoxy.OnModelUnboundListener onUnboundListener_epoxyGeneratedModel;
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener onVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Compared by equals in both diffing and equality, so an equal DTO is not rebound.
   */
  private PressDetailDTO.Press.Part.Supervisor dto;
  /**
   * Kept apart from dto and diffed on its own, so a change to the source alone rebinds only that
   * variable.
   */
  private PressDetailDTO.Press.Part.Supervisor.SupervisorImage.Source source;
  /**
   * Both delegate fields are compared and hashed only by nullness. Replacing one non-null delegate
   * with another does not change equals, and a diffing rebind keeps the earlier one in the layout.
   */
  private app.link.TextLinkDelegate textLinkDelegate;
  private jp.miratia.kinarinoapp.view.press.PressDelegate sourceLinkDelegate;

  public PressBodySupervisorBindingModel() {
  }

  @Override
  protected int getDefaultLayout() {
    // The layout must declare dto, source, textLinkDelegate and sourceLinkDelegate, or the full
    // bind throws.
    return R.layout.press_body_supervisor;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, com.airbnb.epoxy.EpoxyModel previousModel) {
    // A null previous model, or one of another class, fails instanceof, so the full bind sets all
    // four variables.
    if (!(previousModel instanceof PressBodySupervisorBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    PressBodySupervisorBindingModel that = (PressBodySupervisorBindingModel) previousModel;
    // Null-safe comparison. Example: a previous dto of null and a current non-null dto sets the
    // variable, while both null skips it.
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      dataBinding.setVariable(BR.dto, dto);
    }
    // The source is diffed independently of dto. For example, if only the image source changes,
    // only BR.source is set.
    if (source != null ? !source.equals(that.source) : that.source != null) {
      dataBinding.setVariable(BR.source, source);
    }
    // Only a switch between null and non-null sets either delegate. The return value of
    // setVariable is not checked here, unlike the full bind.
    if ((textLinkDelegate == null) != (that.textLinkDelegate == null)) {
      dataBinding.setVariable(BR.textLinkDelegate, textLinkDelegate);
    }
    if ((sourceLinkDelegate == null) != (that.sourceLinkDelegate == null)) {
      dataBinding.setVariable(BR.sourceLinkDelegate, sourceLinkDelegate);
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // The four variables are set in a fixed order. The first one the layout lacks makes setVariable return
    // false and throws, so later variables are not set. Null values are passed through unchanged.
    if (!dataBinding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.source, source)) {
      throw new IllegalStateException("The attribute source was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.textLinkDelegate, textLinkDelegate)) {
      throw new IllegalStateException("The attribute textLinkDelegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.sourceLinkDelegate, sourceLinkDelegate)) {
      throw new IllegalStateException("The attribute sourceLinkDelegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void handlePostBind(Object object, int position) {
    // Post-bind hook: casts the holder to Epoxy's data binding holder and hands it to
    // dispatchBound.
    dispatchBound((DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    // The unbound listener runs only after super.unbind has returned.
    super.unbind(object);
    if (onUnboundListener_epoxyGeneratedModel != null) {
      onUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
    // Pre-bind hook: checks, before the variables are set, that the model was not changed after
    // being added.
    checkBindChange(holder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    bindWithSize(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    dispatchVisibilityChanged(visibilityState, object);
  }

  public void dispatchBound(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The bound listener runs before the validation, so a mutation made inside the listener fails
    // the check for this position.
    if (onBoundListener_epoxyGeneratedModel != null) {
      onBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

  }

  public void checkBindChange(com.airbnb.epoxy.EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The message names the phase between adding and binding, which separates it from the check
    // made during the bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  public void bindWithSize(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    // Passes the visibility sizes and percentages to the base handling unchanged.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);

  }

  public void dispatchVisibilityChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The visibility listener is notified before super.onVisibilityStateChanged runs.
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);

  }

  public PressBodySupervisorBindingModel setDto(PressDetailDTO.Press.Part.Supervisor dto) {
    // onMutation is called before each assignment, so a model already added to a controller is
    // rejected before the field changes.
    onMutation();
    this.dto = dto;

    return this;
  }

  public PressBodySupervisorBindingModel setSource(PressDetailDTO.Press.Part.Supervisor.SupervisorImage.Source source) {
    onMutation();
    this.source = source;

    return this;
  }

  public PressBodySupervisorBindingModel setTextLinkDelegate(app.link.TextLinkDelegate textLinkDelegate) {
    onMutation();
    this.textLinkDelegate = textLinkDelegate;

    return this;
  }

  public PressBodySupervisorBindingModel setSourceLinkDelegate(jp.miratia.kinarinoapp.view.press.PressDelegate sourceLinkDelegate) {
    onMutation();
    this.sourceLinkDelegate = sourceLinkDelegate;

    return this;
  }

  @Override
  public PressBodySupervisorBindingModel id(long id) {
    // The id overloads return this type so calls can be chained.
    super.id(id);
    return this;
  }

  @Override
  public PressBodySupervisorBindingModel id(java.lang.CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PressBodySupervisorBindingModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public String toString() {
    // Prints all four fields, nulls included, and then the base class's string.
    return "PressBodySupervisorBindingModel_{" +
        "dto=" + dto +
        ", source=" + source +
        ", textLinkDelegate=" + textLinkDelegate +
        ", sourceLinkDelegate=" + sourceLinkDelegate +
        "}" + super.toString();
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // super.addTo adds the model, and addWithDebugValidation then records the state that the
    // bind-time checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PressBodySupervisorBindingModel)) return false;
    // Base fields must match first, then the listeners by nullness, the two data fields by equals,
    // and the two delegates by nullness.
    if (!super.equals(o)) return false;
    PressBodySupervisorBindingModel that = (PressBodySupervisorBindingModel) o;
    if ((onBoundListener_epoxyGeneratedModel == null) != (that.onBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnboundListener_epoxyGeneratedModel == null) != (that.onUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      return false;
    }
    if (source != null ? !source.equals(that.source) : that.source != null) {
      return false;
    }
    if ((textLinkDelegate == null) != (that.textLinkDelegate == null)) {
      return false;
    }
    if ((sourceLinkDelegate == null) != (that.sourceLinkDelegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Multiplying by 31 in wrapping int arithmetic keeps the position of each value in the result.
    // Example: with no listeners, both data fields null and both delegates set, the result is 31^8
    // times the base hash, plus 31, plus 1.
    int result = super.hashCode();
    result = 31 * result + (onBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // slot of a visibility-changed listener that this model does not keep
    result = 31 * result;
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (source != null ? source.hashCode() : 0);
    result = 31 * result + (textLinkDelegate != null ? 1 : 0);
    result = 31 * result + (sourceLinkDelegate != null ? 1 : 0);
    return result;
  }
}
