/*
 * Binds a web view banner row from five values: the banner DTO, a CatalystTrackActionDTO, a
 * WebViewBannerDelegate, and optional margin and corner radius in dp. Each value is set on the
 * layout as its own data binding variable. A full bind sets all five in order and throws at the
 * first one the layout lacks. A rebind from a same-class model pushes only the values that
 * changed. The delegate is judged by null or non-null, and the rest by equals. equals and hashCode
 * use the same rules, and the listener hooks and mutation checks wrap binding.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import banner.WebViewBannerDelegate;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.core.WebViewBannerDTO;
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;

/**
 * Data binding model for the web view banner layout.
 */
public class WebViewBannerBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<WebViewBannerBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  private OnModelUnboundListener<WebViewBannerBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<WebViewBannerBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;
  /**
   * Sent to the layout as dto. Compared by equals, so an equal but distinct DTO is treated as
   * unchanged.
   */
  private WebViewBannerDTO dto;
  private CatalystTrackActionDTO catalyst;
  /**
   * Compared only by presence everywhere in this class, never by identity or equals.
   */
  private WebViewBannerDelegate delegate;
  /**
   * Boxed, so null stays distinct from 0. Null against 0 is a change and is pushed, while two
   * Integers of 8 are equal by value and are not pushed again.
   */
  private Integer marginDp;
  private Integer cornerRadiusDp;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // The five variables are set in the order dto, catalyst, delegate, marginDp, cornerRadiusDp. A
    // throw at any step leaves the earlier ones already set on the binding.
    if (!dataBinding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    };
    if (!dataBinding.setVariable(BR.catalyst, catalyst)) {
      throw new IllegalStateException("The attribute catalyst was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    };
    if (!dataBinding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    };
    if (!dataBinding.setVariable(BR.marginDp, marginDp)) {
      throw new IllegalStateException("The attribute marginDp was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    };
    if (!dataBinding.setVariable(BR.cornerRadiusDp, cornerRadiusDp)) {
      throw new IllegalStateException("The attribute cornerRadiusDp was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    };
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // A previous model of another class, or null, gets the full checked bind of all five
    // variables.
    if (!(previousModel instanceof WebViewBannerBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    WebViewBannerBindingModel that = (WebViewBannerBindingModel)previousModel;
    // Each field is diffed independently, so a rebind that changes only cornerRadiusDp makes one
    // setVariable call and leaves the other four variables as bound.
    if (this.dto != null ? !this.dto.equals(that.dto) : that.dto != null) {
      dataBinding.setVariable(BR.dto, this.dto);
    }
    if (this.catalyst != null ? !this.catalyst.equals(that.catalyst) : that.catalyst != null) {
      dataBinding.setVariable(BR.catalyst, this.catalyst);
    }
    // Example: both models hold some delegate, so nothing is pushed even if they hold different
    // delegates. A previous model without one makes this push the current delegate.
    if ((delegate == null) != (that.delegate == null)) {
      dataBinding.setVariable(BR.delegate, delegate);
    }
    if (this.marginDp != null ? !this.marginDp.equals(that.marginDp) : that.marginDp != null) {
      dataBinding.setVariable(BR.marginDp, this.marginDp);
    }
    if (this.cornerRadiusDp != null ? !this.cornerRadiusDp.equals(that.cornerRadiusDp) : that.cornerRadiusDp != null) {
      // Unlike the full bind, a false result from setVariable is ignored here.
      dataBinding.setVariable(BR.cornerRadiusDp, this.cornerRadiusDp);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    // The listener is called after the base unbind has completed.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  public WebViewBannerBindingModel setCatalyst(CatalystTrackActionDTO catalyst) {
    // Each setter calls onMutation before writing, so a model that is already in a controller can
    // be refused before any field changes.
    onMutation();
    this.catalyst = catalyst;
    return this;
  }

  public WebViewBannerBindingModel setCornerRadiusDp(Integer cornerRadiusDp) {
    onMutation();
    this.cornerRadiusDp = cornerRadiusDp;
    return this;
  }

  public WebViewBannerBindingModel setDelegate(WebViewBannerDelegate delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof WebViewBannerBindingModel)) {
      return false;
    }
    // Base equality, such as the id, must hold before the five fields are compared.
    if (!super.equals(o)) {
      return false;
    }
    WebViewBannerBindingModel that = (WebViewBannerBindingModel)o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      return false;
    }
    if (catalyst != null ? !catalyst.equals(that.catalyst) : that.catalyst != null) {
      return false;
    }
    // Presence-only, matching the rebind diff, so swapping delegates leaves models equal.
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    if (marginDp != null ? !marginDp.equals(that.marginDp) : that.marginDp != null) {
      return false;
    }
    if (cornerRadiusDp != null ? !cornerRadiusDp.equals(that.cornerRadiusDp) : that.cornerRadiusDp != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each field is folded in with the factor 31, in the same order as equals. Listeners and the
    // delegate add 1 or 0, and the other fields add their own hash or 0 for null. With base hash h
    // and every field null, the result is h times 31 to the ninth power.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    // empty slot that always contributes 0
    result = 31 * result;
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (catalyst != null ? catalyst.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    result = 31 * result + (marginDp != null ? marginDp.hashCode() : 0);
    result = 31 * result + (cornerRadiusDp != null ? cornerRadiusDp.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists all five fields in declaration order, then the base description.
    return "WebViewBannerBindingModel_{" +
        "dto=" + dto +
        ", catalyst=" + catalyst +
        ", delegate=" + delegate +
        ", marginDp=" + marginDp +
        ", cornerRadiusDp=" + cornerRadiusDp +
        "}" + super.toString();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // From here the model counts as added, and the pre-bind and post-bind checks measure changes
    // from this point.
    addWithDebugValidation(controller);
  }

  @Override
  public WebViewBannerBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public WebViewBannerBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public WebViewBannerBindingModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public WebViewBannerBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // The listener runs before this check, so a change it makes is reported as a change during
    // bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Rejects setter calls made between addTo and the start of binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The visibility listener sees the new state before the base class does.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public WebViewBannerBindingModel setDto(WebViewBannerDTO dto) {
    onMutation();
    this.dto = dto;
    return this;
  }

  public WebViewBannerBindingModel setMarginDp(Integer marginDp) {
    onMutation();
    this.marginDp = marginDp;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // All five variable names must be declared in this layout, or the first full bind throws.
    return R.layout.web_view_banner;
  }
}
