/*
 * Base for data bindings around a SwitchCompat. It keeps the switch as a public field and a
 * nullable Boolean checked value in a protected field for subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchBindingBase extends ViewDataBinding {

  protected Boolean checked;

  public final SwitchCompat switchView;

  protected SwitchBindingBase(
    Object _bindingComponent, View _root, int _localFieldCount,
    SwitchCompat switchView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchView = switchView;
  }
}
