/*
 * Turns a DetailViewState into the list of Epoxy models for the weather forecast detail screen,
 * choosing a layout from the loading state and from whether a forecast is present. buildModels is
 * the entry point, and the private add* helpers append models in the order they appear on screen.
 * Two RecyclerViewRegistry caches keep nested horizontal RecyclerViews and their child controllers
 * alive across rebinds, so the hourly table and the recommended-item rows reuse the same view and
 * controller. scrollHourlyList reaches into the hourly cache from outside and only works once the
 * bottom view has been bound at least once.
 */
package jp.miratia.kinarinoapp.view.weatherforecast.detail.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.common2.loadImageWithBackground
import app.common2.getOrNull as unwrap
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.weatherforecast.WeatherForecastDTO
import jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.SpaceModel
import jp.miratia.kinarinoapp.WeatherForecastDetailBottomViewModel
import jp.miratia.kinarinoapp.WeatherForecastDetailCreditModel
import jp.miratia.kinarinoapp.WeatherForecastDetailErrorBindingModel
import jp.miratia.kinarinoapp.WeatherForecastDetailFooterContentLinkModel
import jp.miratia.kinarinoapp.WeatherForecastDetailFooterContentModel
import jp.miratia.kinarinoapp.WeatherForecastDetailFooterContentPvBaseModel
import jp.miratia.kinarinoapp.WeatherForecastDetailLoadingViewModel
import jp.miratia.kinarinoapp.WeatherForecastDetailRetryBindingModel_
import jp.miratia.kinarinoapp.WeatherForecastDetailTabBindingModel
import jp.miratia.kinarinoapp.WeatherForecastFooterModel
import jp.miratia.kinarinoapp.WeatherForecastRecommendedItemsBindingModel
import app.databinding.MultiLabelItemBinding
import app.databinding.WeatherForecastBottomBinding
import app.databinding.SearchConditionBinding2
import jp.miratia.kinarinoapp.extension.removeFromParent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findMagazineState
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findPressState
import jp.miratia.kinarinoapp.service.web.LoadingState
import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView
import jp.miratia.kinarinoapp.viewmodel.weatherforecast.detail.WeatherForecastDetailStore
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import app.model.content.RecyclerViewRegistry
import app.viewstate.DetailViewState
import app.binding.visibility.setVisible
import java.lang.ref.WeakReference

/**
 * Context and delegate are held weakly, so each build re-reads them and stops adding models once
 * either has been cleared.
 */
