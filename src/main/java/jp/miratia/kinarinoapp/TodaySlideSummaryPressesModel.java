/*
 * Builds one row from the today_slide_summary_presses layout and fills it through Android data
 * binding with two strings, frameTitle and title. A first bind sets both variables and throws if
 * the layout lacks either one. Rebinding against an earlier model of this class diffs each string
 * separately and pushes only the ones that changed. Setters for both strings and for the bound and
 * unbound listeners call onMutation before writing. The pre-bind and post-bind hooks check that
 * the model still matches the state recorded when it was added to a controller.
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
 * Epoxy data-binding model with two strings: frameTitle under id 58 and title under id 194. The
 * ids in the full setDataBindingVariables and the diffing setDataBindingVariables must stay identical, and any field compared in equals must be bound in both.
 */
public class TodaySlideSummaryPressesModel
    extends DataBindingEpoxyModel
    implements GeneratedModel {
  /**
   * Set through setBoundListener and called from bindWithListener. Equality sees only whether it
   * is set.
   */
  private OnModelBoundListener<TodaySlideSummaryPressesModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<TodaySlideSummaryPressesModel, DataBindingEpoxyModel.DataBindingHolder> unbindListener;

  private OnModelVisibilityStateChangedListener<TodaySlideSummaryPressesModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  /**
   * Both strings may be null; each is bound as-is and compared null-safely.
   */
  private String frameTitle;
  private String title;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    visibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
        holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    visibilityStateChanged(visibilityState, holder);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // frameTitle is checked first, so a layout missing both variables reports frameTitle, and
    // title is never set.
    if (!dataBinding.setVariable(BR.frameTitle, frameTitle)) {
      throw new IllegalStateException("The attribute frameTitle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // A null previousModel, or one of another class, forces a full bind of both strings.
    if (!(previousModel instanceof TodaySlideSummaryPressesModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    TodaySlideSummaryPressesModel that = (TodaySlideSummaryPressesModel) previousModel;
    // Each field is diffed on its own. If only title changed from "A" to "B", frameTitle is not
    // sent and only "B" is bound for title.
    if ((frameTitle != null ? !frameTitle.equals(that.frameTitle) : that.frameTitle != null)) {
      dataBinding.setVariable(BR.frameTitle, frameTitle);
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      dataBinding.setVariable(BR.title, title);
    }
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    // Casts to the DataBindingHolder type this model is declared with; any other holder throws
    // ClassCastException.
    bindWithListener((DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
    // Runs before the data variables are set, so a stale model is rejected before the view
    // changes.
    rejectStaleBind(viewHolder, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind completes before the listener sees this model and holder.
    super.unbind(holder);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, holder);
    }
  }

  public void bindWithListener(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // After the listener, so a listener that changes this model during bind is detected here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void rejectStaleBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.today_slide_summary_presses;
  }

  @Override
  public TodaySlideSummaryPressesModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TodaySlideSummaryPressesModel)) return false;
    if (!super.equals(o)) return false;
    TodaySlideSummaryPressesModel that = (TodaySlideSummaryPressesModel) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
    if ((unbindListener == null) != (that.unbindListener == null)) return false;
    // Both strings are compared by value after the listener presence checks, so a model differing
    // only in title is unequal and is rebound.
    if (frameTitle != null ? !frameTitle.equals(that.frameTitle) : that.frameTitle != null) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    return true;
  }

  @Override
  public TodaySlideSummaryPressesModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation records the added state that rejectStaleBind and bindWithListener
    // compare against.
    addWithDebugValidation(controller);
  }

  public void visibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void visibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is notified before super.onVisibilityStateChanged runs. Keep that order when editing.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // empty slot that always adds 0
    result = 31 * result;
    // Field order matters: swapping frameTitle and title changes the hash. With h =
    // super.hashCode(), no listeners and both strings null, the result is 31^6*h = 887503681*h,
    // which overflows int and wraps.
    result = 31 * result + (frameTitle != null ? frameTitle.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public TodaySlideSummaryPressesModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public String toString() {
    return "TodaySlideSummaryPressesBindingModel_{"
        + "frameTitle=" + frameTitle
        + ", title=" + title
        + "}"
        + super.toString();
  }

  /**
   * onMutation runs before the write, so a change made after the model was added is caught before
   * title is altered.
   */
  public TodaySlideSummaryPressesModel setTitle(String title) {
        this.onMutation();
        this.title = title;
        return this;
    }

  /**
   * Same order as setTitle: onMutation first, then the write.
   */
  public TodaySlideSummaryPressesModel setFrameTitle(String frameTitle) {
        this.onMutation();
        this.frameTitle = frameTitle;
        return this;
    }

  /**
   * Ids go straight to super.id. Unlike the other setters, this one does not call onMutation() first.
   */
  public TodaySlideSummaryPressesModel setIds(Number... ids) {
        super.id(ids);
        return this;
    }

  /**
   * A listener's presence is part of equals and hashCode. So, as with the data setters, onMutation() runs
   * before the field changes.
   */
  public TodaySlideSummaryPressesModel setBoundListener(OnModelBoundListener<TodaySlideSummaryPressesModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
        this.onMutation();
        this.boundListener = listener;
        return this;
    }

  /**
   * Mirrors setBoundListener. Passing null clears the listener and flips its presence bit in
   * equals and hashCode.
   */
  public TodaySlideSummaryPressesModel setUnbindListener(OnModelUnboundListener<TodaySlideSummaryPressesModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
        this.onMutation();
        this.unbindListener = listener;
        return this;
    }
}
