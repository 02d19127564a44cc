/*
 * Describes one footer button row in an Epoxy list. It holds a title, url, theme and MypageView
 * delegate and, on bind, pushes them into the data-binding variables of the
 * mypage_order_footer_button layout. Callers chain id and the setters, then add the model to an
 * EpoxyController; each setter calls onMutation first, so a change made after adding is caught. On
 * rebinding, the two-argument setDataBindingVariables compares against the previous model and sets
 * only the variables that changed. equals and hashCode feed Epoxy's diffing and the bind-time
 * checks that the model was not altered after being added.
 */
package jp.miratia.kinarinoapp;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.kinarinoapp.view.mypage.MypageView;

public class MypageOrderFooterButtonBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

  /**
   * These are optional callbacks run after bind, after unbind, and on visibility-state changes.
   * equals and hashCode look only at whether each one is null, not at which listener it is.
   */
  private OnModelBoundListener<MypageOrderFooterButtonBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<MypageOrderFooterButtonBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<MypageOrderFooterButtonBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private String title;
  private String url;
  private String theme;
  /**
   * The delegate is compared only by null-ness throughout this class, so replacing one non-null
   * delegate with another changes neither equals, hashCode nor the partial rebind.
   */
  private MypageView delegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    if (!binding.setVariable(BR.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.url, url)) {
      throw new IllegalStateException("The attribute url was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.theme, theme)) {
      throw new IllegalStateException("The attribute theme was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A previous model of another type gives nothing to diff against, so every variable goes
    // through the full-bind path, which also runs its missing-variable checks.
    if (!(previousModel instanceof MypageOrderFooterButtonBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    MypageOrderFooterButtonBindingModel that = (MypageOrderFooterButtonBindingModel) previousModel;
    // The comparison is null-safe, and a variable is set again only when it differs from the
    // previous model's value. For example, previous title "A" with url "x", and new title "A" with
    // url "y", sets only url. Unlike the full bind, the setVariable result is ignored here.
    if ((title == null) != (that.title == null) || (title != null && !title.equals(that.title))) {
      binding.setVariable(BR.title, this.title);
    }
    if ((url == null) != (that.url == null) || (url != null && !url.equals(that.url))) {
      binding.setVariable(BR.url, this.url);
    }
    if ((theme == null) != (that.theme == null) || (theme != null && !theme.equals(that.theme))) {
      binding.setVariable(BR.theme, this.theme);
    }
    // Only a switch between null and non-null pushes the delegate, so a different non-null
    // MypageView on the new model is not passed to the binding.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, this.delegate);
    }
  }

  @Override
  @CallSuper
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base class's unbind work runs before the unbound listener is called.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public MypageOrderFooterButtonBindingModel setDelegate(MypageView delegate) {
    // onMutation comes before the assignment, so Epoxy can reject a change to a model already
    // added to a controller before the field is touched.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The bound listener runs first. The check after it throws if the bind or the listener changed
    // the model's state since it was recorded at addTo.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // This runs before the views are bound and fails if a setter changed the model between addTo
    // and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MypageOrderFooterButtonBindingModel)) return false;
    // Base-class state is compared first, then listener presence, then the fields declared here.
    if (!super.equals(o)) return false;
    MypageOrderFooterButtonBindingModel that = (MypageOrderFooterButtonBindingModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((title == null) != (that.title == null) || (title != null && !title.equals(that.title))) {
      return false;
    }
    if ((url == null) != (that.url == null) || (url != null && !url.equals(that.url))) {
      return false;
    }
    if ((theme == null) != (that.theme == null) || (theme != null && !theme.equals(that.theme))) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout this resource names must declare the title, url, theme and delegate variables
    // used in setDataBindingVariables, or the full bind throws.
    return R.layout.mypage_order_footer_button;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo registers the model. addWithDebugValidation then records its state so the pre-
    // and post-bind checks can detect later changes.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @SuppressWarnings({"unchecked", "rawtypes", "RedundantSuppression"})
  @Override
  public MypageOrderFooterButtonBindingModel id(long id) {
    // The id and spanSizeOverride overrides only narrow the return type, so setter chains keep
    // this class.
    super.id(id);
    return this;
  }

  @SuppressWarnings({"unchecked", "rawtypes", "RedundantSuppression"})
  @Override
  public MypageOrderFooterButtonBindingModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @SuppressWarnings({"unchecked", "rawtypes", "RedundantSuppression"})
  @Override
  public MypageOrderFooterButtonBindingModel id(Number... numbers) {
    super.id(numbers);
    return this;
  }

  @SuppressWarnings({"unchecked", "rawtypes", "RedundantSuppression"})
  @Override
  public MypageOrderFooterButtonBindingModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0 for presence only, matching equals. The multiplier mixes the slots
    // in order; for example, a running result r becomes 31*r+1 when the listener is set and 31*r
    // when it is not.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // slot of the visibility-changed listener, which is never set
    result = 31 * result;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (url != null ? url.hashCode() : 0);
    result = 31 * result + (theme != null ? theme.hashCode() : 0);
    // The delegate adds only a presence bit, so hashCode agrees with equals and does not change
    // when one non-null delegate replaces another.
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists this class's fields, then appends the base model's own string.
    return "MypageOrderFooterButtonBindingModel_{"
        + "title=" + title
        + ", url=" + url
        + ", theme=" + theme
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    // This adds no handling of its own; the base class receives the raw visibility values
    // unchanged.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    // The listener is told of the new state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  /**
   * This follows the same pattern as setDelegate: the mutation check, then the store, then this is
   * returned for chaining. null is accepted and bound as null, as it is by setUrl and setTheme.
   */
  public MypageOrderFooterButtonBindingModel setTitle(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public MypageOrderFooterButtonBindingModel setUrl(String url) {
    onMutation();
    this.url = url;
    return this;
  }

  public MypageOrderFooterButtonBindingModel setTheme(String theme) {
    onMutation();
    this.theme = theme;
    return this;
  }
}
