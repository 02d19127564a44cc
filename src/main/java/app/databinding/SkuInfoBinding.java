/*
 * Abstract data-binding base without view fields, holding an SKU group Info object and a Boolean
 * mAvailable for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import jp.miratia.dto.item.MallItemDetailDTO;

import androidx.databinding.ViewDataBinding;

public abstract class SkuInfoBinding extends ViewDataBinding {
  protected MallItemDetailDTO.SectionContent.SkuGroups.SkuGroup.Info mInfo;

  protected Boolean mAvailable;

  protected SkuInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
