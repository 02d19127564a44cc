/*
 * Shows one linked item with its image in the link_with_image_list_element layout by binding two
 * variables: a LinkWithImageListItemDTO and a LinkItemDelegate. A caller fills them through setDto
 * or link and setDelegate or delegate, picks an id, and adds the model to an EpoxyController. From
 * then on, onMutation in each setter rejects changes. On a rebind against an earlier model of this
 * class, the dto is rewritten when its equals reports a difference, but the delegate only when it
 * switches between null and non-null. The same split governs equals and hashCode, whose value the
 * bind hooks compare with the one captured in addTo.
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
import app.link.LinkItemDelegate;
import jp.miratia.dto.core.LinkWithImageListItemDTO;

public class LinkWithImageListElementBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Notified after each bind when set; its presence alone enters equals and hashCode.
   */
  private OnModelBoundListener<LinkWithImageListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_Epoxy_GeneratedModel;

  private OnModelUnboundListener<LinkWithImageListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_Epoxy_GeneratedModel;

  private OnModelVisibilityStateChangedListener<LinkWithImageListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_Epoxy_GeneratedModel;

  /**
   * Item content compared with its own equals, so its definition controls rebinds and model
   * equality.
   */
  private LinkWithImageListItemDTO dto;

  /**
   * Handler object for the row, compared only as null or non-null in every diff and equality
   * check.
   */
  private LinkItemDelegate delegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // data binding variable ids: 54 is "dto", 51 is "delegate"
    if (!binding.setVariable(BR.dto, dto)) {
      // The check is made once for each variable, so a layout missing either dto or delegate fails
      // on the first full bind.
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another class gives no values to diff, so both variables are written in
    // full.
    if (!(previousModel instanceof LinkWithImageListElementBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    LinkWithImageListElementBindingModel that = (LinkWithImageListElementBindingModel) previousModel;
    // Null-safe: a dto going from null to a value or between unequal values is rewritten, while
    // two nulls skip the write.
    if ((this.dto != null ? !this.dto.equals(that.dto) : that.dto != null)) {
      binding.setVariable(BR.dto, this.dto);
    }
    // Only a change of null-ness triggers the write, so replacing one non-null delegate with
    // another leaves the delegate from the earlier bind in the layout.
    if ((this.delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, this.delegate);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_Epoxy_GeneratedModel != null) {
      onModelUnboundListener_Epoxy_GeneratedModel.onModelUnbound(this, holder);
    }
  }

  public LinkWithImageListElementBindingModel setDelegate(LinkItemDelegate delegate) {
    // Runs before the field is assigned, so that a model already added to a controller rejects the
    // change.
    this.onMutation();
    this.delegate = delegate;
    return this;
  }

  // The event screen's link rows set their id, delegate and link in this form.
  @Override
  public LinkWithImageListElementBindingModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Alias of setDelegate with a shorter name for chained builds.
   */
  public LinkWithImageListElementBindingModel delegate(LinkItemDelegate delegate) {
    return setDelegate(delegate);
  }

  /**
   * Alias that stores the item as dto.
   */
  public LinkWithImageListElementBindingModel link(LinkWithImageListItemDTO dto) {
    return setDto(dto);
  }

  public LinkWithImageListElementBindingModel setDto(LinkWithImageListItemDTO dto) {
    this.onMutation();
    this.dto = dto;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (onModelBoundListener_Epoxy_GeneratedModel != null) {
      onModelBoundListener_Epoxy_GeneratedModel.onModelBound(this, holder, position);
    }
    // Comes after the listener so that a listener which mutates the model during the bind is
    // detected here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LinkWithImageListElementBindingModel)) return false;
    // Base-class state is checked first, so models with different ids never reach the field
    // checks.
    if (!super.equals(o)) return false;
    LinkWithImageListElementBindingModel that = (LinkWithImageListElementBindingModel) o;
    if ((onModelBoundListener_Epoxy_GeneratedModel == null) != (that.onModelBoundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_Epoxy_GeneratedModel == null) != (that.onModelUnboundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_Epoxy_GeneratedModel == null) != (that.onModelVisibilityStateChangedListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((this.dto != null ? !this.dto.equals(that.dto) : that.dto != null)) {
      return false;
    }
    // Matches the rebind rule above: any two non-null delegates count as equal.
    if ((this.delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Compares the current hash with the value recorded at add time to catch setter calls made
    // after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Placed after super.addTo so that the hash is captured from a model that is already in the
    // controller.
    addWithDebugValidation(controller);
  }

  @Override
  public LinkWithImageListElementBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LinkWithImageListElementBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public int hashCode() {
    // Follows equals term for term, so equal models always hash alike. With no listeners, a null
    // dto and a non-null delegate, the result is h*31^6 + 1 for base hash h, because only the
    // final term adds anything.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    // empty slot in the hash layout, always 0
    result = 31 * result;
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    // Forwarded without any extra handling.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // Listener first, then the base class processes the new visibility state.
    if (onModelVisibilityStateChangedListener_Epoxy_GeneratedModel != null) {
      onModelVisibilityStateChangedListener_Epoxy_GeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public LinkWithImageListElementBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    // Returns this class so that chaining can continue with dto or delegate setters.
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.link_with_image_list_element;
  }

  @Override
  public String toString() {
    // Lists dto and delegate before the base class text.
    return "LinkWithImageListElementBindingModel_{" +
        "dto=" + dto +
        ", delegate=" + delegate +
        "}" + super.toString();
  }
}
