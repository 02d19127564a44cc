/*
 * Abstract data-binding base holding a pocket list item and a listener in protected fields.
 * Subclasses set these fields and read them in their binding pass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import jp.miratia.dto.pocket.PocketListItemDTO;
import jp.miratia.kinarinoapp.view.mypocketsbottomsheet.PocketListItemListener;

public abstract class PocketListItemBinding extends ViewDataBinding {
  protected PocketListItemDTO item;

  protected PocketListItemListener bottomSheet;

  protected PocketListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
