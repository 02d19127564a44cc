/*
 * Base binding type that holds an item-images listener and a footer view state, both declared for
 * subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewstate.item.ItemImagesFooterElementViewState;
import jp.miratia.kinarinoapp.view.item.images.ItemImagesListener;

public abstract class ItemImagesBinding extends ViewDataBinding {
  protected ItemImagesListener listener;

  protected ItemImagesFooterElementViewState viewState;

  protected ItemImagesBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
