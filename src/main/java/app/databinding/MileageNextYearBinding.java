/*
 * Abstract data-binding base for a layout exposing an amount TextView and two spacer views, with a
 * nextYearState variable. Subclasses must implement setNextYearState, the only setter this type
 * declares for that state.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.mileage.MileageWrapperDTO;

public abstract class MileageNextYearBinding extends ViewDataBinding {
  public final TextView amountText;

  public final View spacer;

  public final View topSpacer;

  protected MileageWrapperDTO.MileageDTO.NextYearState nextYearState;

  protected MileageNextYearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View spacer, View topSpacer, TextView amountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.spacer = spacer;
    this.topSpacer = topSpacer;
  }

  public abstract void setNextYearState(MileageWrapperDTO.MileageDTO.NextYearState nextYearState);
}
