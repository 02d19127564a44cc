/*
 * Holds the screen state for the weather forecast detail page and turns user taps and network
 * results into new versions of that state. Every state change goes through reduce, which copies
 * the current DetailViewState and also updates the separate LiveData flags and the view's
 * recommended-item list. Forecast, notification and bookmark requests run as coroutines on the
 * main dispatcher in one scope, and bookmark events arrive through an Rx subscription. Analytics
 * events go to Catalyst, and the page-view state goes to the deferred analytics input. Calling
 * dispose cancels both the coroutine job and the Rx subscription.
 */
package jp.miratia.kinarinoapp.viewmodel.weatherforecast.detail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.WeatherAddressStore
import app.common2.WeakReferenceUtil
import app.common2.applySchedulers
import app.common2.ignoreErrors
import mypocket.MagazineRepository
import app.prefs2.SharedPreferencesProvider
import app.rx.addTo
import app.viewstate.DetailViewState
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.pocket.PromotePocketDTO
import jp.miratia.dto.weatherforecast.WeatherForecastDTO
import jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO
import jp.miratia.dto.weatherforecast.WeatherForecastItem
import jp.miratia.dto.weatherforecast.WeatherForecastNotificationDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.web.LoadingState
import jp.miratia.kinarinoapp.service.webapi.WeatherForecastWebAPI
import jp.miratia.kinarinoapp.service.webapi.WebAPIClient
import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import jp.miratia.repository.gardaro.GardaRoRepository
import jp.miratia.repository.pocket.PocketPromotionModalWebAPI
import jp.miratia.repository.weatherforecast.WeatherForecastUpdateEventBusHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The nullable dto seeds the first DetailViewState. The view is held only through a WeakReference,
 * so every call on it goes through getView() and is skipped once the view is gone.
 */
