/*
 * Wraps LoginButtonModel as an Epoxy list model for the card_two_text layout, holding TodayDTO
 * login contents and a TodayCallbacks delegate set through chained setters. Once the model is
 * added to an EpoxyController, Epoxy calls handlePreBind, handlePostBind, unbind and the
 * visibility callbacks. Each is routed through a helper that runs the matching listener, when one
 * is set, around the parent's own handling. equals and hashCode cover contents, delegate and
 * whether each listener is present, and Epoxy relies on them to notice changes after adding.
 */
package jp.miratia.kinarinoapp.view.today.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import jp.miratia.dto.today.TodayDTO;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

/**
 * Epoxy model for {@code LoginButtonModel} that forwards bind, unbind and visibility events to its listeners.
 */
public class TodayLoginEpoxyModel extends LoginButtonModel
        implements GeneratedModel<LoginButtonModel.LoginButtonHolder> {
  /**
   * Only null or non-null matters for these slots in equals and hashCode; the listener objects
   * themselves are never compared.
   */
  private OnModelBoundListener<TodayLoginEpoxyModel, LoginButtonHolder> onModelBoundListener_epoxyGeneratedModelFieldValue;
  private OnModelUnboundListener<TodayLoginEpoxyModel, LoginButtonHolder> onModelUnboundListener_epoxyGeneratedModelFieldValue;
  private OnModelVisibilityStateChangedListener<TodayLoginEpoxyModel, LoginButtonHolder> onVisibilityStateChangedListener_epoxyGeneratedModelFieldValue;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, LoginButtonHolder viewObject) {
    // Pass-through: handleVisibilityChanged hands the percentages and pixel sizes to the parent
    // unchanged.
    handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, viewObject);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, LoginButtonHolder viewObject) {
    handleVisibilityStateChanged(visibilityState, viewObject);
  }

  @Override
  public void unbind(LoginButtonHolder object) {
    onUnbindModel(object);
  }

  @Override
  public void handlePostBind(LoginButtonHolder object, int position) {
    onBindModel(object, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, LoginButtonHolder object, int position) {
    reportModelChangedBeforeBind(epoxyHolder, object, position);
  }

  @Override
  protected LoginButtonHolder createNewHolder(ViewParent parent) {
    return new LoginButtonHolder();
  }

  /**
   * If the bound listener edits contents or delegate, the validation that follows sees a different
   * hashCode and reports the change for this position.
   */
  public void onBindModel(LoginButtonHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModelFieldValue != null) {
      onModelBoundListener_epoxyGeneratedModelFieldValue.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void reportModelChangedBeforeBind(EpoxyViewHolder holder, LoginButtonHolder object,
      int position) {
    // Runs via handlePreBind before the view is bound, catching edits made between adding the
    // model and binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.card_two_text;
  }

  @Override
  public TodayLoginEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  public TodayLoginEpoxyModel contents(TodayDTO.Object.LoginContents contents) {
    // Calling onMutation before the assignment lets Epoxy, with debug validation on, refuse the
    // change once this model has been added.
    onMutation();
    this.contents = contents;
    return this;
  }

  public TodayLoginEpoxyModel delegate(TodayCallbacks delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TodayLoginEpoxyModel)) {
      return false;
    }
    // Parent state is compared before contents, delegate and listener presence.
    if (!super.equals(o)) {
      return false;
    }
    TodayLoginEpoxyModel that = (TodayLoginEpoxyModel) o;
    if ((onModelBoundListener_epoxyGeneratedModelFieldValue == null) != (that.onModelBoundListener_epoxyGeneratedModelFieldValue == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModelFieldValue == null) != (that.onModelUnboundListener_epoxyGeneratedModelFieldValue == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModelFieldValue == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModelFieldValue == null)) {
      return false;
    }
    // Two null contents compare equal; a null against a non-null value does not.
    if (contents != null ? !contents.equals(that.contents) : that.contents != null) {
      return false;
    }
    if (delegate != null ? !delegate.equals(that.delegate) : that.delegate != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModelFieldValue != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModelFieldValue != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModelFieldValue != null ? 1 : 0);
    // Each zero term still multiplies the hash by 31: a running value of 3 becomes 93, then 2883,
    // before contents and delegate are mixed in.
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (contents != null ? contents.hashCode() : 0);
    result = 31 * result + (delegate != null ? delegate.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TodayLoginBindingModel_{"
        + "contents=" + contents
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Order matters: the parent adds the model to the controller, then addWithDebugValidation
    // records it for the change checks done at bind time.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public TodayLoginEpoxyModel id(Number... ids) {
    // Builds the id from several numbers via the parent, returning this typed model so setters can
    // keep chaining.
    super.id(ids);
    return this;
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, LoginButtonHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void handleVisibilityStateChanged(int visibilityState, LoginButtonHolder holder) {
    // Listener before parent, so the listener sees the state before the parent's own visibility
    // handling.
    if (onVisibilityStateChangedListener_epoxyGeneratedModelFieldValue != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModelFieldValue.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public TodayLoginEpoxyModel setSpanSizeLookup(
      EpoxyModel.SpanSizeOverrideCallback spanSizeLookup) {
    super.spanSizeOverride(spanSizeLookup);
    return this;
  }

  public void onUnbindModel(LoginButtonHolder holder) {
    // The holder is unbound by the parent before the unbound listener hears of it.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModelFieldValue != null) {
      onModelUnboundListener_epoxyGeneratedModelFieldValue.onModelUnbound(this, holder);
    }
  }
}
