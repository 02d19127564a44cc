/*
 * Abstract data-binding base holding one protected gift-store value for subclasses to bind; the
 * constructor only forwards its arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import jp.miratia.dto.item.MallGiftDTO;

public abstract class GiftStoreBinding extends ViewDataBinding {

  protected MallGiftDTO.GiftStoreDTO giftStore;

  protected GiftStoreBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
