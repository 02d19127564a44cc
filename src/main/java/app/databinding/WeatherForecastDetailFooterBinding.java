/*
 * Abstract data binding base that keeps, for subclasses, a weather footer link DTO, a
 * BookmarkViewState and a WeatherForecastDetailView. It declares no views of its own and only
 * forwards its constructor arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO;
import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public abstract class WeatherForecastDetailFooterBinding extends ViewDataBinding {

  protected BookmarkViewState mBookmarkViewState;
  protected WeatherForecastDetailView mView;
  protected WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO.Link mLink;

  protected WeatherForecastDetailFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
