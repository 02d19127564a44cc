/*
 * Abstract binding base that exposes one FrameLayout from its layout; a subclass supplies the view
 * at construction, and the field is fixed from then on.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding2 extends ViewDataBinding {

  @NonNull public final FrameLayout frameLayout;

  protected FrameContainerBinding2(Object _bindingComponent, View _root, int _localFieldCount ,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }
}
