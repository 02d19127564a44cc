/*
 * Binds a bookmark view state and a click delegate to the section_body_bookmark layout, so an
 * Epoxy controller can show them as one list row via Android data binding. Callers set viewState,
 * delegate and an id, then addTo adds the model and records its state. Binding pushes both values
 * into layout variables, in full on a fresh view or field by field against the previous model of
 * this class. The view state is compared with its equals method, but the delegate only by whether
 * it is set. equals, hashCode and the partial bind all keep this same rule.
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
import jp.miratia.kinarinoapp.view.util.BookmarkButtonView;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class SectionBodyBookmarkModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Passed to the layout's viewState variable, and compared with its own equals method both when
   * diffing and in equals.
   */
  private BookmarkViewState viewState;

  /**
   * Receives the bookmark button's callbacks through the layout; only its presence, not its
   * identity, affects binding and equality.
   */
  private BookmarkButtonView.BookmarkButtonListener delegate;

  private OnModelBoundListener<SectionBodyBookmarkModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SectionBodyBookmarkModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SectionBodyBookmarkModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

  public SectionBodyBookmarkModel() {
    super();
  }

  @Override
  protected void setDataBindingVariables(final ViewDataBinding dataBinding) {
    if (!dataBinding.setVariable(BR.viewState, viewState)) {
      throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    // Both variables must exist in the layout; viewState is set first, so a missing delegate
    // variable throws only after viewState is already bound.
    if (!dataBinding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(final ViewDataBinding dataBinding, final EpoxyModel previousModel) {
    if (!(previousModel instanceof SectionBodyBookmarkModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    final SectionBodyBookmarkModel that = (SectionBodyBookmarkModel) previousModel;

    if ((this.viewState != null ? !this.viewState.equals(that.viewState) : that.viewState != null)) {
      dataBinding.setVariable(BR.viewState, viewState);
    }
    // The delegate is pushed only when it switches between null and non-null; swapping one
    // non-null delegate for another sends nothing.
    if ((this.delegate == null) != (that.delegate == null)) {
      dataBinding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object, final int index) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, index);
    }
    // Checked after the bound listener runs, so a mutation the listener makes during the bind is
    // reported.
    validateStateHasNotChangedSinceAdded(
        "The model was changed during the bind call.", index);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder object,
      final int index) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public void unbind(final DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public SectionBodyBookmarkModel delegate(BookmarkButtonView.BookmarkButtonListener delegate) {
    // onMutation precedes the assignment so the base class can act on a change made after addTo
    // while the old delegate is still held.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout must declare both the viewState and the delegate variables.
    return R.layout.section_body_bookmark;
  }

  @Override
  public SectionBodyBookmarkModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SectionBodyBookmarkModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback binder) {
    super.spanSizeOverride(binder);
    return this;
  }

  @Override
  public SectionBodyBookmarkModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    // The state listener hears the change before the base class does.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo runs first, then addWithDebugValidation notes the state that the pre- and
    // post-bind checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public SectionBodyBookmarkModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  public SectionBodyBookmarkModel viewState(BookmarkViewState viewState) {
    // Same order as delegate(): onMutation runs before the field changes, and the setter returns
    // this for chaining.
    onMutation();
    this.viewState = viewState;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SectionBodyBookmarkModel)) return false;
    if (!super.equals(o)) return false;
    SectionBodyBookmarkModel that = (SectionBodyBookmarkModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
      return false;
    }
    // Matches the partial bind: two models with different non-null delegates are equal, so they do
    // not count as a change.
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Terms mirror equals: the listeners and the delegate add 1 or 0, and viewState adds its own
    // hash. A base hash h, no listeners, a null viewState and a set delegate give 31^6·h + 1.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // slot of the visibility-changed listener, which this model never has
    result = 31 * result;
    result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SectionBodyBookmarkBindingModel_{" +
        "viewState=" + viewState +
        ", delegate=" + delegate +
        "}" + super.toString();
  }
}