internal class WeatherForecastDetailEpoxyController(
    private val wContext: WeakReference<Context>,
    private val wDelegate: WeakReference<WeatherForecastDetailView>,
    private val store: WeatherForecastDetailStore
) : FilteringDuplicatesTypedEpoxyController<DetailViewState>() {

    /**
     * Caches the hourly table RecyclerView and its HourlyWeatherForecastEpoxyController under
     * keyHourlyTable; it is filled during bind and read by scrollHourlyList.
     */
    private val hourlyEpoxyControllerStore = RecyclerViewRegistry()
    /**
     * Caches one RecyclerView/controller pair per day for the recommended-items row, keyed by the
     * string built in addItems.
     */
    private val slideItemsEpoxyControllerStore = RecyclerViewRegistry()
    /**
     * Single key for the hourly table; only one pair is ever held in hourlyEpoxyControllerStore.
     */
    private val keyHourlyTable = "keyHourlyTable"

    /**
     * Most models use modelCountBuiltSoFar as their id, so an id depends on how many models were
     * added before it; adding or removing an earlier model shifts the ids of all later ones.
     */
    override fun buildModels(viewState: DetailViewState) {
        // If the context or the delegate has been released, no models are built and the list
        // becomes empty.
        val context = wContext.unwrap() ?: return
        val delegate = wDelegate.unwrap() ?: return

        // 天気のデータ
        val dto = viewState.currentWeatherForecast
        val state = viewState.loadingState
        // Three layouts: a spinner while loading, full content when loaded, and a retry or error
        // block on failure; each also depends on whether a forecast is already in hand.
        when (state) {
            // loading
            LoadingState.Loading -> {
                // With earlier data present, the tabs and daily detail stay visible and the
                // spinner sits just below them with a small top margin.
                if (dto != null){
                    addDailyModel(delegate, viewState)
                    WeatherForecastDetailLoadingViewModel()
                        .setIdNumbers(modelCountBuiltSoFar)
                        .setMarginTopDp(15f)
                        .addTo(this)
                }
                else {
                    // With no data yet, the spinner is the only model and is pushed further down
                    // (60dp rather than 15dp).
                    WeatherForecastDetailLoadingViewModel()
                        .setIdNumbers(modelCountBuiltSoFar)
                        .setMarginTopDp(60f)
                        .addTo(this)
                }
            }
            // loaded
            LoadingState.Loaded -> {
                // 天気
                if (dto != null) {
                    // Order here is the on-screen order: tabs and daily detail, recommended items,
                    // the hourly/weekly bottom view, footer contents, then credit.
                    addDailyModel(delegate, viewState)
                    addItems(context, viewState, delegate)
                    addWeatherForecastDetailBottomView(context, delegate, viewState)

                    val detail = viewState.weatherForecastDetail
                    if (detail != null) {
                        // Footer contents follow the selected daily tab, so switching between
                        // Today and Tomorrow swaps the whole footer list.
                        val footer = when (viewState.selectedDailyTab) {
                            WeatherForecastDTO.DailyTab.Today -> detail.footerContents.today
                            WeatherForecastDTO.DailyTab.Tomorrow -> detail.footerContents.tomorrow
                        }
                        addFooterContents(delegate, viewState.selectedDailyTab, footer, viewState.bookmarks)
                    }
                    // The credit is added even when weatherForecastDetail is null, as long as the
                    // forecast itself exists.
                    addCredit(dto.credit)
                }
                // 何も取得できなかった場合
                else {
                    // A load that finished without any forecast shows only the error model.
                    WeatherForecastDetailErrorBindingModel()
                        .id(modelCountBuiltSoFar)
                        .setDelegate(delegate)
                        .addTo(this)
                }
            }
            LoadingState.Error -> {
                // On error, partial content is kept only if today's forecast exists; a forecast
                // without today falls through to the error model.
                if (dto?.today != null) {
                    addDailyModel(delegate, viewState)
                    WeatherForecastDetailRetryBindingModel_()
                        .id(modelCountBuiltSoFar)
                        .delegate(delegate)
                        .addTo(this)
                    // dto is known non-null here because dto?.today was non-null.
                    addCredit(dto.credit)
                }
                // 何も取得できなかった場合
                else {
                    WeatherForecastDetailErrorBindingModel()
                        .id(modelCountBuiltSoFar)
                        .setDelegate(delegate)
                        .addTo(this)
                }

            }
        }
    }

    private fun addCredit(credit: String?){
        // The 10dp spacer is always added; the credit text and the trailing 20dp spacer appear
        // only for a non-empty credit, so a null or "" credit leaves just the 10dp gap.
        SpaceModel().setIdNumbers(modelCountBuiltSoFar).setHeightDp(10f).addTo(this)
        if (!credit.isNullOrEmpty()) {
            WeatherForecastDetailCreditModel()
                .addIds(modelCountBuiltSoFar)
                .setCredit(credit)
                .addTo(this)
            SpaceModel().setIdNumbers(modelCountBuiltSoFar).setHeightDp(20f).addTo(this)
        }
    }

    /**
     * Adds the tab bar followed by the daily detail model; every layout that shows forecast data
     * starts with this pair.
     */
    private fun addDailyModel(delegate: WeatherForecastDetailView, viewState: DetailViewState) {
        WeatherForecastDetailTabBindingModel()
            .setIds(modelCountBuiltSoFar)
            .setViewState(viewState)
            .setDelegate(delegate)
            .addTo(this)

        WeatherForecastDetailDailyDetailModel()
            .setText("dailyModel")
            .setViewState(viewState)
            .setDelegate(delegate)
            .setStore(store)
            .addTo(this)
    }

    private fun addFooterContents(
        delegate: WeatherForecastDetailView,
        selectedTab: WeatherForecastDTO.DailyTab,
        contents: List<WeatherForecastDetailDTO.FooterContents.FooterContent>,
        bookmarkChanges: List<BookmarkEvent>
    ) {
        // Each entry becomes zero or more models depending on its content type; Undefined entries
        // add nothing. The list index is passed only to weather entries.
        contents.forEachIndexed { i, footerContent ->
            when (val footerContentObject = footerContent.content) {
                is WeatherForecastDetailDTO.FooterContents.FooterContent.FooterContentObject.Weather -> {
                    addFooterContentsWeather(
                        delegate = delegate,
                        index = i,
                        selectedTab = selectedTab,
                        catalyst = footerContent.catalyst,
                        content = footerContentObject,
                        bookmarkChanges = bookmarkChanges
                    )
                }
                is WeatherForecastDetailDTO.FooterContents.FooterContent.FooterContentObject.Press -> {
                    addFooterContentsPress(
                        delegate,
                        catalyst = footerContent.catalyst,
                        content = footerContentObject,
                        bookmarkChanges = bookmarkChanges
                    )
                }
                is WeatherForecastDetailDTO.FooterContents.FooterContent.FooterContentObject.Undefined -> {

                }
            }
        }
    }

    private fun addFooterContentsPress(
        delegate: WeatherForecastDetailView,
        catalyst: CatalystTrackActionDTO,
        content: WeatherForecastDetailDTO.FooterContents.FooterContent.FooterContentObject.Press,
        bookmarkChanges: List<BookmarkEvent>
    ) {
        // Only press bookmark events are considered, and the state found for this press becomes
        // the bookmark state of the card.
        val bookmarkViewState = bookmarkChanges.mapNotNull { it as? BookmarkEvent.PressEvent }
            .findPressState(content.press)

        // The press is copied with the footer entry's catalyst replacing its own, so the card
        // carries the footer's tracking action. Analytics parameters are left empty.
        val viewState = ReadingListElementViewState.Rich.Medium(
            content = ReadingListElementViewState.ContentState.PressState(content.press.copy(catalyst = catalyst)),
            analyticsParameters = emptyMap()
        )
        WeatherForecastDetailFooterPressModel()
            .viewState(viewState)
            .bookmarkViewState(bookmarkViewState)
            .delegate(delegate)
            .setIds(modelCountBuiltSoFar)
            .addTo(this)
    }

    private fun addFooterContentsWeather(
        delegate: WeatherForecastDetailView,
        index: Int,
        selectedTab: WeatherForecastDTO.DailyTab,
        catalyst: CatalystTrackActionDTO,
        content: WeatherForecastDetailDTO.FooterContents.FooterContent.FooterContentObject.Weather,
        bookmarkChanges: List<BookmarkEvent>
    ) {
        WeatherForecastDetailFooterContentModel()
            .setDto(content.weather)
            .id(modelCountBuiltSoFar)
            .addTo(this)

        // The page-view base model is added only when preparedMessage is blank; with a non-blank
        // message only the content model and the link or footer model are added.
        WeatherForecastDetailFooterContentPvBaseModel()
            .setIndex(index)
            .setTab(selectedTab)
            .setCatalyst(catalyst)
            .setIds(modelCountBuiltSoFar)
            .addIf(content.weather.preparedMessage.isBlank(), this)

        val link = content.weather.link
        if (link != null) {
            // The bookmark state is looked up in the event list that matches the link's target
            // type: magazine events for a magazine, press events for a press. Undefined links get
            // null.
            val bookmarkViewState = when (val footerContent = link.content) {
                is WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO.Link.LinkObject.Magazine -> {
                    bookmarkChanges.mapNotNull { it as? BookmarkEvent.MagazineEvent }
                        .findMagazineState(footerContent.magazine)
                }
                is WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO.Link.LinkObject.Press -> {
                    bookmarkChanges.mapNotNull { it as? BookmarkEvent.PressEvent }
                        .findPressState(footerContent.press)
                }
                is WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO.Link.LinkObject.Undefined -> {
                    null
                }
            }
            WeatherForecastDetailFooterContentLinkModel()
                .link(link)
                .bookmarkViewState(bookmarkViewState)
                .delegate(delegate)
                .id(modelCountBuiltSoFar)
                .addTo(this)
        } else {
            // A weather entry without a link ends with the plain footer model.
            WeatherForecastFooterModel()
                .id(modelCountBuiltSoFar)
                .addTo(this)
        }
    }

    private fun addItems(
        context: Context,
        viewState: DetailViewState,
        delegate: WeatherForecastDetailView
    ) {
        // The day name keys both the nested-list cache and the model id, so Today and Tomorrow
        // each keep their own nested RecyclerView and controller.
        val dayName = if (viewState.selectedDailyTab == WeatherForecastDTO.DailyTab.Today) "today" else "tomorrow"
        val key = "slideItemsEpoxyControllerStore_popular_item_${dayName}"
        // Without detail data no recommended-items model is added at all; with detail data but no
        // items the model is still added, with isExist false.
        val dto = viewState.weatherForecastDetail ?: return
        // Today and Tomorrow each remember their own selected outfit tab, and the one for the
        // active day picks which items are shown.
        val outfitType = viewState.run {
            if (selectedDailyTab == WeatherForecastDTO.DailyTab.Today) {
                viewState.selectedTodayOutfitTab
            } else {
                selectedTomorrowOutfitTab
            }
        }
        val items = dto.weatherForecastItems?.dailyItems(
            tab = viewState.selectedDailyTab,
            timeframeTab = outfitType
        )

        // On bind, the cached pair is reused or created, registered under the key, moved into this
        // holder's container and given the items. On unbind, the RecyclerView is detached so a
        // later bind can attach it elsewhere.
        WeatherForecastRecommendedItemsBindingModel()
            .setModelBoundListener { _, holder, _ ->
                val (recyclerView, itemContentsEpoxyController) = slideItemsEpoxyControllerStore.find(key)
                    ?.let { it.first to it.second as WeatherForecastDetailItemContentsEpoxyController }
                    ?: createSlideItemContentsRecyclerViewAndController(context, delegate, dayName)
                slideItemsEpoxyControllerStore.register(key, recyclerView, itemContentsEpoxyController)
                // A view can have only one parent, so the cached RecyclerView is detached from any
                // earlier container before being added to this holder's container; Android's
                // addView throws if the view still has a parent.
                recyclerView.removeFromParent()
                (holder.dataBinding as SearchConditionBinding2).container.addView(recyclerView)
                items?.let { contents ->
                    itemContentsEpoxyController.setOutfitType(outfitType = outfitType.name)
                    itemContentsEpoxyController.setData(contents.items)
                }
            }
            .setModelUnboundListener { _, _ ->
                slideItemsEpoxyControllerStore.find(key)?.first?.removeFromParent()
            }
            .id("weather_forecast_$dayName")
            .setFrameTitle(items?.frameTitle)
            .setMoreButton(items?.moreButton)
            .setIsExist(items != null)
            .setDelegate(delegate)
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .addTo(this)

        // If the nested controller already exists, the new items go to it during the build itself,
        // not only when the bind listener runs again.
        items?.let {
            (slideItemsEpoxyControllerStore.find(key)?.second as WeatherForecastDetailItemContentsEpoxyController?)?.setData(it.items)
        }
    }

    private fun addWeatherForecastDetailBottomView(
        context: Context,
        delegate: WeatherForecastDetailView,
        viewState: DetailViewState,
    ) {
        val hourly = viewState.weatherForecastDetail?.hourlyWeatherForecastTable
        val weekly = viewState.weatherForecastDetail?.weeklyWeatherForecastTable
        // If either table is missing or empty, the whole bottom area is replaced by a retry model;
        // both must have content for it to be shown.
        if (hourly == null || hourly.contents.isEmpty() || weekly == null || weekly.contents.isEmpty()) {
            WeatherForecastDetailRetryBindingModel_()
                .id(modelCountBuiltSoFar)
                .delegate(delegate)
                .addTo(this)
        } else {
            WeatherForecastDetailBottomViewModel()
                .id(modelCountBuiltSoFar)
                .onBind { _, holder, _ ->
                    val view = (holder.dataBinding as WeatherForecastBottomBinding).hourlyRecyclerView

                    // The cached controller is reused only when the cached RecyclerView is the
                    // very view being bound; a recycled or new holder gets a fresh setup, which
                    // also overwrites the cached pair.
                    val stored = hourlyEpoxyControllerStore.find(keyHourlyTable)
                    val hourlyController = stored?.second as HourlyWeatherForecastEpoxyController?
                    // The controller, layout manager and adapter are set up whenever a new view is
                    // bound. Later binds of the same view just hand the new table to the existing controller.
                    if (hourlyController != null && stored?.first === view) {
                        hourlyController.setData(hourly)
                    } else {
                        view.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                        val controller = HourlyWeatherForecastEpoxyController()
                        hourlyEpoxyControllerStore.register(keyHourlyTable, view, controller)
                        view.adapter = controller.adapter
                        // The hourly list is made non-focusable, so it does not take focus during
                        // bind.
                        view.isFocusable = false
                        controller.setData(hourly)
                    }

                    // 現在時刻の位置までスクロールする
                    hourly.contents.forEachIndexed { index1, contentPerDay ->
                        run foreach2@{
                            contentPerDay.hourlyWeatherForecasts.forEachIndexed { index2, hourlyForecast ->
                                if (hourlyForecast.type == WeatherForecastDetailDTO.HourlyWeatherForecastTableDTO.HourlyWeatherForecastTableContentPerDayDTO.HourlyWeatherForecastDTO.Type.Current) {
                                    view.scrollToPosition(index1 + index2 + 1)
                                    return@foreach2
                                }
                            }
                        }
                    }

                    val bottomContainer = (holder.dataBinding as WeatherForecastBottomBinding).bottomBar
                    // Clearing the bar first keeps rows from piling up when the same holder is
                    // bound again.
                    bottomContainer.removeAllViews()
                    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    weekly.contents.forEach { row ->
                        val item = MultiLabelItemBinding.inflate(inflater, null, false).apply {
                            // Each text label gets the display text, while the visibility of
                            // label5, label7 and label3 depends on whether the matching raw value
                            // is non-empty. For example, an empty probabilityOfRain hides label3
                            // even if probabilityOfRainText has text.
                            this.label1.text = row.dateTextNum
                            this.label2.text = row.dayOfTheWeek

                            this.iconView.loadImageWithBackground(
                                row.weatherImageUrl,
                                0f,
                                R.drawable.placeholder_image,
                                android.R.color.transparent
                            )

                            this.label4.text = row.highestTemperatureText
                            this.label5.setVisible(row.highestTemperature.isNotEmpty())

                            this.label6.text = row.lowestTemperatureText
                            this.label7.setVisible(row.lowestTemperature.isNotEmpty())

                            this.label8.text = row.probabilityOfRainText
                            this.label3.setVisible(row.probabilityOfRain.isNotEmpty())

                            // The divider is hidden for a row that equals the last weekly row, so
                            // no divider follows the final column.
                            this.dividerView.setVisible(row != weekly.contents.last())

                            // Zero width with weight 1 makes every weekly row take an equal share
                            // of the bar's width.
                            this.root.layoutParams = LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                1f
                            )
                        }
                        bottomContainer.addView(item.root)
                    }
                }
                .delegate(delegate)
                .currentBottomViewType(viewState.currentBottomViewType)
                .hourlyWeatherForecastTable(hourly)
                .weeklyWeatherForecastTable(weekly)
                .addTo(this)
        }
    }

    /**
     * Builds a new horizontal RecyclerView wired to a new item-contents controller for the given
     * day; the caller registers the pair in the cache.
     */
    private fun createSlideItemContentsRecyclerViewAndController(
        context: Context,
        delegate: WeatherForecastDetailView,
        dayType: String
    ): Pair<RecyclerView, WeatherForecastDetailItemContentsEpoxyController> {
        val recyclerView = RecyclerView(context)
        val epoxyController = WeatherForecastDetailItemContentsEpoxyController(
            delegate,
            dayType = dayType
        )
        recyclerView.adapter = epoxyController.adapter

        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        return recyclerView to epoxyController
    }

    fun scrollHourlyList(index: Int){
        // Does nothing until the bottom view has bound at least once and registered the hourly
        // RecyclerView, or once the context is gone.
        val recyclerView = hourlyEpoxyControllerStore.find(keyHourlyTable)?.first ?: return
        val context = wContext.unwrap() ?: return

        // The layout manager is the LinearLayoutManager set during the hourly bind, and the custom
        // scroller makes the item at index end up at the start edge instead of just coming into
        // view.
        val smoothScroller = TopSmoothScroller(context)
        smoothScroller.targetPosition = index
        (recyclerView.layoutManager as LinearLayoutManager).startSmoothScroll(smoothScroller)
    }

    /**
     * The scroller used by scrollHourlyList; its overrides return SNAP_TO_START.
     */
    private class TopSmoothScroller(context: Context): LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }

        /**
         * For the horizontal hourly list this horizontal preference applies, aligning the target
         * item with the list's start edge.
         */
        override fun getHorizontalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }
}
