/*
 * Describes one suggestion row, built with Epoxy on the item_search_suggest_item_element data
 * binding layout, that carries a suggestion item, an area title string and a listener delegate. A
 * controller fills the model through chained setters and id methods and registers it with addTo.
 * Binding runs handlePreBind's staleness check, then setDataBindingVariables, then
 * handlePostBind's listener call and second check. equals and hashCode cover the same fields the
 * diffing bind compares, so a model that compares equal needs no rebind of dto or areaTitle.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.itemsearch.ItemSearchSuggestItemDTO;
import jp.miratia.kinarinoapp.view.itemsearch.SuggestItemListener;

public class ItemSearchSuggestItemElementBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Optional listener. equals and hashCode only check whether each listener is set, not which
   * instance it is.
   */
  private OnModelBoundListener boundListener;

  private OnModelUnboundListener unboundListener;

  private OnModelVisibilityStateChangedListener visibilityChangedListener;

  /**
   * Bound to the layout's dto variable and compared with its own equals when deciding whether to
   * rebind.
   */
  private ItemSearchSuggestItemDTO dto_ItemSearchSuggestItemDTO;
  /**
   * Bound to the layout's areaTitle variable. A null title is compared null-safely and bound as
   * null.
   */
  private String areaTitle_String;
  /**
   * Bound to the layout's delegate variable. Only whether it is null takes part in equals,
   * hashCode and the diffing bind.
   */
  private SuggestItemListener delegate_SuggestItemListener;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder object) {
    handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    handleVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Full bind in the order dto, areaTitle, delegate. The diffing setDataBindingVariables reuses it when the previous model is of
   * another type.
   */
  @Override
  protected void setDataBindingVariables(final ViewDataBinding binding) {
    // 54, 8 and 51 are the data binding variable ids of "dto", "areaTitle" and "delegate"
    if (!binding.setVariable(BR.dto, dto_ItemSearchSuggestItemDTO)) {
      {
        {
          // setVariable returns false when the layout lacks this variable id, so a layout that
          // drops dto, areaTitle or delegate fails on the first full bind.
          throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
      }
    }
    if (!binding.setVariable(BR.areaTitle, areaTitle_String)) {
      {
        {
          throw new IllegalStateException("The attribute areaTitle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
      }
    }
    if (!binding.setVariable(BR.delegate, delegate_SuggestItemListener)) {
      {
        {
          throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
      }
    }
  }

  /**
   * Partial bind for a view that last showed a model of this type: each variable is set only if it
   * differs from previousModel's, and setVariable's return value is ignored. Example: with an old
   * dto D and title "Tops", and a new dto equal to D and title "Shoes", only areaTitle is set.
   */
  @Override
  protected void setDataBindingVariables(final ViewDataBinding binding, final EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof ItemSearchSuggestItemElementBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    final ItemSearchSuggestItemElementBindingModel that = (ItemSearchSuggestItemElementBindingModel) previousModel;
    // This is true when exactly one side is null, or when both are non-null and not equal.
    if ((dto_ItemSearchSuggestItemDTO != null ? !dto_ItemSearchSuggestItemDTO.equals(that.dto_ItemSearchSuggestItemDTO) : that.dto_ItemSearchSuggestItemDTO != null)) {
      {
        {
          binding.setVariable(BR.dto, dto_ItemSearchSuggestItemDTO);
        }
      }
    }
    // String.equals compares content, so an equal title held in a different String instance does
    // not rebind.
    if ((areaTitle_String != null ? !areaTitle_String.equals(that.areaTitle_String) : that.areaTitle_String != null)) {
      {
        {
          binding.setVariable(BR.areaTitle, areaTitle_String);
        }
      }
    }
    // A delegate swap between two non-null listeners does not call setVariable, so the binding
    // keeps the earlier listener.
    if ((delegate_SuggestItemListener == null) != (that.delegate_SuggestItemListener == null)) {
      {
        {
          binding.setVariable(BR.delegate, delegate_SuggestItemListener);
        }
      }
    }
  }

  @Override
  public void handlePostBind(Object object, int position) {
    // Runs after the view is bound. The cast relies on the holder being this model type's
    // DataBindingHolder.
    dispatchBound((DataBindingHolder) object, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    // Runs before binding, so a change made after addTo is reported with the
    // between-added-and-bound message.
    checkChangedBeforeBind(holder, (DataBindingHolder) object, position);
  }

  /**
   * The unbound listener is called after super.unbind returns.
   */
  @Override
  public void unbind(DataBindingHolder object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * Each setter calls onMutation() before assigning, while the field still has its old value. Null is
   * accepted.
   */
  public ItemSearchSuggestItemElementBindingModel setAreaTitle(String getter) {
    {
      {
        onMutation();
        this.areaTitle_String = getter;
        return this;
      }
    }
  }

  public ItemSearchSuggestItemElementBindingModel setDelegate(SuggestItemListener getter) {
    {
      {
        onMutation();
        this.delegate_SuggestItemListener = getter;
        return this;
      }
    }
  }

  public ItemSearchSuggestItemElementBindingModel setDto(ItemSearchSuggestItemDTO getter) {
    {
      {
        onMutation();
        this.dto_ItemSearchSuggestItemDTO = getter;
        return this;
      }
    }
  }

  /**
   * validateStateHasNotChangedSinceAdded receives the during-bind message after the bound listener has run.
   */
  public void dispatchBound(DataBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void checkChangedBeforeBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  // Layout resource id
  @Override
  protected int getDefaultLayout() {
    return R.layout.item_search_suggest_item_element;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation records the model's state against this controller, and both bind-time
    // checks compare against that record.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemSearchSuggestItemElementBindingModel)) {
      return false;
    }
    // super.equals compares the base model's fields, such as id and layout, first.
    if (!super.equals(o)) {
      return false;
    }
    final ItemSearchSuggestItemElementBindingModel that = (ItemSearchSuggestItemElementBindingModel) o;
    // Listeners count only by presence, so models with different listener instances can still be
    // equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((dto_ItemSearchSuggestItemDTO != null ? !dto_ItemSearchSuggestItemDTO.equals(that.dto_ItemSearchSuggestItemDTO) : that.dto_ItemSearchSuggestItemDTO != null)) {
      return false;
    }
    if ((areaTitle_String != null ? !areaTitle_String.equals(that.areaTitle_String) : that.areaTitle_String != null)) {
      return false;
    }
    if ((delegate_SuggestItemListener == null) != (that.delegate_SuggestItemListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public ItemSearchSuggestItemElementBindingModel id(long id) {
    // Re-returns this as this class, so chaining can continue with setDto, setAreaTitle and
    // setDelegate.
    super.id(id);
    return this;
  }

  @Override
  public ItemSearchSuggestItemElementBindingModel id(CharSequence idString) {
    super.id(idString);
    return this;
  }

  @Override
  public ItemSearchSuggestItemElementBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback sizeCallback) {
    super.spanSizeOverride(sizeCallback);
    return this;
  }

  @Override
  public int hashCode() {
    // Follows equals: presence-only fields add 1 or 0, while dto and areaTitle add their own
    // hashCodes, and 961 is 31 times 31. Int arithmetic wraps silently. Example: with
    // super.hashCode() of 1, no listeners, a null dto, areaTitle "a" (hash 97) and no delegate,
    // the steps give 29791, 28629151, 887503778, then 31 * 887503778 = 27512617118, which wraps to
    // 1742813342.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 961 * result + (dto_ItemSearchSuggestItemDTO != null ? dto_ItemSearchSuggestItemDTO.hashCode() : 0);
    result = 31 * result + (areaTitle_String != null ? areaTitle_String.hashCode() : 0);
    result = 31 * result + (delegate_SuggestItemListener == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    // The base model's own description follows the closing brace.
    return "ItemSearchSuggestItemElementBindingModel_{"
        + "dto=" + dto_ItemSearchSuggestItemDTO
        + ", areaTitle=" + areaTitle_String
        + ", delegate=" + delegate_SuggestItemListener
        + "}" + super.toString();
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public void handleVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    // The listener sees the new state before the base class handles it.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }
}
