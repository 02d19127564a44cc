/*
 * Abstract data-binding base that only holds an OutfitStaffDTO in a protected field for a
 * subclass, passing its constructor arguments straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.core.outfit.OutfitStaffDTO;

public abstract class OutfitStaffBinding extends ViewDataBinding {
  protected OutfitStaffDTO mStaff;

  protected OutfitStaffBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
