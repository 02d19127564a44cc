/*
 * Abstract data-binding base declaring three bindable inputs: a keyword string, a suggestion
 * listener and a controller. Each has an abstract setter that a subclass must implement, and the
 * protected fields let subclass bindings read the current values when they update views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import app.model.content.Controller;
import jp.miratia.kinarinoapp.view.itemsearch.SuggestItemListener;

public abstract class ItemSearchBinding extends ViewDataBinding {

  protected String keyword;

  protected SuggestItemListener model;

  protected Controller condition;

  protected ItemSearchBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setKeyword(final String keyword);

  public abstract void setModel(final SuggestItemListener model);

  public abstract void setCondition(final Controller condition);

}