class WeatherForecastDetailViewModel(
    dto: WeatherForecastDTO?,
    private val wDelegate: WeakReference<WeatherForecastDetailView?>,
    private val pvAnalytics: DeferredCatalystInput,
    private val store: WeatherForecastDetailStore,
    private val gardaRoRepository: GardaRoRepository,
    private val myPocketRepository: MagazineRepository,
    private val weatherForecastRepository: WeatherAddressStore,
) : ViewModel() {
    /**
     * Holds the constructor arguments so the ViewModelProvider can build the ViewModel with them.
     */
    class ViewModelFactory(
        private val dto: WeatherForecastDTO?,
        private val wDelegate: WeakReference<WeatherForecastDetailView?>,
        private val pvAnalytics: DeferredCatalystInput,
        private val store: WeatherForecastDetailStore,
        private val gardaRoRepository: GardaRoRepository,
        private val myPocketRepository: MagazineRepository,
        private val weatherForecastRepository: WeatherAddressStore,
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not checked, so this factory always returns a
            // WeatherForecastDetailViewModel whatever class is requested, and the cast to T is
            // unchecked.
            return WeatherForecastDetailViewModel(
                dto = dto,
                wDelegate = wDelegate,
                pvAnalytics = pvAnalytics,
                store = store,
                gardaRoRepository = gardaRoRepository,
                myPocketRepository = myPocketRepository,
                weatherForecastRepository = weatherForecastRepository,
            ) as T
        }
    }

    /**
     * Names which hourly row scrollToHourlyTarget looks for, matched against one of the four
     * scroll-target flags on each hourly forecast.
     */
    private enum class TapPositionForHourlyScroll {
        TodayDay,
        TodayNight,
        TomorrowDay,
        TomorrowNight,
    }

    /**
     * Selects which list the bottom area of the screen shows, and is reported to analytics as
     * "１時間ごと" or "週間天気".
     */
    enum class BottomViewType {
        Hourly,
        Weekly,
    }

    /**
     * The tabs start from the values in the dto and fall back to Today and Day when the dto or its
     * day is null. The state starts in Loading with no detail, so reduce always has a previous
     * state to copy.
     */
    val viewState = MutableLiveData<DetailViewState>().apply {
        val initDailyTab = dto?.currentTab ?: WeatherForecastDTO.DailyTab.Today
        val todayNineToSixOutfitTab = dto?.today?.currentOutfitTab ?: WeatherForecastDTO.OutfitTab.Day
        val tomorrowNineToSixOutfitTab =
            dto?.tomorrow?.currentOutfitTab ?: WeatherForecastDTO.OutfitTab.Day
        value = DetailViewState(
            weatherForecast = dto,
            weatherForecastDetail = null,
            loadingState = LoadingState.Loading,
            selectedDailyTab = initDailyTab,
            selectedTodayOutfitTab = todayNineToSixOutfitTab,
            selectedTomorrowOutfitTab = tomorrowNineToSixOutfitTab,
            currentBottomViewType = BottomViewType.Hourly,
            isRefreshing = false,
            isLoading = false,
            isSettingCity = false,
        )
    }
    /**
     * These three flags mirror fields of viewState and are written only inside reduce, so they
     * change in step with it.
     */
    val isRefreshing = MutableLiveData<Boolean>(false)
    val isLoading = MutableLiveData<Boolean>(false)
    val isSettingCity = MutableLiveData<Boolean>(false)
    /**
     * The starting value is read from shared preferences once. After that, only startSettingCity
     * changes it, and it does so in both places.
     */
    val pocketHidden =
        MutableLiveData<Boolean>(SharedPreferencesProvider.weatherForecastSharedPreferences.isPocketHidden())
    /**
     * Stays empty until fetchNotification succeeds, which happens only when the pocket was not
     * hidden at construction.
     */
    val notification = MutableLiveData<WeatherForecastNotificationDTO>()
    /**
     * Shows the promotion only when the pocket is not hidden, an address is saved and a
     * notification has arrived. isLocationUnset is read inside the observer but is not a source,
     * so saving an address takes effect here only when pocketHidden or notification next emits.
     */
    val promotionVisible: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val observer = Observer<Any> {
            val hidden = pocketHidden.value ?: false
            postValue(!hidden && !isLocationUnset && notification.value != null)
        }
        addSource(pocketHidden, observer)
        addSource(notification, observer)
    }
    /**
     * When this flag is true, the next successful updateWeatherForecasts keeps the forecast
     * already on screen. It is cleared after a successful load and set again by saveCityAddress.
     */
    private var initialized = true

    /**
     * Each subclass describes one change that reduce applies to the previous DetailViewState. A
     * new kind of change must be added to the when in reduce, which is exhaustive over this sealed
     * class.
     */
    private sealed class StateChange {
        data class UpdateWeatherForecastsDTO(
            val weatherForecastDetailDTO: WeatherForecastDetailDTO,
            val loadingState: LoadingState,
        ) : StateChange()

        data class UpdateSelectedDailyTab(val selectedDailyTab: WeatherForecastDTO.DailyTab) :
            StateChange()

        data class UpdateSelectedTodayOutfitTab(val selectedTodayOutfitTab: WeatherForecastDTO.OutfitTab) :
            StateChange()

        data class UpdateSelectedTomorrowOutfitTab(val selectedTodayOutfitTab: WeatherForecastDTO.OutfitTab) :
            StateChange()

        data class AddBookmarkChanges(val element: BookmarkEvent) : StateChange()
        data class UpdateCurrentBottomViewType(val currentBottomViewType: BottomViewType) : StateChange()

        data class UpdateIsRefreshing(val isRefreshing: Boolean) : StateChange()

        data class UpdateIsSettingCity(val isSettingCity: Boolean) : StateChange()

        data class UpdateLoadingState(val loadingState: LoadingState) : StateChange()
    }

    /**
     * With a SupervisorJob, one failing child coroutine does not cancel the others. With the Main
     * dispatcher, reduce (which sets LiveData values directly) runs on the main thread.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Holds the bookmark-bus subscription from addBookmarkChanges until dispose.
     */
    private val disposables = CompositeDisposable()

    /**
     * The notification is fetched only if the pocket is not hidden. If it is hidden,
     * promotionVisible stays false anyway, because notification keeps its null value.
     */
    init {
        addBookmarkChanges()
        if (!SharedPreferencesProvider.weatherForecastSharedPreferences.isPocketHidden()) {
            fetchNotification()
        }
    }

    /**
     * The title changes with the saved address. For example, before any address is saved it gives
     * the modal title, so analytics for the same tap differ by location state.
     */
    private fun getPageTitle() = if (isLocationUnset) {
        "天気_詳細_地域設定モーダル"
    } else {
        "天気_詳細"
    }

    /**
     * Analytics are sent only when adding a bookmark. Removing one is not tracked.
     */
    fun toggleBookmark(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState,
    ) {
        if (bookmarkViewState.isBookmarked) {
            unbookmark(readingViewState)
        } else {
            Catalyst.track(
                AnalyticsInputImpl.Action(
                    "お気に入り追加(記事)",
                    mapOf(
                        "action_page" to "${getPageTitle()}_${readingViewState.title}",
                        "a.action" to "お気に入り追加(記事)",
                    ),
                ),
            )
            bookmark(readingViewState)
        }
    }

    /**
     * A long press always bookmarks, even an already bookmarked article, but it tracks only when
     * the article was not bookmarked. Returning true tells the caller the long click was handled.
     */
    fun onBookmarkLongClick(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState,
    ): Boolean {
        if (!bookmarkViewState.isBookmarked) {
            Catalyst.track(
                AnalyticsInputImpl.Action(
                    "お気に入り追加(記事)_ロングタップ",
                    mapOf(
                        "action_page" to "${getPageTitle()}_${readingViewState.title}",
                        "a.action" to "お気に入り追加(記事)_ロングタップ",
                    ),
                ),
            )
        }
        bookmark(readingViewState)
        return true
    }

    /**
     * The three modal handlers below share a fixed "天気_詳細" page, not getPageTitle(), and each
     * sends one analytics action before calling the view.
     */
    fun onDismissModal() {
        Catalyst.track(
            AnalyticsInputImpl.Action(
                "天気_詳細_地域設定モーダル_今はしないタップ",
                mapOf(
                    "action_page" to "天気_詳細",
                ),
            ),
        )
        getView()?.hideDialog()
    }

    fun onChooseFromCityList() {
        Catalyst.track(
            AnalyticsInputImpl.Action(
                "天気_詳細_地域設定モーダル_市区町村から選ぶタップ",
                mapOf(
                    "action_page" to "天気_詳細",
                ),
            ),
        )
        getView()?.showDialog()
    }

    fun onUseCurrentLocation() {
        Catalyst.track(
            AnalyticsInputImpl.Action(
                "天気_詳細_地域設定モーダル_現在地を設定タップ",
                mapOf(
                    "action_page" to "天気_詳細",
                ),
            ),
        )
        getView()?.onDialogDismiss()
    }

    /**
     * After this call, scope.launch starts nothing new and bus events no longer reach reduce.
     */
    fun dispose() {
        job.cancel()
        disposables.dispose()
    }

    /**
     * A pull-to-refresh fetch. Unlike updateWeatherForecasts, it does not touch initialized, the
     * page analytics or the merge with the shown forecast.
     */
    fun refresh() {
        scope.launch {
            reduce {
                StateChange.UpdateIsRefreshing(true)
            }
            try {
                val request = WeatherForecastWebAPI().createRequest()
                // Any exception from building the request or fetching it goes to the catch below,
                // so a failed refresh never leaves the state half updated.
                val weatherForecastDetailDTO = request.getWeatherForecastsAsync()
                reduce {
                    StateChange.UpdateWeatherForecastsDTO(
                        weatherForecastDetailDTO = weatherForecastDetailDTO,
                        loadingState = LoadingState.Loaded,
                    )
                }
                // Other screens are notified only after the new detail has been stored.
                WeatherForecastUpdateEventBusHolder.bus.accept(Unit)
            } catch (e: Exception) {
                getView()?.showMessage(
                    "通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。",
                )
                // On error, the screen stays Loaded if a forecast is already shown and switches to
                // Error only when there is nothing to fall back to.
                reduce {
                    StateChange.UpdateLoadingState(
                        if (viewState.value?.currentWeatherForecast != null) LoadingState.Loaded else LoadingState.Error,
                    )
                }
            } finally {
                // Resetting the flag in finally runs on success and on failure. It is also where
                // reduce re-sends the recommended items to the view.
                reduce {
                    StateChange.UpdateIsRefreshing(false)
                }
            }
        }
    }

    /**
     * Records each (tab, index) pair already tracked, for the life of this ViewModel. It is
     * searched linearly and never cleared.
     */
    private val selectedTabs = ArrayList<Pair<WeatherForecastDTO.DailyTab, Int>>()

    /**
     * Sends each tab and index action once. For example, the calls (Today, 2), (Today, 2),
     * (Tomorrow, 2) produce two events.
     */
    fun trackAction(tab: WeatherForecastDTO.DailyTab, index: Int, catalyst: CatalystTrackActionDTO) {
        val key = Pair(tab, index)
        if (!selectedTabs.contains(key)) {
            selectedTabs.add(key)
            Catalyst.track(AnalyticsInputImpl.Action(catalyst.trackAction, catalyst.parameters))
        }
    }

    /**
     * Returns at once. The save and the reload happen in a coroutine in scope.
     */
    fun setCity(
        prefecture: String,
        city: String,
        address: String,
    ) {
        scope.launch {
            saveCityAddress(prefecture, city, address)
        }
    }

    fun onBottomViewTypeSelected(currentBottomViewType: BottomViewType) {
        val tapArea = if (currentBottomViewType == BottomViewType.Hourly) {
            "１時間ごと"
        } else {
            "週間天気"
        }
        Catalyst.track(
            AnalyticsInputImpl.Action(
                "天気_詳細_１時間ごと/週間天気タブ選択",
                mapOf(
                    "action_page" to getPageTitle(),
                    "tap_area" to tapArea,
                ),
            ),
        )
        // Only the bottom view type changes, so the recommended items are not re-sent.
        reduce { StateChange.UpdateCurrentBottomViewType(currentBottomViewType) }
    }

    /**
     * The tab change comes first, so the scroll below reads the day/night choice already stored
     * for the new tab.
     */
    fun onDailyTabSelected(
        dailyTab: WeatherForecastDTO.DailyTab,
        showItemFrame: Boolean,
    ) {
        reduce { StateChange.UpdateSelectedDailyTab(dailyTab) }
        val generalFL = if (showItemFrame) {
            "アイテム枠表示"
        } else {
            "アイテム枠非表示"
        }
        when (dailyTab) {
            WeatherForecastDTO.DailyTab.Today -> {
                Catalyst.track(
                    AnalyticsInputImpl.Action(
                        "天気_詳細_今日/明日タブ選択",
                        mapOf(
                            "action_page" to getPageTitle(),
                            "tap_area" to "今日",
                            "general_fl" to generalFL,
                        ),
                    ),
                )
                // Scrolls the hourly list to today's day or night row, whichever outfit tab is
                // selected. The null branch only runs when there is no state.
                when (viewState.value?.selectedTodayOutfitTab) {
                    WeatherForecastDTO.OutfitTab.Day -> {
                        scrollToHourlyTarget(TapPositionForHourlyScroll.TodayDay)
                    }

                    WeatherForecastDTO.OutfitTab.Night -> {
                        scrollToHourlyTarget(TapPositionForHourlyScroll.TodayNight)
                    }

                    null -> {}
                }
            }

            WeatherForecastDTO.DailyTab.Tomorrow -> {
                Catalyst.track(
                    AnalyticsInputImpl.Action(
                        "天気_詳細_今日/明日タブ選択",
                        mapOf(
                            "action_page" to getPageTitle(),
                            "tap_area" to "明日",
                            "general_fl" to generalFL,
                        ),
                    ),
                )
                when (viewState.value?.selectedTomorrowOutfitTab) {
                    WeatherForecastDTO.OutfitTab.Day -> {
                        scrollToHourlyTarget(TapPositionForHourlyScroll.TomorrowDay)
                    }

                    WeatherForecastDTO.OutfitTab.Night -> {
                        scrollToHourlyTarget(TapPositionForHourlyScroll.TomorrowNight)
                    }

                    null -> {}
                }
            }
        }
    }

    /**
     * Flips day/night on the currently selected daily tab. It then tracks the new choice and
     * scrolls the hourly list to match, so the list follows the outfit toggle.
     */
    fun onOutfitTabTapped() {
        // The local name hides the property, so the tabs tested below come from this one snapshot
        // even though reduce replaces viewState.value.
        val viewState = viewState.value ?: return
        when (viewState.selectedDailyTab) {
            WeatherForecastDTO.DailyTab.Today -> {
                when (viewState.selectedTodayOutfitTab) {
                    WeatherForecastDTO.OutfitTab.Day -> {
                        reduce {
                            StateChange.UpdateSelectedTodayOutfitTab(
                                WeatherForecastDTO.OutfitTab.Night,
                            )
                        }
                        Catalyst.track(
                            AnalyticsInputImpl.Action(
                                "天気_詳細_日中/夜トグルボタンタップ",
                                mapOf(
                                    "action_page" to getPageTitle(),
                                    "tap_area" to "今日_夜選択",
                                ),
                            ),
                        )
                        scrollToHourlyTarget(TapPositionForHourlyScroll.TodayNight)
                    }

                    WeatherForecastDTO.OutfitTab.Night -> {
                        reduce {
                            StateChange.UpdateSelectedTodayOutfitTab(
                                WeatherForecastDTO.OutfitTab.Day,
                            )
                        }
                        Catalyst.track(
                            AnalyticsInputImpl.Action(
                                "天気_詳細_日中/夜トグルボタンタップ",
                                mapOf(
                                    "action_page" to getPageTitle(),
                                    "tap_area" to "今日_日中選択",
                                ),
                            ),
                        )
                        scrollToHourlyTarget(TapPositionForHourlyScroll.TodayDay)
                    }
                }
            }

            WeatherForecastDTO.DailyTab.Tomorrow -> {
                when (viewState.selectedTomorrowOutfitTab) {
                    WeatherForecastDTO.OutfitTab.Day -> {
                        reduce {
                            StateChange.UpdateSelectedTomorrowOutfitTab(
                                WeatherForecastDTO.OutfitTab.Night,
                            )
                        }
                        Catalyst.track(
                            AnalyticsInputImpl.Action(
                                "天気_詳細_日中/夜トグルボタンタップ",
                                mapOf(
                                    "action_page" to getPageTitle(),
                                    "tap_area" to "明日_夜選択",
                                ),
                            ),
                        )
                        scrollToHourlyTarget(TapPositionForHourlyScroll.TomorrowNight)
                    }

                    WeatherForecastDTO.OutfitTab.Night -> {
                        reduce {
                            StateChange.UpdateSelectedTomorrowOutfitTab(
                                WeatherForecastDTO.OutfitTab.Day,
                            )
                        }
                        Catalyst.track(
                            AnalyticsInputImpl.Action(
                                "天気_詳細_日中/夜トグルボタンタップ",
                                mapOf(
                                    "action_page" to getPageTitle(),
                                    "tap_area" to "明日_日中選択",
                                ),
                            ),
                        )
                        scrollToHourlyTarget(TapPositionForHourlyScroll.TomorrowDay)
                    }
                }
            }
        }
    }

    /**
     * The full load used at start and after a city is saved. The state goes to Loading, the detail
     * is fetched, page analytics are set, the shown forecast may be kept, and other listeners are
     * notified.
     */
    fun updateWeatherForecasts() {
        scope.launch {
            reduce {
                StateChange.UpdateLoadingState(LoadingState.Loading)
            }
            try {
                val request = WeatherForecastWebAPI().createRequest()
                var weatherForecastDetailDTO = request.getWeatherForecastsAsync()
                // With no address saved, page analytics use the fixed modal title. Otherwise they
                // use the tracking state from the response, if it has one.
                if (isLocationUnset) {
                    pvAnalytics.setInput(
                        AnalyticsInputImpl.State(
                            getPageTitle(),
                            mapOf(
                                "page_group" to "天気",
                                "page_group_detail" to getPageTitle(),
                            ),
                        ),
                    )
                } else {
                    weatherForecastDetailDTO.catalyst?.let {
                        pvAnalytics.setInput(
                            AnalyticsInputImpl.State(
                                it.trackState,
                                it.parameters,
                            ),
                        )
                    }
                }

                // On the first load keep the forecast shown so far, taking over the new credit and outfit taste title
                if (initialized) {
                    // Only credit and today's selectedGardaRoTitle come from the response. Every
                    // other daily field stays as currently shown. If nothing is shown yet, the
                    // fetched DTO is used unchanged.
                    weatherForecastDetailDTO = viewState.value?.currentWeatherForecast?.let {
                        // The kept today gets the fetched selectedGardaRoTitle. If the
                        // response has no today, the old today stays as it was.
                        val newToday = weatherForecastDetailDTO.dailyWeatherForecasts.today?.let { actual ->
                            it.today?.copy(selectedGardaRoTitle = actual.selectedGardaRoTitle)
                        } ?: it.today
                        val newWeatherForecast =
                            it.copy(
                                credit = weatherForecastDetailDTO.dailyWeatherForecasts.credit,
                                today = newToday,
                            )
                        weatherForecastDetailDTO.copy(dailyWeatherForecasts = newWeatherForecast)
                    } ?: weatherForecastDetailDTO
                }

                // This reduce runs before the tab sync below, so the selected tab can follow the
                // merged forecast's currentTab.
                reduce {
                    StateChange.UpdateWeatherForecastsDTO(
                        weatherForecastDetailDTO = weatherForecastDetailDTO,
                        loadingState = LoadingState.Loaded,
                    )
                }
                // Forces the selected daily tab to the forecast's currentTab, which also re-sends
                // the recommended items for that tab.
                viewState.value?.currentWeatherForecast?.currentTab?.let {
                    reduce { StateChange.UpdateSelectedDailyTab(it) }
                }
                // Cleared only after a successful load, so a failed first load keeps the shown
                // forecast on the next try.
                initialized = false
                WeatherForecastUpdateEventBusHolder.bus.accept(Unit)
            } catch (e: Exception) {
                getView()?.showMessage(
                    "通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。",
                )
                // Failure does not clear initialized. The loading state falls back the same way as
                // in refresh.
                reduce {
                    StateChange.UpdateLoadingState(
                        if (viewState.value?.currentWeatherForecast != null) LoadingState.Loaded else LoadingState.Error,
                    )
                }
            }
        }
    }

    /**
     * Persists the hidden flag and posts it to pocketHidden, so promotionVisible becomes false and
     * later ViewModels also skip fetchNotification.
     */
    fun startSettingCity() {
        SharedPreferencesProvider.weatherForecastSharedPreferences.setPocketHidden(
            true,
        )
        pocketHidden.postValue(true)
    }

    fun getCityName(): String? = viewState.value?.currentWeatherForecast?.cityName

    /**
     * False when there is no detail yet or when the detail leaves hideGardaRo null.
     */
    val isGardaRoHidden: Boolean
        get() = viewState.value?.weatherForecastDetail?.hideGardaRo ?: false

    fun getPublishedDateText(): String? = viewState.value?.currentWeatherForecast?.publishedDateText

    /**
     * Returns an empty string when there is no state. Otherwise it prefixes the date text of the
     * selected day.
     */
    fun getSelectedDateLabel(): String {
        val viewState = viewState.value ?: return ""
        return when (viewState.selectedDailyTab) {
            WeatherForecastDTO.DailyTab.Today -> "【今日】${viewState.currentWeatherForecast?.today?.dateText}"
            WeatherForecastDTO.DailyTab.Tomorrow -> "【明日】${viewState.currentWeatherForecast?.tomorrow?.dateText}"
        }
    }

    /**
     * Read live from the address store each time it is used, so every title and check follows the
     * latest saved address.
     */
    val isLocationUnset: Boolean
        get() = !weatherForecastRepository.hasAddress()

    /**
     * Sends the view the promotion items for the selected day and its day/night tab. It does
     * nothing while the detail or its item set is null.
     */
    private fun applyRecommendedItems(viewState: DetailViewState) {
        val detail = viewState.weatherForecastDetail ?: return
        val items = detail.weatherForecastItems ?: return
        val recommendedItems = when (viewState.selectedDailyTab) {
            WeatherForecastDTO.DailyTab.Today -> {
                getPromotionItems(items.today, viewState.selectedTodayOutfitTab)
            }

            WeatherForecastDTO.DailyTab.Tomorrow -> {
                getPromotionItems(items.tomorrow, viewState.selectedTomorrowOutfitTab)
            }
        }
        getView()?.showDailyList(recommendedItems)
    }

    /**
     * Finds the row for the target in the flattened hourly list and asks the view to scroll there.
     * It stops at the first match and does not scroll if no forecast matches.
     */
    private fun scrollToHourlyTarget(target: TapPositionForHourlyScroll) {
        val viewState = viewState.value ?: return
        val weatherDetail = viewState.weatherForecastDetail ?: return
        val contents = weatherDetail.hourlyWeatherForecastTable?.contents
        // Each day is a header row followed by its hours; a target at a day's first hour scrolls to the header
        var result = 0
        // result is the row of the current day's header. For example, if the first day has 24
        // hours, its header is row 0 and its hours are rows 1–24. The second day's header is then
        // row 25, and its hour at index 3 is row 29.
        contents?.forEach { content ->
            val firstHourPosition = result + 1
            content.hourlyWeatherForecasts.forEachIndexed { index, forecast ->
                when (target) {
                    TapPositionForHourlyScroll.TodayDay -> {
                        if (forecast.isTodayDayScrollTarget) {
                            // A match at index 0 scrolls to the header, so the day's title stays
                            // visible. A later hour scrolls to its own row.
                            val scrollTo = if (index == 0) {
                                result
                            } else {
                                firstHourPosition + index
                            }
                            getView()?.scrollToTab(scrollTo)
                            return
                        }
                    }

                    TapPositionForHourlyScroll.TodayNight -> {
                        if (forecast.isTodayNightScrollTarget) {
                            val scrollTo = if (index == 0) {
                                result
                            } else {
                                firstHourPosition + index
                            }
                            getView()?.scrollToTab(scrollTo)
                            return
                        }
                    }

                    TapPositionForHourlyScroll.TomorrowDay -> {
                        if (forecast.isTomorrowDayScrollTarget) {
                            val scrollTo = if (index == 0) {
                                result
                            } else {
                                firstHourPosition + index
                            }
                            getView()?.scrollToTab(scrollTo)
                            return
                        }
                    }

                    TapPositionForHourlyScroll.TomorrowNight -> {
                        if (forecast.isTomorrowNightScrollTarget) {
                            val scrollTo = if (index == 0) {
                                result
                            } else {
                                firstHourPosition + index
                            }
                            getView()?.scrollToTab(scrollTo)
                            return
                        }
                    }
                }
            }
            // Moves result past the header and every hour of this day, to the next day's header
            // row.
            result = firstHourPosition + content.hourlyWeatherForecasts.size
        }
    }

    /**
     * The lambda runs only when a state exists. Each branch returns a full copy of the previous
     * state, and some branches also update the flag LiveData or re-send the recommended items.
     */
    private fun reduce(stateChange: () -> StateChange) {
        val prevState = viewState.value ?: return
        // Sets viewState with setValue, not postValue, so callers must already be on the main
        // thread, as the Main-dispatcher coroutines are.
        viewState.value = when (val change = stateChange()) {
            is StateChange.AddBookmarkChanges -> {
                // Bookmark events build up in the state; none are removed here.
                prevState.copy(bookmarks = prevState.bookmarks + change.element)
            }

            is StateChange.UpdateCurrentBottomViewType -> {
                prevState.copy(currentBottomViewType = change.currentBottomViewType)
            }

            is StateChange.UpdateIsRefreshing -> {
                isRefreshing.value = change.isRefreshing
                val newState = prevState.copy(isRefreshing = change.isRefreshing)
                // Items are re-sent when refreshing ends, not when it starts, so the list reflects
                // the newly loaded detail.
                if (!change.isRefreshing) {
                    applyRecommendedItems(newState)
                }
                newState
            }

            is StateChange.UpdateIsSettingCity -> {
                isSettingCity.value = change.isSettingCity
                prevState.copy(isSettingCity = change.isSettingCity)
            }

            is StateChange.UpdateLoadingState -> {
                // isLoading is true exactly when the state is Loaded, in the field and in the
                // LiveData alike.
                isLoading.value = change.loadingState == LoadingState.Loaded
                prevState.copy(
                    loadingState = change.loadingState,
                    isLoading = change.loadingState == LoadingState.Loaded,
                )
            }

            is StateChange.UpdateSelectedDailyTab -> {
                val newState = prevState.copy(selectedDailyTab = change.selectedDailyTab)
                applyRecommendedItems(newState)
                newState
            }

            is StateChange.UpdateSelectedTodayOutfitTab -> {
                val newState = prevState.copy(selectedTodayOutfitTab = change.selectedTodayOutfitTab)
                applyRecommendedItems(newState)
                newState
            }

            is StateChange.UpdateSelectedTomorrowOutfitTab -> {
                val newState = prevState.copy(selectedTomorrowOutfitTab = change.selectedTodayOutfitTab)
                applyRecommendedItems(newState)
                newState
            }

            is StateChange.UpdateWeatherForecastsDTO -> {
                // An empty title is not posted, so the store keeps its last non-empty title.
                change.weatherForecastDetailDTO.dailyWeatherForecasts.today?.selectedGardaRoTitle?.let {
                    if (it.isNotEmpty()) {
                        store.gardaRoTitle.postValue(it)
                    }
                }
                // No branch replaces weatherForecast, so the title saved here comes from the DTO
                // given at construction, not from the fetched detail.
                gardaRoRepository.saveGardaRo(
                    prevState.weatherForecast?.today?.selectedGardaRoTitle,
                )
                isLoading.value = change.loadingState == LoadingState.Loaded
                prevState.copy(
                    weatherForecastDetail = change.weatherForecastDetailDTO,
                    loadingState = change.loadingState,
                    isLoading = change.loadingState == LoadingState.Loaded,
                )
            }
        }
    }

    /**
     * Runs on the IO dispatcher. It returns a default DTO without any request when no pocket is
     * registered, and also when the request throws.
     */
    internal suspend fun getPromotePocketDTO(pressId: Int): PromotePocketDTO =
        withContext(
            Dispatchers.IO,
        ) {
            var dto = PromotePocketDTO()
            if (!myPocketRepository.isMyPocketRegistered()) {
                return@withContext dto
            }
            try {
                val request = WebAPIClient.retrofit
                    .create(PocketPromotionModalWebAPI.Request::class.java)
                dto = request.promotePocketAsync(pressId)
            } catch (e: Exception) {
                // keep the default DTO
            }
            dto
        }

    /**
     * Fetches the notification that feeds promotionVisible. On failure it shows the network
     * message and leaves notification unset.
     */
    private fun fetchNotification(): Job =
        scope.launch {
            try {
                val request = WeatherForecastWebAPI().createRequest()
                val weatherForecastNotificationDTO =
                    request.getWeatherForecastsNotificationAsync()
                notification.postValue(weatherForecastNotificationDTO)
            } catch (e: Exception) {
                getView()?.showMessage(
                    "通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。",
                )
            } finally {
                // Clears the setting-city flag whether the fetch succeeds or fails.
                reduce { StateChange.UpdateIsSettingCity(false) }
            }
        }

    /**
     * Takes the day or night items for the selected outfit tab and keeps only promotion items. A
     * null group or list gives an empty list.
     */
    private fun getPromotionItems(
        items: WeatherForecastDetailDTO.WeatherForecastRecommendedItems.TimeframeItems?,
        selectedOutfitTab: WeatherForecastDTO.OutfitTab,
    ): List<WeatherForecastItem.PromotionItem> {
        val promotionItems = when (selectedOutfitTab) {
            WeatherForecastDTO.OutfitTab.Day -> items?.day?.items
            WeatherForecastDTO.OutfitTab.Night -> items?.night?.items
        }
        return promotionItems?.filterIsInstance<WeatherForecastItem.PromotionItem>() ?: emptyList()
    }

    /**
     * Only press content can be unbookmarked. Any other content type returns without doing
     * anything.
     */
    private fun unbookmark(readingViewState: ReadingListElementViewState) {
        val pressState =
            readingViewState.content as? ReadingListElementViewState.ContentState.PressState
                ?: return
        scope.launch {
            doUnbookmark(pressState)
        }
    }

    /**
     * Like unbookmark, this ignores content that is not a PressState.
     */
    private fun bookmark(readingViewState: ReadingListElementViewState) {
        val pressState =
            readingViewState.content as? ReadingListElementViewState.ContentState.PressState
                ?: return
        scope.launch {
            doBookmark(pressState)
        }
    }

    // The bookmark request, its event and the pocket promotion after it: see bookmark(pressState).
    private suspend fun doBookmark(pressState: ReadingListElementViewState.ContentState.PressState) {
        // This call has a PressState argument, so it goes to the PressState overload of bookmark.
        bookmark(pressState)
    }

    private suspend fun doUnbookmark(pressState: ReadingListElementViewState.ContentState.PressState) {
        unbookmark(pressState)
    }

    /**
     * The address is saved before the reload. The finally block runs as soon as
     * updateWeatherForecasts has launched its coroutine, not when the fetch ends.
     */
    private suspend fun saveCityAddress(
        prefecture: String,
        city: String,
        address: String,
    ) {
        reduce { StateChange.UpdateIsSettingCity(true) }
        try {
            weatherForecastRepository.saveAddress(address)
            // Setting this again means the reload keeps the forecast on screen and takes only
            // credit and the outfit title from the response.
            initialized = true
            updateWeatherForecasts()
        } finally {
            // Clears the flag even if saveAddress throws, so the setting-city state cannot stay
            // on.
            reduce { StateChange.UpdateIsSettingCity(false) }
        }
    }

    /**
     * Merges every bookmark bus into one stream, drops its errors and turns each event into an
     * AddBookmarkChanges. The subscription lives until dispose.
     */
    private fun addBookmarkChanges() {
        BookmarkEventBusHolder
            .mergeAllBuses()
            .ignoreErrors()
            .applySchedulers()
            .subscribe { reduce { StateChange.AddBookmarkChanges(it) } }
            .addTo(disposables)
    }

    /**
     * May return null once the view is gone, which is why every caller uses a safe call.
     */
    private fun getView() = WeakReferenceUtil.get(wDelegate)

    /**
     * Exposes the same weakly held view to other code in this module.
     */
    internal val view: WeatherForecastDetailView?
        get() = getView()
}
