/*
 * Abstract binding base that exposes a root View passed by the subclass and holds one nested
 * WeatherDTO from the forecast detail DTO for the subclass to bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO;

public abstract class WeatherBindingBase extends ViewDataBinding {
  @NonNull
  public final View rootView;

  protected WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO weather;

  protected WeatherBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
  }
}
