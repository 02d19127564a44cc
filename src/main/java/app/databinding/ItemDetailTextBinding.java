/*
 * Abstract data-binding base that holds one item-detail text body part in a protected text field
 * for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.item.MallItemDetailDTO;

public abstract class ItemDetailTextBinding extends ViewDataBinding {
  protected MallItemDetailDTO.SectionContent.Body.BodyParts.Text text;

  protected ItemDetailTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
