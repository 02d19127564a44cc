/*
 * Abstract binding base with three variables: a ContentsHandler item, a SearchQuery held in
 * secondItem, and a title. Subclasses implement the three setters; setOption takes the same
 * SearchQuery type as secondItem.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import contents.ContentsHandler;
import app.model.content.SearchQuery;

public abstract class PairSelectionBinding extends ViewDataBinding {

  protected  ContentsHandler item;

  protected  SearchQuery secondItem;

  protected  String title;


  protected PairSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setItem(@Nullable ContentsHandler item);

  public abstract void setOption(@Nullable SearchQuery option);
}
