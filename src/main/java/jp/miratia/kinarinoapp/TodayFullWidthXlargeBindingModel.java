/*
 * Binds a press list item, its image, bookmark state, tie-up info, tracking data and
 * TodayCallbacks handler into the today_full_width_xlarge data-binding layout as an Epoxy list
 * item. Each setter writes one field through onMutation. equals and hashCode over these fields let
 * Epoxy's diffing decide when the item changed. On a rebind against a previous model of the same
 * type, only changed variables are pushed. Every field except the delegate is compared with
 * equals; the delegate counts only by nullness, in the same way as the listeners.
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
import jp.miratia.dto.core.ImageDTO;
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.press.AdditionalInfo;
import jp.miratia.dto.press.PressListItemDTO;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class TodayFullWidthXlargeBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Image for the item, compared by value when diffing and hashing.
   */
  private ImageDTO image;

  /**
   * Press list item data bound to the layout's dto variable; compared with equals.
   */
  private PressListItemDTO dto;

  /**
   * Callback handler; only its nullness is compared, so replacing it with another non-null handler
   * does not cause a rebind.
   */
  private TodayCallbacks delegate;

  /**
   * Bookmark state bound to the layout; a value that is not equal to the previous one rebinds just
   * this variable.
   */
  private BookmarkViewState bookmarkViewState;

  /**
   * Tie-up info, compared by value; may be null like the other fields.
   */
  private AdditionalInfo.RichPremiumTieUpAdditionalInfo richPremiumTieUpAdditionalInfo;

  /**
   * Tracking data bound to the catalyst variable and included in equality and hashing.
   */
  private CatalystTrackActionDTO catalyst;

  private OnModelBoundListener<TodayFullWidthXlargeBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<TodayFullWidthXlargeBindingModel, DataBindingEpoxyModel.DataBindingHolder> unbindListener;

  private OnModelVisibilityStateChangedListener<TodayFullWidthXlargeBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    // Fails with this message if any field or listener changed between adding the model to the
    // controller and binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The listener runs after the view is bound, and the check that follows also covers changes it
    // makes to the model.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    // The caller's listener is notified before the base class handles the state.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    // The unbound listener fires after the base class's unbind work.
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
  }

  // The numbers are the layout's data binding variable ids.
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Each of the six variables must exist in the layout, or setVariable returns false and an
    // exception names the missing one. They are set in field order, and an earlier failure stops
    // later ones from being set.
    if (!binding.setVariable(BR.image, image)) {
      throw new IllegalStateException("The attribute image was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.bookmarkViewState, bookmarkViewState)) {
      throw new IllegalStateException("The attribute bookmarkViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.richPremiumTieUpAdditionalInfo, richPremiumTieUpAdditionalInfo)) {
      throw new IllegalStateException("The attribute richPremiumTieUpAdditionalInfo was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.catalyst, catalyst)) {
      throw new IllegalStateException("The attribute catalyst was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Without a previous model of this type every variable is set in full, including the
    // missing-variable checks.
    if (!(previousModel instanceof TodayFullWidthXlargeBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    TodayFullWidthXlargeBindingModel that = (TodayFullWidthXlargeBindingModel) previousModel;
    // Each value field uses a null-safe equals test. For example, with old image X and new image X
    // only the other fields are considered, while X replaced by null rebinds the image. Return
    // values are ignored on this path.
    if (image != null ? !image.equals(that.image) : that.image != null) {
      binding.setVariable(BR.image, image);
    }
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      binding.setVariable(BR.dto, dto);
    }
    // The delegate rebinds only when it changes between null and non-null; a different non-null
    // handler leaves the earlier one bound in the view.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
    if (bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
      binding.setVariable(BR.bookmarkViewState, bookmarkViewState);
    }
    if (richPremiumTieUpAdditionalInfo != null ? !richPremiumTieUpAdditionalInfo.equals(that.richPremiumTieUpAdditionalInfo) : that.richPremiumTieUpAdditionalInfo != null) {
      binding.setVariable(BR.richPremiumTieUpAdditionalInfo, richPremiumTieUpAdditionalInfo);
    }
    if (catalyst != null ? !catalyst.equals(that.catalyst) : that.catalyst != null) {
      binding.setVariable(BR.catalyst, catalyst);
    }
  }

  public TodayFullWidthXlargeBindingModel setBookmarkViewState(BookmarkViewState bookmarkViewState) {
    // Each setter calls onMutation before writing so Epoxy can reject changes to a model already
    // added to a controller; all setters return this for chaining.
    onMutation();
    this.bookmarkViewState = bookmarkViewState;
    return this;
  }

  public TodayFullWidthXlargeBindingModel setCatalyst(CatalystTrackActionDTO catalyst) {
    onMutation();
    this.catalyst = catalyst;
    return this;
  }

  public TodayFullWidthXlargeBindingModel setDelegate(TodayCallbacks delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TodayFullWidthXlargeBindingModel)) return false;
    // The base model's state must match before this class's fields are compared.
    if (!super.equals(o)) return false;
    TodayFullWidthXlargeBindingModel that = (TodayFullWidthXlargeBindingModel) o;
    // Listeners and the delegate are compared only by presence; the five data fields are compared
    // by value, with two nulls counting as equal.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unbindListener == null) != (that.unbindListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if (image != null ? !image.equals(that.image) : that.image != null) return false;
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) return false;
    if ((delegate == null) != (that.delegate == null)) return false;
    if (bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) return false;
    if (richPremiumTieUpAdditionalInfo != null ? !richPremiumTieUpAdditionalInfo.equals(that.richPremiumTieUpAdditionalInfo) : that.richPremiumTieUpAdditionalInfo != null) return false;
    if (catalyst != null ? !catalyst.equals(that.catalyst) : that.catalyst != null) return false;
    return true;
  }

  public TodayFullWidthXlargeBindingModel setDto(PressListItemDTO dto) {
    onMutation();
    this.dto = dto;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records, after the base add, the state that handlePreBind and handlePostBind compare
    // against.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.today_full_width_xlarge;
  }

  @Override
  public int hashCode() {
    // Follows the same field order as equals. Present listeners and the delegate add 1 and absent
    // ones add 0, and each data field adds its own hash or 0 when null. int overflow from the
    // repeated multiply by 31 wraps silently.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // Slot of an always-absent listener, contributing 0.
    result = 31 * result;
    result = 31 * result + (image != null ? image.hashCode() : 0);
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    result = 31 * result + (bookmarkViewState != null ? bookmarkViewState.hashCode() : 0);
    result = 31 * result + (richPremiumTieUpAdditionalInfo != null ? richPremiumTieUpAdditionalInfo.hashCode() : 0);
    result = 31 * result + (catalyst != null ? catalyst.hashCode() : 0);
    return result;
  }

  @Override
  public TodayFullWidthXlargeBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TodayFullWidthXlargeBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Builds the id from several numbers through the base id(Number...) overload.
   */
  public TodayFullWidthXlargeBindingModel idNumbers(Number... keyNumbers) {
    super.id(keyNumbers);
    return this;
  }

  public TodayFullWidthXlargeBindingModel setImage(ImageDTO image) {
    onMutation();
    this.image = image;
    return this;
  }

  public TodayFullWidthXlargeBindingModel setRichPremiumTieUpAdditionalInfo(
      AdditionalInfo.RichPremiumTieUpAdditionalInfo richPremiumTieUpAdditionalInfo) {
    onMutation();
    this.richPremiumTieUpAdditionalInfo = richPremiumTieUpAdditionalInfo;
    return this;
  }

  @Override
  public TodayFullWidthXlargeBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public String toString() {
    // Lists all six bound fields in declaration order and then appends the base class's text.
    return "TodayFullWidthXlargeBindingModel_{" +
        "image=" + image +
        ", dto=" + dto +
        ", delegate=" + delegate +
        ", bookmarkViewState=" + bookmarkViewState +
        ", richPremiumTieUpAdditionalInfo=" + richPremiumTieUpAdditionalInfo +
        ", catalyst=" + catalyst +
        "}" + super.toString();
  }
}
