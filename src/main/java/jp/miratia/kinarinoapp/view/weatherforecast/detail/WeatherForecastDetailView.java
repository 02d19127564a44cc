/*
 * Gathers every capability the weather forecast detail screen exposes into one type: refresh,
 * bottom view, tab selection, back navigation, dialog, readings and client promotion callbacks. It
 * adds its own calls for forecast items, daily lists, empty and loading states, messages, search
 * conditions and links. Because the detail models take this type as their delegate, one
 * implementation answers all of them.
 */
package jp.miratia.kinarinoapp.view.weatherforecast.detail;

import java.util.List;

import jp.miratia.dto.core.SearchConditionButton;
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.weatherforecast.WeatherForecastDTO;
import jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO;
import jp.miratia.dto.weatherforecast.WeatherForecastItem;
import jp.miratia.kinarinoapp.view.readingsrich.ReadingsRichView;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public interface WeatherForecastDetailView
        extends WeatherForecastDetailRefreshable,
        WeatherForecastDetailBottomView,
        WeatherForecastDetailTabView,
        WeatherForecastDetailNavigation,
        WeatherForecastDetailDialogView,
        ReadingsRichView,
        WeatherForecastClientPromotionModalDialogFragment.ClientPromotionListener {
    void showEmptyState();

    void showForecastItem(WeatherForecastItem item);

    void showDailyList(List<WeatherForecastItem.PromotionItem> list);

    void hideLoading();

    void showMessage(String message);

    void scrollToTab(int position);

    /**
     * Receives the bookmark state and tracking action together with the link, so the implementer
     * has all three when it opens the link.
     */
    void openLink(WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO.Link.LinkObject link, BookmarkViewState bookmark, CatalystTrackActionDTO trackAction);

    void showSearchCondition(SearchConditionButton searchCondition);

    void onRetry();

    void showWeatherForecast(WeatherForecastDTO weatherForecast);
}
