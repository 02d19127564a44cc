/*
 * Abstract data binding base for a layout: it keeps a protected PocketListItemListener field for
 * subclasses and hands its constructor arguments unchanged to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.view.mypocketsbottomsheet.PocketListItemListener;

public abstract class CalteFenBottomSheetBinding extends ViewDataBinding {

  protected PocketListItemListener mListener;

  protected CalteFenBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
