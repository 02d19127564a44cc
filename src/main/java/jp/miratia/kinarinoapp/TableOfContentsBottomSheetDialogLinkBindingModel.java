/*
 * Describes one link row of the table_of_contents_bottom_sheet_dialog_link layout for an Epoxy
 * controller. It binds a table-of-contents content entry, a start margin in dp and a
 * TableOfContentsListener delegate. The values and optional listeners are set through chained
 * setters before addTo, which records the model's state for the bind-time checks. A full bind sets
 * content, then marginStartDp, then delegate, and throws on the first one the layout does not
 * declare. A bind against a previous model of the same type pushes only the variables that differ.
 * content and marginStartDp count by value in equals and hashCode; the delegate and listeners
 * count by presence.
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
import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.view.tableofcontentsbottomsheet.TableOfContentsListener;

/**
 * Epoxy data binding model for a link row in the table of contents bottom sheet, exposing the
 * {@code content}, {@code marginStartDp} and {@code delegate} variables.
 */
public class TableOfContentsBottomSheetDialogLinkBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<TableOfContentsBottomSheetDialogLinkBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<TableOfContentsBottomSheetDialogLinkBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<TableOfContentsBottomSheetDialogLinkBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  /**
   * The entry shown by the row; its own equals decides whether a new entry is rebound.
   */
  private PressDetailDTO.Press.Part.TableOfContents.Content content;
  /**
   * A boxed Float, so null can be bound. It is compared with Float.equals, under which 0.0f and
   * -0.0f differ and NaN equals NaN.
   */
  private Float marginStartDp;
  /**
   * Counts only by presence: a different non-null delegate leaves the model equal and is not
   * pushed on a diffing bind.
   */
  private TableOfContentsListener delegate;

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // The checks run in order, so a missing content variable throws before marginStartDp or
    // delegate is tried.
    if (!dataBinding.setVariable(BR.content, content)) {
      throw new IllegalStateException("The attribute content was defined in your data binding "
          + "model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was "
          + "not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.marginStartDp, marginStartDp)) {
      throw new IllegalStateException("The attribute marginStartDp was defined in your data binding "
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
    // A null or differently typed previous model gives nothing to compare, so all three variables
    // are set with their checks.
    if (!(previousModel instanceof TableOfContentsBottomSheetDialogLinkBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }

    TableOfContentsBottomSheetDialogLinkBindingModel that = (TableOfContentsBottomSheetDialogLinkBindingModel) previousModel;
    // The diffing path calls setVariable without checking its result, so a missing variable is
    // reported only by the full bind.
    if (content != null ? !content.equals(that.content) : that.content != null) {
      dataBinding.setVariable(BR.content, content);
    }
    // For example, 16.0f replacing 16.0f sets nothing, 24.0f replacing 16.0f pushes 24.0f, and
    // null replacing 16.0f pushes null.
    if (marginStartDp != null ? !marginStartDp.equals(that.marginStartDp) : that.marginStartDp != null) {
      dataBinding.setVariable(BR.marginStartDp, marginStartDp);
    }
    // The delegate is pushed only when it goes from null to set or back.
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
    // Runs after the bound listener, so a change made inside that listener is still detected.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public TableOfContentsBottomSheetDialogLinkBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TableOfContentsBottomSheetDialogLinkBindingModel)) {
      return false;
    }
    // The base comparison runs before any field is checked.
    if (!super.equals(o)) {
      return false;
    }
    TableOfContentsBottomSheetDialogLinkBindingModel that = (TableOfContentsBottomSheetDialogLinkBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (content != null ? !content.equals(that.content) : that.content != null) {
      return false;
    }
    // Two rows whose margins are 16.0f and 16.0f and whose other fields match compare equal, even
    // if their delegates are different non-null objects.
    if (marginStartDp != null ? !marginStartDp.equals(that.marginStartDp) : that.marginStartDp != null) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public TableOfContentsBottomSheetDialogLinkBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state that handlePreBind and handlePostBind later validate against.
    addWithDebugValidation(controller);
  }

  @Override
  public TableOfContentsBottomSheetDialogLinkBindingModel spanSizeOverride(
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
    result = 31 * result + (content != null ? content.hashCode() : 0);
    // Float.hashCode is derived from the float's bits, which keeps it consistent with the
    // Float.equals check used in equals.
    result = 31 * result + (marginStartDp != null ? marginStartDp.hashCode() : 0);
    // The delegate adds 1 when set and 0 otherwise, matching the presence-only check in equals.
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public TableOfContentsBottomSheetDialogLinkBindingModel id(Number... ids) {
    // Returns this type so the id call can be chained with the field setters.
    super.id(ids);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // The model's own listener is notified before the base handling.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.table_of_contents_bottom_sheet_dialog_link;
  }

  public TableOfContentsBottomSheetDialogLinkBindingModel content(
      PressDetailDTO.Press.Part.TableOfContents.Content content) {
    onMutation();
    this.content = content;
    return this;
  }

  public TableOfContentsBottomSheetDialogLinkBindingModel marginStartDp(Float marginStartDp) {
    // onMutation runs first, so a model already added to a controller rejects the new margin while
    // its old value is intact.
    onMutation();
    this.marginStartDp = marginStartDp;
    return this;
  }

  public TableOfContentsBottomSheetDialogLinkBindingModel delegate(TableOfContentsListener delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public String toString() {
    return "TableOfContentsBottomSheetDialogLinkBindingModel_{"
        + "content=" + content
        + ", marginStartDp=" + marginStartDp
        + ", delegate=" + delegate
        +  "}" + super.toString();
  }
}
