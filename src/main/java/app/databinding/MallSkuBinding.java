/*
 * Abstract data-binding base that holds a mall SKU for subclasses. They must implement setSku to
 * store it and schedule their own rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import jp.miratia.dto.sku.MallSkuDTO;

public abstract class MallSkuBinding extends ViewDataBinding {
  protected MallSkuDTO sku;

  protected MallSkuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSku(MallSkuDTO sku);
}
