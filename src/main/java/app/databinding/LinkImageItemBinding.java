/*
 * Abstract binding for a linked-image list item. It exposes the bound ImageView and keeps the item
 * DTO and its delegate as bindable fields that a subclass applies to the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.core.LinkWithImageListItemDTO;
import app.link.LinkItemDelegate;

public abstract class LinkImageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @Bindable
  protected LinkWithImageListItemDTO mItem;

  @Bindable
  protected LinkItemDelegate mDelegate;

  protected LinkImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view arrives already located and is stored as given.
    this.image = image;
  }
}
