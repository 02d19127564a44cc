/*
 * Describes the youtube_content_body row for an Epoxy controller and binds a list of body contents
 * and a TextLinkDelegate into the layout. A caller sets both values and any optional listeners
 * through chained setters before addTo, which records the model's state. The pre-bind and
 * post-bind hooks check that this state has not changed since. A full bind sets both variables and
 * throws if the layout lacks either one. A bind against a previous model of the same type pushes
 * bodyContents when the lists differ by value, and pushes the delegate only when its presence
 * changes.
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
import java.util.List;
import app.link.TextLinkDelegate;

/**
 * Epoxy data binding model for a YouTube content body, exposing the {@code bodyContents} and
 * {@code delegate} variables.
 */
public class YoutubeContentBodyBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<YoutubeContentBodyBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<YoutubeContentBodyBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<YoutubeContentBodyBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  /**
   * A raw List, so the element type is not checked here. List.equals compares size and each
   * element in order, so [a, b] and [b, a] differ.
   */
  private List bodyContents;
  /**
   * Handed to the layout's delegate variable; only its presence, not its identity, affects
   * equality and hashing.
   */
  private TextLinkDelegate delegate;

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // The variables are checked in order, so a missing bodyContents variable throws before
    // delegate is attempted.
    if (!dataBinding.setVariable(BR.bodyContents, bodyContents)) {
      throw new IllegalStateException("The attribute bodyContents was defined in your data binding "
          + "model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was "
          + "not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding "
          + "model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was "
          + "not found in the layout.");
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding,
      EpoxyModel<?> previousModel) {
    // With no same-typed previous model there is nothing to diff, so both variables are set.
    if (!(previousModel instanceof YoutubeContentBodyBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }

    YoutubeContentBodyBindingModel that = (YoutubeContentBodyBindingModel) previousModel;
    // bodyContents is compared by value, so a list with other items is pushed to the binding.
    if ((bodyContents != null ? !bodyContents.equals(that.bodyContents) : that.bodyContents != null)) {
      dataBinding.setVariable(BR.bodyContents, bodyContents);
    }
    // Pushed only when the delegate changes between null and set; a different non-null delegate is
    // not pushed on this path.
    if ((delegate == null) != (that.delegate == null)) {
      dataBinding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder eh,
      final DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
    // Throws if the model was changed after addTo recorded its state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
        + "controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder,
      final int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the bound listener, so a listener that changes the model during binding is caught
    // here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public YoutubeContentBodyBindingModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * bodyContents is compared by value; the other fields count by presence only. Two models holding
   * different non-null delegates compare equal if the remaining fields match.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof YoutubeContentBodyBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    YoutubeContentBodyBindingModel that = (YoutubeContentBodyBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // The list comparison is element by element, so its cost grows with the list's length.
    if ((bodyContents != null ? !bodyContents.equals(that.bodyContents) : that.bodyContents != null)) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public YoutubeContentBodyBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state that the bind-time validate calls compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public YoutubeContentBodyBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // unused slot, always contributes 0
    result = 31 * result;
    // bodyContents adds only 1 or 0, so two non-null lists with different items hash alike; equal
    // models still always hash alike, because equal lists are both non-null.
    result = 31 * result + (bodyContents != null ? 1 : 0);
    // The delegate adds 1 when set, matching the presence-only check in equals.
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public YoutubeContentBodyBindingModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // The model's listener is told about the new state before the base class handles it.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.youtube_content_body;
  }

  public YoutubeContentBodyBindingModel bodyContents(List bodyContents) {
    // onMutation runs before the field is replaced, so a model already added to a controller
    // rejects the new list while its old one is intact.
    onMutation();
    this.bodyContents = bodyContents;
    return this;
  }

  public YoutubeContentBodyBindingModel delegate(TextLinkDelegate delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public String toString() {
    return "YoutubeContentBodyBindingModel_{"
        + "bodyContents=" + bodyContents
        + ", delegate=" + delegate
        +  "}" + super.toString();
  }
}
