/*
 * Describes one list row that inflates the mypage_order_footer_payment_info_help_url layout and
 * binds two values to it: a HelpUrl DTO and a MypageView delegate. A controller adds the model
 * with addTo. The Epoxy base class then binds it through handlePreBind, one of the
 * setDataBindingVariables overloads, and handlePostBind, and the model checks before and after the
 * bind that it was not changed since being added. equals, hashCode and the diff-bind path treat
 * the helpUrl by value but the delegate only by whether it is null. Replacing one non-null
 * delegate with another therefore neither makes two models unequal nor rebinds the view.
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
import jp.miratia.dto.order.OrderDetailRootDTO.OrderDetail.PaymentInfo.HelpUrl;
import jp.miratia.kinarinoapp.view.mypage.MypageView;

public class MypageOrderFooterPaymentInfoHelpUrlBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Nullable. It is compared with its own equals in both the diff bind and equals.
   */
  private HelpUrl helpUrl;
  /**
   * Only its null-ness takes part in equality, hashing and the diff rebind.
   */
  private MypageView delegate;
  /**
   * Called after each bind if set. Only its presence counts in equals and hashCode.
   */
  private OnModelBoundListener boundListener_Epoxy_internal;
  private OnModelUnboundListener unboundListener_Epoxy_internal;
  private OnModelVisibilityStateChangedListener visibilityChangedListener_Epoxy_internal;

  @Override
  protected int getDefaultLayout() {
    return R.layout.mypage_order_footer_payment_info_help_url;
  }

  /**
   * Untyped entry point; forwards to the typed overload.
   */
  @Override
  public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth, final int visibleHeight, final int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    visibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public void visibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth, final int visibleHeight, final int visibleWidth,
      final DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // The helpUrl goes to the numeric variable id 54, not to a BR constant. The diff path below
    // uses the same number, so both places must change together.
    if(!dataBinding.setVariable(54,helpUrl)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

    // Both checks run in order. A missing first variable throws before the delegate is set at all.
    if(!dataBinding.setVariable(BR.delegate,delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // Diff path: when the holder last showed a model of this class, only fields that count as
    // changed are pushed again. The helpUrl is rebound when its equals fails. The delegate is
    // rebound only when it goes from null to non-null or the reverse. Any other previous model
    // gets the full bind with its existence checks.
    if (previousModel instanceof MypageOrderFooterPaymentInfoHelpUrlBindingModel) {
      MypageOrderFooterPaymentInfoHelpUrlBindingModel that = (MypageOrderFooterPaymentInfoHelpUrlBindingModel) previousModel;
      if (this.helpUrl != null ? !this.helpUrl.equals(that.helpUrl) : that.helpUrl != null) {
        dataBinding.setVariable(54, this.helpUrl);
      }
      // Switching between two different non-null delegates sets nothing here, so the view keeps
      // the old delegate.
      if ((this.delegate == null) != (that.delegate == null)) {
        dataBinding.setVariable(BR.delegate, this.delegate);
      }
      return;
    }
    setDataBindingVariables(dataBinding);
  }

  @Override
  public void handlePostBind(final Object object, final int position) {
    bindNotify((DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Object object, final int position) {
    handleChangeBeforeBind(holder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  /**
   * bind notification
   * */
  public void bindNotify(final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    if (boundListener_Epoxy_internal != null) {
      boundListener_Epoxy_internal.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a change made by that listener is also caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * unbind notification
   * */
  @Override
  public void unbind(final DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    if (unboundListener_Epoxy_internal != null) {
      unboundListener_Epoxy_internal.onModelUnbound(this, object);
    }
  }

  public void handleChangeBeforeBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    // Runs before any variable is written, so a setter call made after addTo is reported before
    // the row is drawn.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * visibility state changed notification
   * */
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    if (visibilityChangedListener_Epoxy_internal != null) {
      visibilityChangedListener_Epoxy_internal.onVisibilityStateChanged(this, view, visibilityState);
    }
    // The model's own listener hears the change before the base class handles it.
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo runs first, then the debug validation is called with the same controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MypageOrderFooterPaymentInfoHelpUrlBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MypageOrderFooterPaymentInfoHelpUrlBindingModel that = (MypageOrderFooterPaymentInfoHelpUrlBindingModel) o;
    if ((boundListener_Epoxy_internal == null) != (that.boundListener_Epoxy_internal == null)) {
      return false;
    }
    if ((unboundListener_Epoxy_internal == null) != (that.unboundListener_Epoxy_internal == null)) {
      return false;
    }
    if ((visibilityChangedListener_Epoxy_internal == null) != (that.visibilityChangedListener_Epoxy_internal == null)) {
      return false;
    }
    // A null helpUrl equals only another null helpUrl.
    if (helpUrl != null ? !helpUrl.equals(that.helpUrl) : that.helpUrl != null) {
      return false;
    }
    // Delegates count as equal whenever both are null or both are non-null.
    return (delegate == null) == (that.delegate == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener_Epoxy_internal != null ? 1 : 0);
    result = 31 * result + (unboundListener_Epoxy_internal != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener_Epoxy_internal != null ? 1 : 0);
    // the hash is shifted once more before the first property
    result = 31 * result;
    result = 31 * result + (helpUrl != null ? helpUrl.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MypageOrderFooterPaymentInfoHelpUrlBindingModel_{" +
        "dto=" + helpUrl +
        ", delegate=" + delegate +
        "}" + super.toString();
  }

  @Override
  public MypageOrderFooterPaymentInfoHelpUrlBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public MypageOrderFooterPaymentInfoHelpUrlBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MypageOrderFooterPaymentInfoHelpUrlBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Passes the whole varargs array to the base id overload.
   */
  public MypageOrderFooterPaymentInfoHelpUrlBindingModel withIds(Number... ids) {
    super.id(ids);
    return this;
  }

  public MypageOrderFooterPaymentInfoHelpUrlBindingModel helpUrl(HelpUrl helpUrl) {
    // Reported before the field changes, as in every setter here.
    onMutation();
    this.helpUrl = helpUrl;
    return this;
  }

  public MypageOrderFooterPaymentInfoHelpUrlBindingModel delegate(MypageView delegate) {
    // Any delegate change is reported, even though only a null/non-null switch later affects
    // equality.
    onMutation();
    this.delegate = delegate;
    return this;
  }

}
