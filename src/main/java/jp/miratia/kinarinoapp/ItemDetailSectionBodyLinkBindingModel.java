/*
 * Describes an Epoxy row for the item_detail_section_body_link layout that feeds two data-binding
 * variables: an ItemViewState and an ItemDetailView delegate. Setters record the mutation and
 * return the model for chaining. On bind, the full path writes both variables and fails if the
 * layout lacks either one. The diff path, used when the previous model is of this class, writes
 * the view state only when it is not equal and writes the delegate only when it appears or
 * disappears. equals and hashCode follow the same rules, so a new delegate instance alone does not
 * count as a change.
 */
package jp.miratia.kinarinoapp;

import app.item.state.ItemViewState;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.kinarinoapp.view.item.detail.ItemDetailView;

public class ItemDetailSectionBodyLinkBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<ItemDetailSectionBodyLinkBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<ItemDetailSectionBodyLinkBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<ItemDetailSectionBodyLinkBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;

  /**
   * Compared with equals in equals, in hashCode and in the diff bind, so its own equals decides
   * whether the row is rebound.
   */
  private ItemViewState viewState;

  /**
   * Tracked only as null or non-null everywhere it is compared; a different non-null instance is
   * treated as the same value.
   */
  private ItemDetailView delegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // Each setVariable returns false if the layout binding has no variable with that id; the first
    // missing one throws, so a layout lacking viewState never gets its delegate set either.
    if (!dataBinding.setVariable(BR.viewState, viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // Without a previous model of this class there is nothing to diff, so both variables are
    // written in full.
    if (!(previousModel instanceof ItemDetailSectionBodyLinkBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    ItemDetailSectionBodyLinkBindingModel that = (ItemDetailSectionBodyLinkBindingModel) previousModel;
    // A null-safe equality test: both null means no write, one null means a write, and otherwise
    // viewState.equals decides.
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      dataBinding.setVariable(BR.viewState, this.viewState);
    }
    // Example: a previous delegate A and a new delegate B, both non-null, give false != false, so
    // setVariable is skipped and the binding keeps A.
    if ((delegate == null) != (that.delegate == null)) {
      dataBinding.setVariable(BR.delegate, this.delegate);
    }
  }

  @Override
  public void unbind(final DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener runs after the base unbind, so it observes the holder in its released state.
    super.unbind(holder);
    OnModelUnboundListener<ItemDetailSectionBodyLinkBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = unboundListener;
    if (listener != null) {
      listener.onModelUnbound(this, holder);
    }
  }

  public ItemDetailSectionBodyLinkBindingModel setDelegate(ItemDetailView delegate) {
    // Marks the model as changed before the field is assigned, so Epoxy can flag edits to a model
    // already added to a controller.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
    OnModelBoundListener<ItemDetailSectionBodyLinkBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    // Runs after the bound listener, so a setter called from inside that listener is detected
    // here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder dataBinding, final int position) {
    // Guards the stretch between addTo and binding; a setter called in that window changes the
    // hash and is reported.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemDetailSectionBodyLinkBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemDetailSectionBodyLinkBindingModel that = (ItemDetailSectionBodyLinkBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    // Same null-safe comparison as the diff bind, which keeps equals and rebinding consistent with
    // each other.
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public ItemDetailSectionBodyLinkBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the model's state at add time; the pre- and post-bind checks compare against it.
    addWithDebugValidation(controller);
  }

  @Override
  public ItemDetailSectionBodyLinkBindingModel id(CharSequence hash) {
    super.id(hash);
    return this;
  }

  @Override
  public ItemDetailSectionBodyLinkBindingModel id(Number... value) {
    super.id(value);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result; // empty slot
    // viewState contributes its own hashCode, or 0 when null, while the delegate below adds only 1
    // or 0, so two models differing only by delegate instance hash alike.
    result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public void onVisibilityChanged(float definedWidth, float definedHeight,
      int elementWidthMeasureSpec, int elementHeightMeasureSpec, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(definedWidth, definedHeight, elementWidthMeasureSpec, elementHeightMeasureSpec, holder);
  }

  @Override
  public void onVisibilityStateChanged(final int visibilityState, final DataBindingEpoxyModel.DataBindingHolder holder) {
    // Copying the field first keeps the null check and the call on one reference.
    OnModelVisibilityStateChangedListener<ItemDetailSectionBodyLinkBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = visibilityChangedListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ItemDetailSectionBodyLinkBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  public ItemDetailSectionBodyLinkBindingModel setViewState(ItemViewState viewState) {
    onMutation();
    // Because equality uses viewState.equals, changing the object after this call is invisible to
    // onMutation and to the add-time hash.
    this.viewState = viewState;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_detail_section_body_link;
  }

  @Override
  public String toString() {
    return "ItemDetailSectionBodyLinkBindingModel_{"
        + "viewState=" + viewState
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }
}
