/*
 * Abstract binding base holding a ReadingSearchView under the name viewState, plus a Float ratio,
 * for subclasses to bind. It declares no views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.view.readingsearch.ReadingSearchView;

public abstract class ReadingSearchBinding extends ViewDataBinding {

  protected  ReadingSearchView viewState;

  protected  Float ratio;


  protected ReadingSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
