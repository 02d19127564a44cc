/*
 * Binds a SearchQuery, an area title and a ContentsHandler into the search_query_element layout as
 * an Epoxy list model. A first bind pushes all three and fails at the first variable the layout
 * lacks. A rebind from an earlier model of this class pushes searchQuery and areaTitle when their
 * values differ, and pushes the handler only when it turns null or non-null. Setters go through
 * onMutation and return the model; addTo registers it with a controller, after which the bind
 * hooks check that its state has not changed.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import contents.ContentsHandler;
import app.model.content.SearchQuery;

public class SearchQueryElementModel extends DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel {
  private com.airbnb.epoxy.OnModelBoundListener boundListener;

  private com.airbnb.epoxy.OnModelUnboundListener unboundListener;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateChangedListener;

  /**
   * Compared with SearchQuery.equals and hashed with SearchQuery.hashCode, so that class decides
   * what counts as a change here.
   */
  private SearchQuery searchQuery;

  private String areaTitle;

  /**
   * Counted by presence only, like the listeners above.
   */
  private ContentsHandler delegate;

  /**
   * Order matters for failure: a layout missing searchQuery throws before areaTitle or delegate is
   * set.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    if (!dataBinding.setVariable(BR.searchQuery, searchQuery)) {
      throw new IllegalStateException("The attribute searchQuery was defined in your data binding model"
          + " (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.areaTitle, areaTitle)) {
      throw new IllegalStateException("The attribute areaTitle was defined in your data binding model"
          + " (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model"
          + " (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Example with previous and current both of this class: areaTitle "A" then "B" pushes areaTitle,
   * and an equal searchQuery pushes nothing. A handler h1 replaced by a non-null h2 also pushes
   * nothing, so the binding keeps h1.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    if (!(previousModel instanceof SearchQueryElementModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    SearchQueryElementModel that = (SearchQueryElementModel) previousModel;

    if ((searchQuery == null) != (that.searchQuery == null)) {
      dataBinding.setVariable(BR.searchQuery, searchQuery);
    } else if (searchQuery != null && !searchQuery.equals(that.searchQuery)) {
      dataBinding.setVariable(BR.searchQuery, searchQuery);
    }
    if ((areaTitle == null) != (that.areaTitle == null)) {
      dataBinding.setVariable(BR.areaTitle, areaTitle);
    } else if (areaTitle != null && !areaTitle.equals(that.areaTitle)) {
      dataBinding.setVariable(BR.areaTitle, areaTitle);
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
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object,
      int position) {
    // The cast throws ClassCastException for any holder other than a DataBindingHolder.
    failIfChangedBeforeBind(holder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs first, then the listener.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  /**
   * A listener that changes this model during its callback makes the bind fail rather than leaving
   * the view and the model out of step.
   */
  public void afterBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    com.airbnb.epoxy.OnModelBoundListener listener = this.boundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * This must stay in step with hashCode and the diffing setDataBindingVariables. Listeners and the delegate count by presence;
   * searchQuery and areaTitle count by value.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SearchQueryElementModel)) {
      return false;
    }
    // Base class state is compared before any field of this class.
    if (!super.equals(o)) {
      return false;
    }
    SearchQueryElementModel that = (SearchQueryElementModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if (searchQuery != null ? !searchQuery.equals(that.searchQuery) : that.searchQuery != null) {
      return false;
    }
    if (areaTitle != null ? !areaTitle.equals(that.areaTitle) : that.areaTitle != null) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  /**
   * Only the position is passed on; the holders are not read.
   */
  public void failIfChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder object) {
    notifyVisibilityStateChanged(position, object);
  }

  /**
   * The listener sees the new state before the base class handles it.
   */
  public void notifyVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }

    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public int hashCode() {
    // With every field null and base hash h, this gives 31^8·h. areaTitle "a" contributes 97·31 =
    // 3007 and a non-null delegate adds 1, so those two alone give 31^8·h + 3008. The added-state
    // check compares this value, so any new bound field must be mixed in here.
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityStateChangedListener != null ? 1 : 0);
    // two slots that always contribute 0
    _result = 31 * _result;
    _result = 31 * _result;
    _result = 31 * _result + (searchQuery != null ? searchQuery.hashCode() : 0);
    _result = 31 * _result + (areaTitle != null ? areaTitle.hashCode() : 0);
    _result = 31 * _result + (delegate != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "SearchQueryElementBindingModel_{"
        + "searchQuery=" + searchQuery
        + ", areaTitle=" + areaTitle
        + ", delegate=" + delegate
      + "}"
     + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.search_query_element;
  }

  /**
   * Every setter calls onMutation() before it assigns the field. New setters should keep that order.
   */
  public SearchQueryElementModel setSearchQuery(SearchQuery searchQuery) {
    // If onMutation throws, the field keeps its previous value.
    onMutation();
    this.searchQuery = searchQuery;
    return this;
  }

  public SearchQueryElementModel setAreaTitle(String areaTitle) {
    onMutation();
    this.areaTitle = areaTitle;
    return this;
  }

  /**
   * Even a replacement non-null handler passes through onMutation, though equality sees only
   * whether one is set.
   */
  public SearchQueryElementModel setDelegate(ContentsHandler delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public SearchQueryElementModel id(long id) {
    // Returns the subclass type so the setters stay reachable in a call chain.
    super.id(id);
    return this;
  }

  @Override
  public SearchQueryElementModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchQueryElementModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // The debug validation runs only after the model is in the controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
}
