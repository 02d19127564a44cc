/*
 * Abstract binding that adds a public FrameLayout reference and a protected title string, passing
 * its other arguments to TextHandlerBindingBase.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameBinding2 extends TextHandlerBindingBase {
  public final FrameLayout frameLayout;

  protected String mTitle;

  protected FrameBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }
}
