package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import java.util.List;
import jp.miratia.kinarinoapp.view.item.detail.ItemDetailView;

public class ItemDetailSpecsLinksModel extends DataBindingEpoxyModel implements GeneratedModel {
  private OnModelBoundListener<ItemDetailSpecsLinksModel, DataBindingHolder> boundListener;

  private OnModelUnboundListener<ItemDetailSpecsLinksModel, DataBindingHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<ItemDetailSpecsLinksModel, DataBindingHolder> visibilityStateListener;

  private String title;

  private List links;

  private ItemDetailView delegate;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder object) {
    dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    dispatchVisibilityStateChanged(visibilityState, object);
  }


  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Each setVariable call that returns false aborts the bind with IllegalStateException, so the layout
    // from getDefaultLayout must accept title, links and delegate.
    if (!binding.setVariable(BR.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.links, links)) {
      throw new IllegalStateException("The attribute links was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Another model class gives nothing to diff against, so all three variables are pushed through
    // The full setDataBindingVariables.
    if (!(previousModel instanceof ItemDetailSpecsLinksModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemDetailSpecsLinksModel that = (ItemDetailSpecsLinksModel) previousModel;
    // title is compared by equals, so a different string is pushed even when both values are
    // non-null.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      binding.setVariable(BR.title, title);
    }
    // links is compared by equals, so a different list or changed contents are pushed again.
    if (links != null ? !links.equals(that.links) : that.links != null) {
      binding.setVariable(BR.links, links);
    }
    // delegate is compared only by nullness: only a change between null and non-null reaches the binding.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void handlePostBind(Object object, int position) {
    dispatchBound((DataBindingHolder) object, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    reportChangedBeforeBind(holder, (DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // The superclass unbind finishes before the unbound listener is told.
    super.unbind(object);
    OnModelUnboundListener<ItemDetailSpecsLinksModel, DataBindingHolder> l = unboundListener;
    if (l != null) {
      l.onModelUnbound(this, object);
    }
  }


  public ItemDetailSpecsLinksModel setDelegate(ItemDetailView delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  /**
   * This is called by the default implementation of {@link #a(Object, int)}. If you override that then this will not be called.
   */
  public void dispatchBound(DataBindingHolder object, int position) {
    // The bound listener, if any, runs before validateStateHasNotChangedSinceAdded, and validateStateHasNotChangedSinceAdded runs even with no listener set.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * This is called by the default implementation of {@link #handlePreBind(EpoxyViewHolder, Object, int)}. If you override that then this will not be called.
   */
  public void reportChangedBeforeBind(EpoxyViewHolder epoxyHolder, DataBindingHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemDetailSpecsLinksModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemDetailSpecsLinksModel that = (ItemDetailSpecsLinksModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    // links is compared by equals and delegate only by nullness, the same rules the diffing
    // setDataBindingVariables uses.
    if (links != null ? !links.equals(that.links) : that.links != null) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public ItemDetailSpecsLinksModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ItemDetailSpecsLinksModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemDetailSpecsLinksModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public int hashCode() {
    // Must mirror equals field by field: title and links by their hashCode, and delegate and
    // listeners as 1 or 0 for presence. A field added to one must be added to the other.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    // slot with no hashed value
    result = 31 * result;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (links != null ? links.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public void dispatchVisibilityStateChanged(int visibilityState,
      DataBindingHolder object) {
    // A single read into a local keeps the null check and the call on the same listener.
    OnModelVisibilityStateChangedListener<ItemDetailSpecsLinksModel, DataBindingHolder> l = visibilityStateListener;
    if (l != null) {
      l.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ItemDetailSpecsLinksModel spanSizeOverride(SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_detail_specs_links;
  }

  public ItemDetailSpecsLinksModel setTitle(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public ItemDetailSpecsLinksModel setLinks(List links) {
    onMutation();
    this.links = links;
    return this;
  }

  @Override
  public String toString() {
    // The label is not the class name, so logs show ItemDetailSpecsLinksBindingModel_.
    return "ItemDetailSpecsLinksBindingModel_{"
        + "title=" + title
        + ", links=" + links
        + ", delegate=" + delegate
        + "}" + super.toString();
  }
}
