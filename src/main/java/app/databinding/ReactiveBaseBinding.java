/*
 * Abstract ViewDataBinding that only adds a protected SectionBodyCaptionViewState field for
 * subclasses and passes its constructor arguments through unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.content.SectionBodyCaptionViewState;

public abstract class ReactiveBaseBinding extends ViewDataBinding {
  protected SectionBodyCaptionViewState mViewState;

  protected ReactiveBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
