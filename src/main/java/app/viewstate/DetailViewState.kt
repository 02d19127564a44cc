package app.viewstate

import jp.miratia.dto.weatherforecast.WeatherForecastDTO
import jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.web.LoadingState
import jp.miratia.kinarinoapp.viewmodel.weatherforecast.detail.WeatherForecastDetailViewModel

/**
 * The weather forecast detail screen's state: the forecast it opened with, the detail once
 * loaded, the chosen tabs and the bookmark events seen since.
 */
data class DetailViewState(
    val weatherForecast: WeatherForecastDTO?,
    val weatherForecastDetail: WeatherForecastDetailDTO?,
    val loadingState: LoadingState,
    val selectedDailyTab: WeatherForecastDTO.DailyTab,
    val selectedTodayOutfitTab: WeatherForecastDTO.OutfitTab,
    val selectedTomorrowOutfitTab: WeatherForecastDTO.OutfitTab,
    val currentBottomViewType: WeatherForecastDetailViewModel.BottomViewType,
    val isRefreshing: Boolean,
    val isLoading: Boolean,
    val isSettingCity: Boolean,
    val bookmarks: List<BookmarkEvent> = emptyList(),
) {
    /** The loaded detail's daily forecast, or the one the screen opened with until then. */
    val currentWeatherForecast: WeatherForecastDTO?
        get() = weatherForecastDetail?.dailyWeatherForecasts ?: weatherForecast

    /** The forecast the today and tomorrow tabs show. */
    val forecast: WeatherForecastDTO?
        get() = currentWeatherForecast

    /** The tabs' backgrounds: the selected day's tab is drawn as selected. */
    val todayBackgroundRes: Int
        get() = tabBackground(WeatherForecastDTO.DailyTab.Today)

    val tomorrowBackgroundRes: Int
        get() = tabBackground(WeatherForecastDTO.DailyTab.Tomorrow)

    private fun tabBackground(tab: WeatherForecastDTO.DailyTab): Int =
        if (selectedDailyTab == tab) R.drawable.bg_weather_tab_selected else R.drawable.bg_weather_tab
}
