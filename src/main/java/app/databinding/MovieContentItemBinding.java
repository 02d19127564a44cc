/*
 * Base binding type that declares one movie content list item DTO for its subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.moviecontent.MovieContentListItemDTO;

public abstract class MovieContentItemBinding extends ViewDataBinding {
  protected MovieContentListItemDTO item;

  protected MovieContentItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
