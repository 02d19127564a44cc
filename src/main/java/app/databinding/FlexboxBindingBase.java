/*
 * Abstract binding base that exposes one FlexboxLayout child. The subclass passes it in once the
 * layout's views are mapped, and the final field keeps it for the binding's lifetime.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexboxBindingBase extends ViewDataBinding {
  @NonNull
  public final FlexboxLayout flexboxLayout;

  protected FlexboxBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FlexboxLayout flexboxLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flexboxLayout = flexboxLayout;
  }
}
