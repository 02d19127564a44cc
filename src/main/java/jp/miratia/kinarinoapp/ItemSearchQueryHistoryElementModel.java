/*
 * Binds one entry of an item search history into the item_search_query_history_element layout. It
 * passes three data-binding variables: the query object (a Controller), an area title string and a
 * SuggestItemListener delegate. Setters go through onMutation. addTo records the model's hash, and
 * the bind-time checks compare against it, so the model must not change after being added. The
 * query and title are compared by value. The delegate is compared only by whether it is null, both
 * when deciding what to rebind and in equals and hashCode. Replacing one non-null delegate with
 * another therefore neither changes equality nor pushes the new delegate on a diff rebind.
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
import app.model.content.Controller;
import jp.miratia.kinarinoapp.view.itemsearch.SuggestItemListener;

public class ItemSearchQueryHistoryElementModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<ItemSearchQueryHistoryElementModel, DataBindingEpoxyModel.DataBindingHolder> onBindListener;

  private OnModelUnboundListener<ItemSearchQueryHistoryElementModel, DataBindingEpoxyModel.DataBindingHolder> onUnbindListener;

  private OnModelVisibilityStateChangedListener<ItemSearchQueryHistoryElementModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener;

  /**
   * Compared through Controller.equals when diffing and in equals, so its equality rules decide
   * when this row rebinds.
   */
  private Controller searchQuery;

  private String areaTitle;

  /**
   * Only its presence is compared anywhere in this class, so its identity does not affect diffing
   * or equality.
   */
  private SuggestItemListener delegate;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the state that handlePreBind and handlePostBind later require to be unchanged.
    addWithDebugValidation(controller);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Each of the three variables must exist in the layout; the first one missing throws and
    // leaves any later variables unset.
    if (!binding.setVariable(BR.searchQuery, searchQuery)) {
      throw new IllegalStateException("The attribute searchQuery was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.areaTitle, areaTitle)) {
      throw new IllegalStateException("The attribute areaTitle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModelUntyped) {
    // A previous model of another type, or null, gives nothing to compare, so every variable is
    // set.
    if (!(previousModelUntyped instanceof ItemSearchQueryHistoryElementModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemSearchQueryHistoryElementModel previousModel = (ItemSearchQueryHistoryElementModel) previousModelUntyped;
    // Each value is pushed only when it differs from the previous model's, so an unchanged title
    // costs no rebinding.
    if (searchQuery != null ? !searchQuery.equals(previousModel.searchQuery) : previousModel.searchQuery != null) {
      binding.setVariable(BR.searchQuery, this.searchQuery);
    }
    if (areaTitle != null ? !areaTitle.equals(previousModel.areaTitle) : previousModel.areaTitle != null) {
      binding.setVariable(BR.areaTitle, this.areaTitle);
    }
    // Pushed only when the delegate goes from null to non-null or back; a swap between two
    // non-null delegates keeps the earlier one in the binding.
    if ((delegate == null) != (previousModel.delegate == null)) {
      binding.setVariable(BR.delegate, this.delegate);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, holder);
    }
  }

  public ItemSearchQueryHistoryElementModel setSearchQuery(Controller searchQuery) {
    // Rejects the change if the model was already added, before the field is written; the same
    // holds for the other setters.
    onMutation();
    this.searchQuery = searchQuery;
    return this;
  }

  public ItemSearchQueryHistoryElementModel setAreaTitle(String areaTitle) {
    onMutation();
    this.areaTitle = areaTitle;
    return this;
  }

  public ItemSearchQueryHistoryElementModel setDelegate(SuggestItemListener delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemSearchQueryHistoryElementModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemSearchQueryHistoryElementModel that = (ItemSearchQueryHistoryElementModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if (searchQuery != null ? !searchQuery.equals(that.searchQuery) : that.searchQuery != null) {
      return false;
    }
    if (areaTitle != null ? !areaTitle.equals(that.areaTitle) : that.areaTitle != null) {
      return false;
    }
    // Nullness-only check matching setDataBindingVariables, keeping equality consistent with what
    // a diff rebind would push.
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Fails when a setter ran after addTo, since the hash would no longer match the recorded one.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    // Checked after the bound listener runs, so changes made inside it are caught too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int hashCode() {
    // Follows the field order of equals. The query and title add their own hashes, while the
    // delegate adds only 1 or 0, so two models with different non-null delegates hash the same.
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    // the extra factor of 31 is an always-empty listener slot
    result = 31 * 31 * result + (searchQuery != null ? searchQuery.hashCode() : 0);
    result = 31 * result + (areaTitle != null ? areaTitle.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public ItemSearchQueryHistoryElementModel spanSizeOverride(
      SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ItemSearchQueryHistoryElementModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemSearchQueryHistoryElementModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public ItemSearchQueryHistoryElementModel setIds(Number... vararg) {
    // All given numbers are merged by the base id method into one id.
    super.id(vararg);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_search_query_history_element;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder view) {
    // The visibility listener hears of the new state before the base class handles it.
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public String toString() {
    // The delegate is printed via its own toString, even though only its presence counts for
    // equality.
    return "ItemSearchQueryHistoryElementBindingModel_{"
        + "searchQuery=" + searchQuery
        + ", areaTitle=" + areaTitle
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }
}
