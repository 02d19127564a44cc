/*
 * Backs one Epoxy list item that inflates press_body_quote and hands it a quote part of a press
 * detail, a nullable Boolean isExternalBrowser and a PressDelegate through data binding. The
 * setters store values, addTo places the model in a controller, and binding goes through
 * handlePreBind, setDataBindingVariables and handlePostBind in that order. equals and hashCode
 * weigh dto and isExternalBrowser by value while delegate and the listeners count only as set or
 * unset. When the previous model is of the same class, only the variables whose values differ are
 * pushed again.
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
import jp.miratia.kinarinoapp.view.press.PressDelegate;

public class PressBodyQuoteBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * These listener fields count in equals and hashCode only by presence, never by which listener
   * instance is held.
   */
  private OnModelBoundListener<PressBodyQuoteBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<PressBodyQuoteBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;
  private OnModelVisibilityStateChangedListener<PressBodyQuoteBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // A false return means the layout declares no such variable; failing here surfaces the
    // mismatch at the first full bind.
    if (!dataBinding.setVariable(BR.dto,this.dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    // isExternalBrowser is a Boolean object, so null is passed through as is when the setter was
    // never called or was given null.
    if (!dataBinding.setVariable(BR.isExternalBrowser,this.isExternalBrowser)) {
      throw new IllegalStateException("The attribute isExternalBrowser was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.delegate,this.delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding,
      EpoxyModel<?> previousModel) {
    // Anything other than a previous model of this class, null included, falls back to binding all
    // three variables with the missing-variable checks.
    if (!(previousModel instanceof PressBodyQuoteBindingModel)) {
        setDataBindingVariables(dataBinding);
        return;
      }
      PressBodyQuoteBindingModel that = (PressBodyQuoteBindingModel) previousModel;
      // dto and isExternalBrowser are each pushed only when they differ by equals, with null equal
      // only to null.
      if ((this.dto != null ? !this.dto.equals(that.dto) : that.dto != null)) {
        dataBinding.setVariable(BR.dto,this.dto);
      }
        if ((this.isExternalBrowser != null ? !this.isExternalBrowser.equals(that.isExternalBrowser) : that.isExternalBrowser != null)) {
          dataBinding.setVariable(BR.isExternalBrowser,this.isExternalBrowser);
        }
        // A delegate swap between two non-null values counts as no change, matching equals, so
        // setVariable is skipped for it.
        if ((this.delegate == null) != (that.delegate == null)) {
          dataBinding.setVariable(BR.delegate,this.delegate);
        }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    super.unbind(dataBinding);
    // The unbound listener is told only after the base unbind has finished.
    if (this.visibilityStateChangedListener != null) {
        this.visibilityStateChangedListener.onModelUnbound(this, dataBinding);
    }
  }

  private PressDelegate delegate;

  /**
   * onMutation precedes each assignment so a model already added to a controller can be rejected
   * before its state changes.
   */
  public PressBodyQuoteBindingModel setDelegate(PressDelegate value) {
    onMutation();
    this.delegate = value;
    return this;
  }

  private PressDetailDTO.Press.Part.Quote dto;

  private Boolean isExternalBrowser;

  public PressBodyQuoteBindingModel setDto(PressDetailDTO.Press.Part.Quote value) {
    onMutation();
    this.dto = value;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder view, int position) {
    // The bound listener sees the holder first; the later check then also catches a listener that
    // edits this model.
    if (boundListener != null) {
        this.boundListener.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder parent, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Compares the current hash with the one recorded when the model was added, catching setters
    // called between addTo and bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PressBodyQuoteBindingModel)) return false;
    // The base comparison runs before any field here is read.
    if (!super.equals(o)) return false;
    PressBodyQuoteBindingModel that = (PressBodyQuoteBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((this.dto != null ? !this.dto.equals(that.dto) : that.dto != null)) {
      return false;
    }
    if ((this.isExternalBrowser != null ? !this.isExternalBrowser.equals(that.isExternalBrowser) : that.isExternalBrowser != null)) {
      return false;
    }
    if ((this.delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state that the pre-bind and post-bind checks compare against, once the base
    // class has added the model.
    addWithDebugValidation(controller);
  }

  @Override
  public PressBodyQuoteBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PressBodyQuoteBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public int hashCode() {
    // Example: with isExternalBrowser TRUE (hash 1231), delegate set, dto and listeners null and
    // base hash h, the seven steps give 31^7·h + 31·1231 + 1 = 31^7·h + 38162; FALSE (hash 1237)
    // gives 31^7·h + 38348.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result; // slot without a field, always adds 0
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (isExternalBrowser != null ? isExternalBrowser.hashCode() : 0);
    result = 31 * result + (delegate == null ? 0 : 1);
    return result;
  }

  public PressBodyQuoteBindingModel setExternalBrowser(Boolean value) {
    onMutation();
    this.isExternalBrowser = value;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    // The visibility listener runs before the base class handles the new state.
    if (visibilityChangedListener != null) {
        this.visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PressBodyQuoteBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout must declare dto, isExternalBrowser and delegate variables for the full bind to
    // succeed.
    return R.layout.press_body_quote;
  }

  @Override
  public String toString() {
    // The model's own fields are printed first and the base description is appended after the
    // closing brace.
    return "PressBodyQuoteBindingModel_{"
        + "dto=" + dto
        + ", isExternalBrowser=" + isExternalBrowser
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }
}
