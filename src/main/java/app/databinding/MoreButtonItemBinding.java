/*
 * Base binding type that holds an item detail view, a MoreButton object and a label string, all
 * declared for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.core.MoreButton;
import jp.miratia.kinarinoapp.view.item.detail.ItemDetailView;

public abstract class MoreButtonItemBinding extends ViewDataBinding {
  protected ItemDetailView detailView;

  protected MoreButton data;

  protected String label;

  protected MoreButtonItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
