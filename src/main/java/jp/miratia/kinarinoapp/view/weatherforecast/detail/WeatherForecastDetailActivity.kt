/*
 * Runs the weather forecast detail screen. It inflates one binding and wires its buttons, refresh
 * layout and bottom sheet to a WeatherForecastDetailViewModel, then passes each non-null view
 * state to an Epoxy controller that renders the list. The view model and the controller both
 * receive weak references to this activity, and its overrides handle navigation, messages, city
 * picking and promotion items. A WeatherForecastDetailStore is shared by the controller and the
 * view model, and its refresh signal reloads the forecast. Scroll events drive the toolbar styling
 * and the tracking of footer rows, and a GpsService callback turns location fixes into a city for
 * the view model.
 */
package jp.miratia.kinarinoapp.view.weatherforecast.detail

import com.jakewharton.rxbinding4.recyclerview.scrollEvents
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButtonObserver
import android.animation.ArgbEvaluator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.databinding.MyPocketContentBinding
import app.navigation6.GlobalDispatcher
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.AccurateOffsetLinearLayoutManager
import jp.miratia.component.core.util.ExternalLinkOpener
import jp.miratia.component.core.util.TwoChoicesDialogFragment
import jp.miratia.dto.core.SearchConditionButton
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.city.SettingCity
import jp.miratia.dto.today.TodayDTOHolder
import jp.miratia.dto.weatherforecast.WeatherForecastDTO
import jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO.Link.LinkObject
import jp.miratia.dto.weatherforecast.WeatherForecastItem
import jp.miratia.dto.weatherforecast.WeatherForecastItem.PromotionItem
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.WeatherForecastDetailFooterContentPvBaseModel
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionFactory
import jp.miratia.kinarinoapp.service.gps.GpsService
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity
import jp.miratia.kinarinoapp.view.itemsearch.ItemSearchResultActivity
import jp.miratia.kinarinoapp.view.magazine.detail.MagazineActivity
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast
import jp.miratia.kinarinoapp.view.press.PressActivity
import jp.miratia.kinarinoapp.view.weatherforecast.detail.epoxy.WeatherForecastDetailEpoxyController
import jp.miratia.kinarinoapp.view.weatherforecast.setting.WeatherForecastSettingActivity
import jp.miratia.kinarinoapp.viewmodel.weatherforecast.detail.WeatherForecastDetailStore
import jp.miratia.kinarinoapp.viewmodel.weatherforecast.detail.WeatherForecastDetailViewModel
import jp.miratia.kinarinoapp.viewmodel.weatherforecast.detail.WeatherForecastDetailViewModel.BottomViewType
import jp.miratia.kinarinoapp.viewmodel.weatherforecast.detail.WeatherForecastDetailViewModel.ViewModelFactory
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState.ContentState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import jp.miratia.repository.city.CityRepository
import jp.miratia.repository.gardaro.GardaRoRepository
import navigator.WeatherForecastNavigator
import app.pocket.AddMyPocketHost
import app.pocket.PocketToastHost
import pockettoast.MyPocketToastObserver
import mypocket.MagazineDataSource
import mypocket.MagazineRepository
import app.itemsearch.state.ItemSearchStateHolder
import catalyst.CatalystHolder
import app.binding.visibility.setVisibleOrGone
import app.binding.visibility.setupActionBar
import app.binding.visibility.addFragment
import ui.scrollFraction
import app.common2.ToastUtils
import app.common2.ViewBackgroundBinder
import app.common.WeatherAddressStore

/**
 * 天気予報詳細画面用のActivity
 */
