/*
 * Represents one press-link row for an Epoxy controller. It holds a press link DTO, a bookmark
 * view state and a press delegate, and writes them into the press_body_press_link layout's
 * data-binding variables when the row is bound. Callers set the fields through chained setters and
 * then call addTo on a controller; the bind hooks then check that the model's state has not
 * changed since it was added. A view rebound from an earlier model of the same class gets only the
 * variables that differ. Equality and hashing use the data fields, but for the listeners and the
 * delegate they use only whether each is set.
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
import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.view.press.PressDelegate;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class PressBodyPressLinkBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder> {
  private OnModelBoundListener<PressBodyPressLinkBindingModel, DataBindingHolder> boundListener;

  private OnModelUnboundListener<PressBodyPressLinkBindingModel, DataBindingHolder> unbindListener;

  private OnModelVisibilityStateChangedListener<PressBodyPressLinkBindingModel, DataBindingHolder> visibilityStateChangedListener;

  private PressDetailDTO.Press.Part.PressLink dto;

  private BookmarkViewState bookmarkViewState;

  private PressDelegate delegate;

  /**
   * setVariable returns false when the layout declares no variable under that BR id, so a layout
   * without dto, bookmarkViewState or delegate fails with an IllegalStateException at the first
   * full bind.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    if (!binding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.bookmarkViewState, bookmarkViewState)) {
      throw new IllegalStateException("The attribute bookmarkViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Only variables that differ from the previously bound model are set again
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previouslyBoundModel) {
    // A previous model of another type shares no state with this one, so every variable is set as
    // on a first bind.
    if (!(previouslyBoundModel instanceof PressBodyPressLinkBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    PressBodyPressLinkBindingModel that = (PressBodyPressLinkBindingModel) previouslyBoundModel;
    // A variable is set again only when exactly one side is null, or when both are non-null and
    // not equal.
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      binding.setVariable(BR.dto, dto);
    }
    if (bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
      binding.setVariable(BR.bookmarkViewState, bookmarkViewState);
    }
    // Only nullness is compared, so swapping one non-null delegate for another does not set the
    // new one on the binding.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  /**
   * The check compares the current state with the state recorded by addWithDebugValidation, so a
   * setter called after addTo is reported here.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingHolder dataBinding,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingHolder object, final int position) {
    // The bound listener runs before the second check, so a listener that changes the model is
    // caught by it.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // super.addTo must run first to register the model; the state recorded afterwards is what both
    // bind checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // The base unbind runs before the listener, so the listener sees a holder that has already
    // been unbound.
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    // The listener is told before the base class handles the new visibility state.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Each setter calls onMutation before it writes, so the base model can flag a change made after
   * the model was added, and returns this for chaining.
   */
  public PressBodyPressLinkBindingModel bookmarkViewState(BookmarkViewState bookmarkViewState) {
    onMutation();
    this.bookmarkViewState = bookmarkViewState;
    return this;
  }

  public PressBodyPressLinkBindingModel delegate(PressDelegate delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public PressBodyPressLinkBindingModel dto(PressDetailDTO.Press.Part.PressLink dto) {
    onMutation();
    this.dto = dto;
    return this;
  }

  @Override
  public PressBodyPressLinkBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PressBodyPressLinkBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PressBodyPressLinkBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.press_body_press_link;
  }

  /**
   * Two models that hold different non-null delegates or listeners compare equal, so a diff treats
   * them as unchanged.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PressBodyPressLinkBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PressBodyPressLinkBindingModel that = (PressBodyPressLinkBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      return false;
    }
    if (bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
      return false;
    }
    return (delegate == null) == (that.delegate == null);
  }

  /**
   * The terms follow the same fields as equals, each step multiplying by 31; for example, with
   * super.hashCode() = 1 and only boundListener set, the result goes to 31*1+1 = 32, then to 992
   * for the unset unbind listener.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // empty slot that always adds 0
    result = 31 * result;
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (bookmarkViewState != null ? bookmarkViewState.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The base model's toString is appended after the closing brace.
    return "PressBodyPressLinkBindingModel_{" +
        "dto=" + dto +
        ", bookmarkViewState=" + bookmarkViewState +
        ", delegate=" + delegate +
        "}" + super.toString();
  }
}
