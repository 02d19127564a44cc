/*
 * Abstract data-binding base whose only state is a protected WriterHeaderViewState field for
 * subclasses to read and bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.viewstate.writer.WriterHeaderViewState;

public abstract class WriterHeaderBinding extends ViewDataBinding {
  protected WriterHeaderViewState mViewState;

  protected WriterHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
