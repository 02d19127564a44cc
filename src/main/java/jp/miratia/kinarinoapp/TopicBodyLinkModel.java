/*
 * Binds a link item and a LinkDetail into the topic_body_link layout as an Epoxy list model. A
 * first bind pushes both and fails if the layout lacks either variable. A rebind from an earlier
 * model of this class pushes dto when its value differs, and pushes delegate only when it turns
 * null or non-null. Setters go through onMutation and return the model; after addTo registers it
 * with a controller, the pre-bind and post-bind hooks check that its state is unchanged.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import jp.miratia.dto.core.CommonBodyParts;
import link.LinkDetail;

public class TopicBodyLinkModel extends DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel {
  private com.airbnb.epoxy.OnModelBoundListener boundListener;

  private com.airbnb.epoxy.OnModelUnboundListener unboundListener;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateChangedListener;

  /**
   * Compared and hashed through CommonBodyParts.Link's own equals and hashCode, so that class
   * decides what counts as a change.
   */
  private CommonBodyParts.Link dto;

  /**
   * Only whether it is null enters equals, hashCode and the diffing bind.
   */
  private LinkDetail delegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout lacks a variable with this id; the exception then
    // stops the bind before delegate is set.
    if (!dataBinding.setVariable(BR.dto, dto)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * dto example: previous null and current link pushes the link, while equal previous and current
   * values push nothing. delegate example: previous d1 and current d2, both non-null, pushes
   * nothing and the binding keeps d1.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    if (!(previousModel instanceof TopicBodyLinkModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    TopicBodyLinkModel that = (TopicBodyLinkModel) previousModel;

    if ((dto == null) != (that.dto == null)) {
      dataBinding.setVariable(BR.dto, dto);
    } else if (dto != null && !dto.equals(that.dto)) {
      dataBinding.setVariable(BR.dto, dto);
    }
    if ((delegate == null) != (that.delegate == null)) {
      dataBinding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void handlePostBind(Object object, int position) {
    afterBind((DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
    // The cast throws ClassCastException if the holder is not a DataBindingHolder.
    failIfChangedBeforeBind(holder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is called only after the base unbind.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  /**
   * Every setter calls onMutation() before it assigns the field. New setters should keep that order.
   */
  public TopicBodyLinkModel setDelegate(LinkDetail delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public TopicBodyLinkModel setDto(CommonBodyParts.Link dto) {
    // If onMutation throws, dto keeps its previous value.
    onMutation();
    this.dto = dto;
    return this;
  }

  public void afterBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The bound listener is read into a local once. It is called before validateStateHasNotChangedSinceAdded is passed the
    // during-bind message.
    com.airbnb.epoxy.OnModelBoundListener listener = this.boundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TopicBodyLinkModel)) {
      return false;
    }
    // Base class state is compared before this class's fields.
    if (!super.equals(o)) {
      return false;
    }
    TopicBodyLinkModel that = (TopicBodyLinkModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    // Compared by value, with null equal only to null.
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  public void failIfChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // The holders are not read; the check compares against the state recorded when the model was
    // added and reports the position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder object) {
    notifyVisibilityStateChanged(position, object);
  }

  /**
   * The listener is called before the base class, so it sees each state first.
   */
  public void notifyVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }

    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public int hashCode() {
    // With every field null and base hash h, this gives 31^7·h. A non-null delegate with dto still
    // null gives 31^7·h + 1, whichever delegate it is. The added-state checks compare this value.
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityStateChangedListener != null ? 1 : 0);
    // two slots that always contribute 0
    _result = 31 * _result;
    _result = 31 * _result;
    _result = 31 * _result + (dto != null ? dto.hashCode() : 0);
    _result = 31 * _result + (delegate != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "TopicBodyLinkBindingModel_{"
        + "dto=" + dto
        + ", delegate=" + delegate
      + "}"
     + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.topic_body_link;
  }

  @Override
  public TopicBodyLinkModel id(long id) {
    // Returns the subclass type so setDto and setDelegate stay reachable in a chain.
    super.id(id);
    return this;
  }

  @Override
  public TopicBodyLinkModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TopicBodyLinkModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // Adds the model to the controller first, then runs the debug validation against it.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Passes the varargs to Epoxy's id(Number...) and returns this so the id can be set in a chain.
   */
  @Override
  public TopicBodyLinkModel id(Number... ids) {
    super.id(ids);
    return this;
  }
}