class WeatherForecastDetailActivity : AppCompatActivity(), WeatherForecastDetailView,
    TwoChoicesDialogFragment.Listener, AddMyPocketHost, PocketToastHost,
    ActivityResultCallback<ActivityResult> {

    /**
     * Inflated on first use, which happens at setContentView in onCreate; the host properties
     * below read their views from this same instance.
     */
    private val binding: MyPocketContentBinding by lazy { MyPocketContentBinding.inflate(layoutInflater) }

    override val addMyPocketContentButton: AddMyPocketContentButton get() = binding.addContentButton
    override val hostFragmentManager: FragmentManager get() = supportFragmentManager
    override val myPocketTopToast: MyPocketTopToast get() = binding.toast

    /**
     * Analytics input handed to the view model; onResume marks it ready with
     * setReadyAndFlush(true).
     */
    private val analyticsService = DeferredCatalystInput()
    /**
     * Built when the activity is constructed, so it captures whatever CatalystHolder.catalyst
     * holds at that moment.
     */
    private val transitionTracker = WeatherForecastDetailAnalytics(CatalystHolder.catalyst)

    // UI関連
    private val controller: WeatherForecastDetailEpoxyController by lazy {
        // Both references point at this activity, so the controller does not keep it alive on its
        // own; the store is the same instance the view model receives.
        WeatherForecastDetailEpoxyController(
            WeakReference(this),
            WeakReference(this),
            store
        )
    }
    /**
     * Color at the fully scrolled end of the toolbar blend in updateToolbar.
     */
    private val whiteColor: Int by lazy {
        ContextCompat.getColor(this, R.color.white)
    }

    /**
     * Color at the top end of the toolbar blend in updateToolbar.
     */
    private val grayLightestColor: Int by lazy {
        ContextCompat.getColor(this, R.color.gray_lightest)
    }
    private val argbEvaluator = ArgbEvaluator()

    // Intent用変数
    private val weatherForecastDTO: WeatherForecastDTO? by lazy {
        @Suppress("DEPRECATION")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above the typed overload is used; older versions fall back to the
            // deprecated call and a nullable cast, so a missing extra yields null.
            intent.getSerializableExtra(KEY_WEATHER_FORECAST_DTO, WeatherForecastDTO::class.java)
        } else {
            intent.getSerializableExtra(KEY_WEATHER_FORECAST_DTO) as WeatherForecastDTO?
        }
    }

    // Model
    private val viewModel: WeatherForecastDetailViewModel by lazy {
        // The factory's arguments are used only when ViewModelProvider first creates the view
        // model; after a configuration change the same view model is returned and the new
        // arguments are ignored.
        ViewModelProvider(
            this,
            ViewModelFactory(
                weatherForecastDTO,
                WeakReference(this),
                analyticsService,
                store,
                gardaRoRepository,
                MagazineRepository(MagazineDataSource(this)),
                weatherForecastRepository
            )
        )[WeatherForecastDetailViewModel::class.java]
    }
    private val weatherForecastRepository: WeatherAddressStore by lazy { WeatherAddressStore() }
    /**
     * Lazy because it reads disposables and gardaRoRepository, which are declared after it; by the
     * time onCreate first touches the store both exist, whereas an eager initializer here would
     * read disposables while it is still null.
     */
    private val store: WeatherForecastDetailStore by lazy {
        (WeatherForecastDetailStore.Factory()
            .create(GlobalDispatcher, disposables) as WeatherForecastDetailStore)
            .also {
                // Seeds the title from the repository's cached value as soon as the store exists,
                // before any forecast is loaded.
                it.gardaRoTitle.value = gardaRoRepository.getCachedGardaRo()
            }
    }

    // Rx
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    // Repository
    private val gardaRoRepository: GardaRoRepository by lazy { GardaRoRepository() }

    /** 現在地取得用 */
    private val gpsService: GpsService by lazy {
        // Each location fix creates a new CityRepository and asks it to resolve a city for the
        // fix.
        GpsService(this, object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                val repository = CityRepository()
                repository.getCityFromLocation(
                    this@WeatherForecastDetailActivity,
                    locationResult,
                    object : CityRepository.CitySettingListener {
                        override fun onResult(city: SettingCity?) {
                            // A fix that resolves to no city is dropped, and the view model keeps
                            // its current city.
                            if (city != null) {
                                viewModel.setCity(
                                    city.prefecture,
                                    city.city,
                                    city.address,
                                )
                            }
                        }
                    })
            }
        })
    }

    /**
     * Promotion items from the latest showDailyList call, kept so that their page views can be
     * sent again on each resume.
     */
    private val items = mutableListOf<PromotionItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Calls updateToolbar before any data arrives, so the toolbar starts with the colour and
        // title for the list's current scroll position.
        invalidateOptionsMenu()
        supportActionBar?.title = ""
        supportActionBar?.setupActionBar(this)
        updateToolbar()
        val refreshLayout = binding.refreshLayout.apply {
            setColorSchemeResources(R.color.orange)
            setOnRefreshListener { viewModel.refresh() }
        }

        // Pull-to-refresh is offered once a forecast is loaded; isLoading is true only for Loaded.
        viewModel.isLoading.observe(this) { isEnabled ->
            ViewBackgroundBinder.bind(refreshLayout, isEnabled)
        }

        // Keeps the spinner in step with the view model, including when the refresh was started by
        // store.shouldRefresh rather than by a pull.
        viewModel.isRefreshing.observe(this) { isRefreshing ->
            refreshLayout.isRefreshing = isRefreshing
        }

        // Read once at creation and not observed; after this, only hideDialog changes the
        // visibility of these parts.
        binding.settingParts.setVisibleOrGone(viewModel.isLocationUnset)

        binding.settingPartsButton.setOnClickListener {
            viewModel.onUseCurrentLocation()
        }

        binding.rightButton.setOnClickListener {
            viewModel.onChooseFromCityList()
        }
        binding.leftButton.setOnClickListener {
            viewModel.onDismissModal()
        }
        // The second observer of isLoading; both observers run on each change.
        viewModel.isLoading.observe(this) { isLoading ->
            binding.progressBarLayout.setVisibleOrGone(isLoading)
        }
        viewModel.promotionVisible.observe(this) { isVisible ->
            binding.bottomSheet.setVisibleOrGone(isVisible)
        }

        val includedLayout = binding.includedLayout.apply {
            setHandler(this@WeatherForecastDetailActivity)
        }
        viewModel.notification.observe(this) { notification ->
            includedLayout.setNotification(notification)
        }

        binding.addContentButton.apply {
            setOnClickListener {
                this@WeatherForecastDetailActivity.showCalteFen()
            }
        }

        // RecyclerViewの設定
        binding.recyclerView.adapter = controller.adapter
        binding.recyclerView.layoutManager = AccurateOffsetLinearLayoutManager(this)

        // A null state is ignored, so the list and the subtitle keep their last content.
        viewModel.viewState.observe(this) { viewState ->
            if (viewState != null) {
                binding.subtitleText.text =
                    viewState.currentWeatherForecast?.cityName
                // Runs again because the title text depends on the view model's date values, which
                // may change with a new state.
                updateToolbar()
                controller.setData(viewState)
            }
        }

        // Starts the first load once all observers are attached, so the first state is delivered
        // to them.
        viewModel.updateWeatherForecasts()

        // Every scroll event restyles the toolbar and then reports the visible footer rows.
        binding.recyclerView.scrollEvents()
            .subscribe(object : io.reactivex.rxjava3.functions.Consumer<com.jakewharton.rxbinding4.recyclerview.RecyclerViewScrollEvent> {
                override fun accept(event: com.jakewharton.rxbinding4.recyclerview.RecyclerViewScrollEvent) {
                    updateToolbar()
                    val layoutManager =
                        event.view.layoutManager as? LinearLayoutManager ?: return
                    // Every call reports all rows from first to last visible, inclusive. Rows
                    // already reported by earlier calls are reported again. Only footer weather rows
                    // are tracked; other rows are skipped.
                    var first = layoutManager.findFirstVisibleItemPosition()
                    val last = layoutManager.findLastVisibleItemPosition()

                    // -1 is RecyclerView.NO_POSITION, returned when no row is laid out.
                    if (first <= -1 || last <= -1) {
                        // RecyclerView の View がない
                        return
                    }

                    if (first > last) {
                        return
                    }

                    // The loop walks the positions inclusively; for example, first 3 and last 5
                    // check rows 3, 4 and 5.
                    do {
                        when (val model = controller.adapter.getModelAtPosition(first)) {
                            is WeatherForecastDetailFooterContentPvBaseModel -> viewModel.trackAction(
                                model.tab,
                                model.index,
                                model.catalyst,
                            )
                        }
                        first++
                    } while (first <= last)
                }
            })

        // botomSheetの状態を見て閉じた時に必要な初期化を行う
        BottomSheetBehavior.from(binding.bottomSheet)
            .addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Any path that hides the sheet leads here, including hideBottomSheet from
                    // showEmptyState and onRetry, provided the state actually changes to hidden.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        viewModel.startSettingCity()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })

        // ストアからの通知で再読み込みする
        store.shouldRefresh.observe(this) {
            // Every emission of the store's flag triggers a refresh, regardless of its value.
            viewModel.refresh()
        }

        lifecycle.addObserver(AddMyPocketContentButtonObserver(binding.addContentButton, supportFragmentManager))
        lifecycle.addObserver(MyPocketToastObserver(binding.addContentButton, supportFragmentManager))
    }

    private fun updateToolbar() {
        // Fraction of the scroll measured by scrollFraction with a 50 argument; below 1.0 the
        // toolbar stays in its top style.
        val alpha = binding.recyclerView.scrollFraction(this, 50)

        // ArgbEvaluator blends each channel linearly between the two colors; at 0.5 the background
        // is an even mix of gray_lightest and white, and if the result is not an Int the
        // background stays gray_lightest.
        supportActionBar?.setBackgroundDrawable(
            ColorDrawable(
                argbEvaluator.evaluate(alpha, grayLightestColor, whiteColor) as? Int
                    ?: grayLightestColor
            )
        )

        // At 0.5 this shows the published date text; at 1.0 or above it switches to the selected
        // date label.
        binding.titleText.text = if (alpha < 1.0f) {
            viewModel.getPublishedDateText()
        } else {
            viewModel.getSelectedDateLabel()
        }

        // No shadow while the toolbar still blends with the content; a 4.0f elevation appears only
        // once the fraction reaches 1.0.
        binding.toolbar.elevation = if (alpha < 1.0f) {
            0.0f
        } else {
            4.0f
        }
    }

    private fun hideBottomSheet() {
        // Changing the state to hidden triggers the bottom sheet callback registered in onCreate,
        // which starts city setting.
        BottomSheetBehavior.from(binding.bottomSheet)
            .setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_weather_forecast_detail, menu)
        return true
    }

    override fun showSearchCondition(moreButton: SearchConditionButton) {
        // Tracking is skipped when the button has no catalyst, but navigation still happens.
        moreButton.catalyst?.also {
            Catalyst.trackAction(it)
        }

        // The intent carries no condition, so the condition is stored in ItemSearchStateHolder
        // before the result screen is started.
        ItemSearchStateHolder.setCurrentCondition(
            ItemSearchConditionFactory.fromDto(
                moreButton.searchCondition
            )
        )

        val intent = ItemSearchResultActivity.create(this)
        startActivity(intent)
    }

    override fun onReadingClick(readingViewState: ReadingListElementViewState, bookmarkViewState: BookmarkViewState) {
        // Only press content opens a screen; every other content kind is ignored.
        when (val contentState = readingViewState.content) {
            is ContentState.PressState -> {
                contentState.press.catalyst?.also {
                    Catalyst.trackAction(it)
                }
                startActivity(
                    PressActivity.createIntent(
                        this,
                        contentState.press,
                        bookmarkViewState
                    )
                )
            }
            else -> {}
        }
    }

    override fun onClientPromotionSelected(clientPromotionItem: PromotionItem.ClientPromotionItem) {
        ExternalLinkOpener.openUrl(this, clientPromotionItem.clientButton.url)
    }

    override fun navigateBack() {
        finish()
    }

    override fun showEmptyState() {
        // Opens the picker and then hides the sheet, which also starts city setting through the
        // sheet callback.
        startActivity(WeatherForecastNavigator.get().startGardaRoPicker(this))
        hideBottomSheet()
    }

    fun openTransitionScreen() {
        startActivity(WeatherForecastNavigator.get().startPushNotificationSettingActivity(this))
        // The tap is tracked after the settings screen has been requested.
        transitionTracker.trackClothingTestSettingsTap()
    }

    override fun onDialogResult(requestCode: Int, responseCode: Int) {
        // Forwards the two-choice dialog's codes to the GPS service unchanged.
        gpsService.handleActivityResult(requestCode, responseCode)
    }

    fun startLocationFetch() {
        gpsService.checkSettingsAndStartUpdates(supportFragmentManager)
    }

    fun stopLocationUpdates() {
        gpsService.checkAndFetchLocation(this, supportFragmentManager)
    }

    override fun onBookmarkClick(readingViewState: ReadingListElementViewState, bookmarkViewState: BookmarkViewState) {
        // The click type is handled before the view model toggles the bookmark.
        handleClickType(AddMyPocketContentButton.ClickType.SingleClick)
        viewModel.toggleBookmark(readingViewState, bookmarkViewState)
    }

    override fun onBookmarkLongClick(readingViewState: ReadingListElementViewState, bookmarkViewState: BookmarkViewState): Boolean {
        handleClickType(AddMyPocketContentButton.ClickType.LongClick)
        return viewModel.onBookmarkLongClick(readingViewState, bookmarkViewState)
    }

    override fun onRetry() {
        hideBottomSheet()
    }

    override fun showWeatherForecast(dto: WeatherForecastDTO) {
        // Replaces this screen with a new instance for the given forecast, so only one detail
        // screen stays on the back stack.
        startActivity(createIntent(this, dto))
        finish()
    }

    override fun scrollToTab(index: Int) {
        controller.scrollHourlyList(index)
    }

    fun onOutfitTabTapped() {
        viewModel.onOutfitTabTapped()
    }

    override fun onDialogDismiss() {
        requestLocationPermission()
    }

    override fun setBottomViewType(currentBottomViewType: BottomViewType) {
        viewModel.onBottomViewTypeSelected(currentBottomViewType)
    }

    override fun refreshDetail() {
        viewModel.updateWeatherForecasts()
    }

    override fun selectDailyTab(dailyTab: WeatherForecastDTO.DailyTab) {
        // Today selects today's items and every other tab falls back to tomorrow's.
        val recommendedItems = when (dailyTab) {
            WeatherForecastDTO.DailyTab.Today -> {
                controller.currentData?.weatherForecastDetail?.weatherForecastItems?.today
            }

            else -> {
                controller.currentData?.weatherForecastDetail?.weatherForecastItems?.tomorrow
            }
        }
        // Passes only whether the list exists; an empty but non-null list still counts as present.
        viewModel.onDailyTabSelected(dailyTab, recommendedItems != null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            R.id.action_setting -> {
                // The settings screen opens only when a city name is known, yet the item is
                // reported as handled in both cases.
                viewModel.getCityName()?.also {
                    activityResultLauncher.launch(
                        WeatherForecastSettingActivity.createIntent(
                            this,
                            it,
                            viewModel.isGardaRoHidden
                        )
                    )
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Registered while the activity is being constructed, since registerForActivityResult must be
     * called before the activity is started; the settings screen and the city picker both report
     * back to onActivityResult.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        this
    )

    override fun onActivityResult(result: ActivityResult) {
        // Only RESULT_OK closes this screen; cancelled or other results leave it open.
        when (result.resultCode) {
            Activity.RESULT_OK -> finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change keeps the view model for the recreated activity, so it is
        // disposed only when the activity is really finishing.
        if (!isChangingConfigurations) {
            viewModel.dispose()
            disposables.dispose()
        }
    }

    override fun onResume() {
        super.onResume()
        // Analytics are marked ready before the promotion page views are resent.
        analyticsService.setReadyAndFlush(true)

        // Resends page views for every held promotion item, so each resume reports them again;
        // nothing is sent while the list is empty.
        sendPromotionPvs()
    }

    override fun onPause() {
        super.onPause()
        // Location updates stop whenever the screen leaves the foreground and restart only through
        // startLocationFetch.
        gpsService.stopLocationUpdates()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        handlePermissionResult(requestCode, grantResults)
    }

    override fun showForecastItem(item: WeatherForecastItem) {
        // Every kind of item is tracked before the branch chooses where it leads.
        Catalyst.trackAction(item.catalyst)
        when(item) {
            is WeatherForecastItem.PromotionItem.StorePromotionItem -> showItemDetail(item.itemElement.id)
            is WeatherForecastItem.NormalItem -> showItemDetail(item.item.id)
            is WeatherForecastItem.PromotionItem.ClientPromotionItem ->
                WeatherForecastClientPromotionModalDialogFragment.newInstance(
                    hostFragmentManager,
                    this,
                    item,
                    this
                ).addFragment(hostFragmentManager)
        }
    }

    private fun showItemDetail(itemId: Int) {
        startActivity(ItemActivity.createIntent(this, itemId))
    }

    /**
     * 広告PVのトラッキングを行う
     */
    private fun sendPromotionPvs() {
        items.forEach {
            Catalyst.trackAction(it.pvCatalyst)
        }
    }

    override fun openLink(
        linkObject: LinkObject,
        bookmarkViewState: BookmarkViewState,
        catalyst: CatalystTrackActionDTO
    ) {
        // The action is tracked with its parameters before any navigation, so Undefined links are
        // tracked even though they open nothing.
        Catalyst.track(AnalyticsInputImpl.Action(catalyst.trackAction, catalyst.parameters))
        when (linkObject) {
            is LinkObject.Press -> {
                // Press links open with overlayController set to true, unlike presses opened from
                // onReadingClick.
                startActivity(PressActivity.createIntent(
                    this,
                    linkObject.press,
                    bookmarkViewState,
                    overlayController = true,
                ))
            }

            is LinkObject.Magazine -> {
                startActivity(MagazineActivity.createIntentFromDto(
                    this,
                    linkObject.magazine,
                    bookmarkViewState,
                ))
            }

            is LinkObject.Undefined -> { /* do nothing */ }
        }
    }

    // "Not now" on the area setting parts: they stay hidden for this screen.
    override fun hideDialog() {
        binding.settingParts.setVisibleOrGone(false)
    }

    override fun hideLoading() {
        binding.progressBarLayout.setVisibleOrGone(false)
    }

    override fun showMessage(text: String) {
        ToastUtils.show(this, text)
    }

    /**
     * Replaces the held items rather than appending to them, then reports page views for the new
     * set at once.
     */
    override fun showDailyList(items: List<PromotionItem>) {
        this.items.clear()
        this.items.addAll(items)
        sendPromotionPvs()
    }

    override fun showDialog() {
        val intent = WeatherForecastNavigator.get().createCityPickerIntent(this)
        // Uses the shared launcher, so a RESULT_OK from the picker finishes this screen.
        activityResultLauncher.launch(intent)
    }

    companion object {

        private const val KEY_WEATHER_FORECAST_DTO = "keyWeatherForecastDTO"

        /**
         * Without the DTO extra, weatherForecastDTO is null and the view model factory receives
         * null.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, WeatherForecastDetailActivity::class.java)
        }

        fun createIntent(context: Context, weatherForecastDTO: WeatherForecastDTO): Intent {
            return createIntent(context).putExtra(
                KEY_WEATHER_FORECAST_DTO,
                weatherForecastDTO
            )
        }

        /**
         * Returns null when TodayDTOHolder has no cached DTO or that DTO has no forecast.
         */
        fun createIntentFromToday(context: Context): Intent? {
            return TodayDTOHolder.todayDTO?.weatherForecastDTO?.let {
                createIntent(context, it)
            }
        }
    }
}
