/*
 * Describes one list row that inflates the item_detail_section_title layout and pushes a single
 * nullable title string into that layout's data-binding variable. A controller adds the model
 * through addTo, and the Epoxy base class later binds it. handlePreBind and handlePostBind wrap
 * that bind with checks that the model was not changed since it was added. The two
 * setDataBindingVariables overloads choose between binding every variable and rebinding only a
 * title that changed. The three listener fields are only read here, and equals and hashCode use
 * them by presence alone, so two models differ when their titles differ or when one has a listener
 * the other lacks.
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

public class ItemDetailSectionTitleBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Nullable, and set only through title(String), which reports the mutation before it stores the
   * value.
   */
  private String title;
  /**
   * Called after each bind if set. equals and hashCode check only whether it is set, so two
   * different non-null listeners count as equal.
   */
  private OnModelBoundListener boundListener_Epoxy_internal;
  private OnModelUnboundListener unboundListener_Epoxy_internal;
  private OnModelVisibilityStateChangedListener visibilityChangedListener_Epoxy_internal;

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_detail_section_title;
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
    // setVariable returns false when the inflated layout declares no variable with this id. A
    // model and layout that do not match therefore fail on the first full bind instead of showing
    // an empty row.
    if(!dataBinding.setVariable(BR.title,title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // Diff path: when the holder last showed a model of this same class, only a title that differs
    // from the old one is pushed. For example, old "Size" and new "Size" sets nothing, while old
    // null and new "Color" sets "Color". Any other previous model falls through to the full bind,
    // which also checks that the variable exists.
    if (previousModel instanceof ItemDetailSectionTitleBindingModel) {
      ItemDetailSectionTitleBindingModel that = (ItemDetailSectionTitleBindingModel) previousModel;
      if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
        dataBinding.setVariable(BR.title, this.title);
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
    // Runs after the bound listener, so a listener that changes this model inside onModelBound is
    // caught here too.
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
    // Fires before any variable is written, so a setter call made after addTo surfaces here and
    // not as a silently stale row.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * visibility state changed notification
   * */
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    if (visibilityChangedListener_Epoxy_internal != null) {
      visibilityChangedListener_Epoxy_internal.onVisibilityStateChanged(this, view, visibilityState);
    }
    // The listener sees the new state before the base class handles it.
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemDetailSectionTitleBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemDetailSectionTitleBindingModel that = (ItemDetailSectionTitleBindingModel) o;
    // Listeners are compared by presence only, which keeps equality from depending on listener
    // identity.
    if ((boundListener_Epoxy_internal == null) != (that.boundListener_Epoxy_internal == null)) {
      return false;
    }
    if ((unboundListener_Epoxy_internal == null) != (that.unboundListener_Epoxy_internal == null)) {
      return false;
    }
    if ((visibilityChangedListener_Epoxy_internal == null) != (that.visibilityChangedListener_Epoxy_internal == null)) {
      return false;
    }
    // Null-safe comparison: two null titles are equal, and null against "" is not.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener_Epoxy_internal != null ? 1 : 0);
    result = 31 * result + (unboundListener_Epoxy_internal != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener_Epoxy_internal != null ? 1 : 0);
    // the hash is shifted once more before the first property
    result = 31 * result;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ItemDetailSectionTitleBindingModel_{" +
        "title=" + title +
        "}" + super.toString();
  }

  @Override
  public ItemDetailSectionTitleBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ItemDetailSectionTitleBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemDetailSectionTitleBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Passes the whole array to the base id overload instead of one id.
   */
  public ItemDetailSectionTitleBindingModel withIds(Number... ids) {
    super.id(ids);
    return this;
  }

  public ItemDetailSectionTitleBindingModel title(String title) {
    // Reported before the assignment so the base class sees every change made through this setter.
    onMutation();
    this.title = title;
    return this;
  }

}
