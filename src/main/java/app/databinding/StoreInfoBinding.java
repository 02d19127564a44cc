/*
 * Abstract binding base holding a StoreInfoDistributorViewState and a StoreInfoDistributorListener
 * named distributor, for subclasses to bind. It declares no views or setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.view.store.StoreInfoDistributorListener;
import jp.miratia.kinarinoapp.viewstate.store.StoreInfoDistributorViewState;

public abstract class StoreInfoBinding extends ViewDataBinding {

  protected  StoreInfoDistributorViewState viewState;

  protected  StoreInfoDistributorListener distributor;


  protected StoreInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
