/*
 * Abstract binding base around a CardView that holds an outfit DTO, two Boolean flags and a
 * TodayCallbacks handler. The flags are boxed, so a subclass reading them must allow for null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.core.outfit.OutfitDTO;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

public abstract class OutfitCardBindingBase extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  protected OutfitDTO outfit;

  protected Boolean selectedFlag;

  protected Boolean checkedFlag;

  protected TodayCallbacks todayHandler;

  protected OutfitCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }
}
