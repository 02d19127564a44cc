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
 * ids in Y and Z must stay identical, and any field compared in equals must be bound in both.
 */
public class TodaySlideSummaryPressesModel
    extends DataBindingEpoxyModel
    implements GeneratedModel {
  private OnModelBoundListener<TodaySlideSummaryPressesModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<TodaySlideSummaryPressesModel, DataBindingEpoxyModel.DataBindingHolder> unbindListener;

  private OnModelVisibilityStateChangedListener<TodaySlideSummaryPressesModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  private String frameTitle;
  private String title;

  @Override
  public void C(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object holder) {
    visibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
        (DataBindingEpoxyModel.DataBindingHolder) holder);
  }

  @Override
  public void D(int visibilityState, Object holder) {
    visibilityStateChanged(visibilityState, (DataBindingEpoxyModel.DataBindingHolder) holder);
  }

  @Override
  public void I(Object holder) {
    b0((DataBindingEpoxyModel.DataBindingHolder) holder);
  }

  @Override
  protected void Y(ViewDataBinding dataBinding) {
    // The checks run in order. A layout lacking the frameTitle variable throws before title is set
    // at all.
    if (!dataBinding.o0(58, frameTitle)) {
      throw new IllegalStateException("The attribute frameTitle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.o0(194, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void Z(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // A previous model of another class gives nothing to diff against, so everything is bound in
    // full.
    if (!(previousModel instanceof TodaySlideSummaryPressesModel)) {
      Y(dataBinding);
      return;
    }
    TodaySlideSummaryPressesModel that = (TodaySlideSummaryPressesModel) previousModel;
    // Each field is compared and rebound on its own. Changing only title leaves frameTitle
    // untouched. Two nulls count as equal.
    if ((frameTitle != null ? !frameTitle.equals(that.frameTitle) : that.frameTitle != null)) {
      dataBinding.o0(58, frameTitle);
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      dataBinding.o0(194, title);
    }
  }

  @Override
  public void a(Object holder, int position) {
    bindWithListener((DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }

  @Override
  public void b(EpoxyViewHolder viewHolder, Object holder, int position) {
    rejectStaleBind(viewHolder, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }

  @Override
  public void b0(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs first, and the unbind listener is told afterwards.
    super.b0(holder);
    if (unbindListener != null) {
      unbindListener.a(this, holder);
    }
  }

  public void bindWithListener(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.a(this, holder, position);
    }
    // This call runs after the bound listener. Any change the listener makes to the model
    // therefore happens before it.
    J("The model was changed during the bind call.", position);
  }

  public void rejectStaleBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    J("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected int m() {
    return 2131559060;
  }

  @Override
  public TodaySlideSummaryPressesModel t(long id) {
    super.t(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TodaySlideSummaryPressesModel)) return false;
    if (!super.equals(o)) return false;
    TodaySlideSummaryPressesModel that = (TodaySlideSummaryPressesModel) o;
    // Listeners are compared only by being set or not. Replacing a listener with another one keeps
    // the models equal.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
    if ((unbindListener == null) != (that.unbindListener == null)) return false;
    if (frameTitle != null ? !frameTitle.equals(that.frameTitle) : that.frameTitle != null) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    return true;
  }

  @Override
  public TodaySlideSummaryPressesModel u(CharSequence key) {
    super.u(key);
    return this;
  }

  @Override
  public void g(EpoxyController controller) {
    super.g(controller);
    h(controller);
  }

  public void visibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.R(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void visibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is notified before super.S runs. Keep that order when editing.
    if (visibilityListener != null) {
      visibilityListener.a(this, holder, visibilityState);
    }
    super.S(visibilityState, holder);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // empty slot that always adds 0
    result = 31 * result;
    // Field order here changes the hash value but not equality. It must still cover exactly the
    // fields equals compares.
    result = 31 * result + (frameTitle != null ? frameTitle.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public TodaySlideSummaryPressesModel H(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.H(spanSizeCallback);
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

  public TodaySlideSummaryPressesModel setTitle(String title) {
        this.z();
        this.title = title;
        return this;
    }

  public TodaySlideSummaryPressesModel setFrameTitle(String frameTitle) {
        this.z();
        this.frameTitle = frameTitle;
        return this;
    }

  /**
   * Ids go straight to super.v. Unlike the other setters, this one does not call z() first.
   */
  public TodaySlideSummaryPressesModel setIds(Number... ids) {
        super.v(ids);
        return this;
    }

  /**
   * A listener's presence is part of equals and hashCode. So, as with the data setters, z() runs
   * before the field changes.
   */
  public TodaySlideSummaryPressesModel setBoundListener(OnModelBoundListener<TodaySlideSummaryPressesModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
        this.z();
        this.boundListener = listener;
        return this;
    }

  public TodaySlideSummaryPressesModel setUnbindListener(OnModelUnboundListener<TodaySlideSummaryPressesModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
        this.z();
        this.unbindListener = listener;
        return this;
    }
}
