/*
 * Abstract data-binding base for a daily tab layout. It keeps the root view passed at construction
 * and protected fields for the tab, a count and a track action, which subclasses set and bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.weatherforecast.WeatherForecastDTO;

public abstract class DailyTabBinding extends ViewDataBinding {
  protected WeatherForecastDTO.DailyTab dailyTab;

  @NonNull
  public final View root;

  protected Integer count;

  protected CatalystTrackActionDTO trackAction;

  protected DailyTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }
}
