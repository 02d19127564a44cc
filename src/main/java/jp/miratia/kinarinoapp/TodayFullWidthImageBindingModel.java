/*
 * Carries one magazine list entry for the full-width image row: the item DTO, its image, a
 * bookmark view state, a tracking action DTO and a callback delegate. It binds them into the
 * today_full_width_image layout through data binding as an Epoxy model. Chained setters fill the
 * fields, each calling onMutation before it assigns. A first bind writes and checks all five
 * layout variables; a rebind against a previous model of this class writes only the ones that
 * differ. equals and hashCode compare the data fields by value and the delegate and listeners by
 * presence, the same rules as the partial rebind.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.core.ImageDTO;
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.magazine.MagazineListItemDTO;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class TodayFullWidthImageBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * The listeners affect equals and hashCode only through whether they are null.
   */
  private OnModelBoundListener<TodayFullWidthImageBindingModel, DataBindingHolder> boundListener;
  private OnModelUnboundListener<TodayFullWidthImageBindingModel, DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<TodayFullWidthImageBindingModel, DataBindingHolder> visibilityStateListener;

  /**
   * dto, bookmarkViewState, image and catalyst are compared with their own equals, so a change in
   * any one makes the model differ and, on rebind, rewrites just that variable.
   */
  private MagazineListItemDTO dto;

  /**
   * delegate is compared by null-ness only, in equals, hashCode and the partial rebind alike.
   */
  private TodayCallbacks delegate;

  private BookmarkViewState bookmarkViewState;

  private ImageDTO image;

  private CatalystTrackActionDTO catalyst;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    notifyVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder object) {
    // Goes through notifyVisibilityStateChanged so the visibility listener, if set, runs before
    // the superclass handler.
    notifyVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    // unbindHolder unbinds through the superclass and then tells the unbound listener.
    unbindHolder(object);

  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A false from setVariable means the layout declares no variable with that id; binding stops
    // with an exception rather than continuing. Variables are written in order dto, delegate,
    // bookmarkViewState, image, catalyst, so a throw leaves the earlier ones set.
    if (!binding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.bookmarkViewState, bookmarkViewState)) {
      throw new IllegalStateException("The attribute bookmarkViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.image, image)) {
      throw new IllegalStateException("The attribute image was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.catalyst, catalyst)) {
      throw new IllegalStateException("The attribute catalyst was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel<?> previousModel) {
    // Without a previous model of this class there is nothing to compare against, so all five
    // variables are written and checked.
    if (!(previousModel instanceof TodayFullWidthImageBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    TodayFullWidthImageBindingModel that = (TodayFullWidthImageBindingModel) previousModel;
    // From here setVariable's result is not checked, and each variable is written only when it
    // differs from the previous model's value.
    if ((dto != null ? !dto.equals(that.dto) : that.dto != null)) {
      binding.setVariable(BR.dto, dto);
    }
    // Example: old delegate X, new delegate Y, both non-null; the null tests agree, so nothing is
    // written and the binding keeps X.
    if (((delegate == null) != (that.delegate == null))) {
      binding.setVariable(BR.delegate, delegate);
    }
    // Example: same dto and image but a new bookmarkViewState that is not equal to the old one;
    // only BR.bookmarkViewState is set, and the other four variables are left as they are.
    if ((bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null)) {
      binding.setVariable(BR.bookmarkViewState, bookmarkViewState);
    }
    if ((image != null ? !image.equals(that.image) : that.image != null)) {
      binding.setVariable(BR.image, image);
    }
    if ((catalyst != null ? !catalyst.equals(that.catalyst) : that.catalyst != null)) {
      binding.setVariable(BR.catalyst, catalyst);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    notifyBound(holder, position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validatePreBind(viewHolder, holder, position);
  }

  /**
   * Like each setter here, it calls onMutation before assigning so Epoxy's validation can reject a
   * change after the model was added, and it returns this for chaining.
   */
  public TodayFullWidthImageBindingModel setBookmarkViewState(BookmarkViewState bookmarkViewState) {
    onMutation();
    this.bookmarkViewState = bookmarkViewState;
    return this;
  }

  public TodayFullWidthImageBindingModel setCatalyst(CatalystTrackActionDTO catalyst) {
    onMutation();
    this.catalyst = catalyst;
    return this;
  }

  public TodayFullWidthImageBindingModel setDelegate(TodayCallbacks delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public TodayFullWidthImageBindingModel setDto(MagazineListItemDTO dto) {
    onMutation();
    this.dto = dto;
    return this;
  }

  public TodayFullWidthImageBindingModel setImage(ImageDTO image) {
    onMutation();
    this.image = image;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Layout used unless another is set; it must declare all five variables or
    // setDataBindingVariables throws.
    return R.layout.today_full_width_image;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Recording the model after adding gives the later validateStateHasNotChangedSinceAdded checks
    // a state to compare against.
    addWithDebugValidation(controller);
  }

  public void unbindHolder(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @SuppressWarnings("unchecked")
  public void notifyBound(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the bound listener, so a listener that calls a setter on this model during bind
    // is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void validatePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    // Called before binding, through handlePreBind, to catch a change made between adding the
    // model and binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @SuppressWarnings("unchecked")
  public void notifyVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @SuppressWarnings("unchecked")
  public void notifyVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public TodayFullWidthImageBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TodayFullWidthImageBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * All the numbers go to the base id(Number...), which folds them into one id.
   */
  public TodayFullWidthImageBindingModel ids(Number... numbers) {
    super.id(numbers);
    return this;
  }

  @Override
  public TodayFullWidthImageBindingModel spanSizeOverride(
      SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TodayFullWidthImageBindingModel)) return false;
    // The base model state must match before the fields here are compared.
    if (!super.equals(o)) return false;
    TodayFullWidthImageBindingModel that = (TodayFullWidthImageBindingModel) o;
    if (((boundListener == null) != (that.boundListener == null))) {
      return false;
    }
    if (((unboundListener == null) != (that.unboundListener == null))) {
      return false;
    }
    if (((visibilityStateListener == null) != (that.visibilityStateListener == null))) {
      return false;
    }
    if ((dto != null ? !dto.equals(that.dto) : that.dto != null)) {
      return false;
    }
    if (((delegate == null) != (that.delegate == null))) {
      return false;
    }
    if ((bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null)) {
      return false;
    }
    if ((image != null ? !image.equals(that.image) : that.image != null)) {
      return false;
    }
    if ((catalyst != null ? !catalyst.equals(that.catalyst) : that.catalyst != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field, so equal models get equal hashes. Each step is result*31 plus
    // the field's part: a hash for value fields, 1 or 0 for listeners and delegate, and 0 for a
    // null value field.
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityStateListener != null ? 1 : 0);
    // empty slot, contributes only a factor of 31
    _result = 31 * _result;
    _result = 31 * _result + (dto != null ? dto.hashCode() : 0);
    // delegate contributes only 1 or 0, never its own hash, to match its presence-only check in
    // equals.
    _result = 31 * _result + ((delegate == null ? 0 : 1));
    _result = 31 * _result + (bookmarkViewState != null ? bookmarkViewState.hashCode() : 0);
    _result = 31 * _result + (image != null ? image.hashCode() : 0);
    _result = 31 * _result + (catalyst != null ? catalyst.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Prints every field, including delegate through its own toString, followed by the base
    // model's text.
    return "TodayFullWidthImageBindingModel_{"
        + "dto=" + dto
        + ", delegate=" + delegate
        + ", bookmarkViewState=" + bookmarkViewState
        + ", image=" + image
        + ", catalyst=" + catalyst
        + "}"
        + super.toString();
  }
}
