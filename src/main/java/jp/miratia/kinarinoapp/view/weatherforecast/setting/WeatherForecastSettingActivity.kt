/*
 * A settings screen where the user picks the area for weather forecasts, either from the current
 * location or from a city picker. The view model drives an Epoxy list, and taps come back through
 * the WeatherForecastSettingView callbacks. Each callback records an analytics action and then
 * opens another screen or starts location lookup. For location, requestLocationPermission and
 * onRequestPermissionsResult lead to GpsService. Its location results are turned into a city by
 * CityRepository and passed to viewModel.setCity. When a forecast is chosen, directly or through
 * the city picker, the screen returns it as the "keyWeatherForecastDTO" extra with RESULT_OK and
 * finishes.
 */
package jp.miratia.kinarinoapp.view.weatherforecast.setting

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import catalyst.CatalystHolder
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import app.common.WeatherAddressStore
import app.databinding.ToolbarRecyclerBinding
import decoration.BrandItemDecoration
import app.binding.visibility.setVisibleOrGone
import app.binding.visibility.setupActionBar
import java.io.Serializable
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.TwoChoicesDialogFragment
import jp.miratia.dto.city.SettingCity
import jp.miratia.dto.weatherforecast.WeatherForecastDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.service.gps.GpsService
import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailActivity
import jp.miratia.kinarinoapp.view.weatherforecast.setting.epoxy.WeatherForecastSettingEpoxyController
import jp.miratia.kinarinoapp.viewmodel.weatherforecast.setting.WeatherForecastSettingViewModel
import jp.miratia.repository.city.CityRepository
import navigator.WeatherForecastNavigator
import app.common2.ToastUtils

class WeatherForecastSettingActivity : AppCompatActivity(),
    WeatherForecastSettingView,
    TwoChoicesDialogFragment.Listener,
    ActivityResultCallback<ActivityResult> {

    //region IntentFactory
    companion object IntentFactory {
        private const val KEY_CITY_NAME = "keyCityName"
        /**
         * This key is what hideGardaRo reads back; the key string and the constant name differ, so
         * any other reader must use the constant.
         */
        private const val KEY_HIDE_OUTFIT_TASTE = "keyHideGardaRo"

        /**
         * cityName prefills the location text. hideGardaRo is passed to the list controller.
         */
        fun createIntent(context: Context, cityName: String, hideGardaRo: Boolean): Intent {
            return Intent(context, WeatherForecastSettingActivity::class.java).apply {
                putExtra(KEY_CITY_NAME, cityName)
                putExtra(KEY_HIDE_OUTFIT_TASTE, hideGardaRo)
            }
        }
    }
    //endregion IntentFactory

    private val screenName = "地域設定_地方"

    private val binding by lazy { ToolbarRecyclerBinding.inflate(layoutInflater) }

    /**
     * The page-view event is only buffered here; it is sent when onResume marks it ready, so it
     * goes out once the screen is shown.
     */
    private val pageViewAnalytics by lazy {
        DeferredCatalystInput().apply {
            setInput(
                AnalyticsInputImpl.State(
                    screenName,
                    mapOf(
                        "page_group" to "天気",
                        "page_group_detail" to screenName
                    )
                )
            )
        }
    }

    private val settingAnalytics = WeatherForecastSettingAnalytics(CatalystHolder.catalyst)

    /**
     * コントローラー
     */
    private val controller by lazy { WeatherForecastSettingEpoxyController(hideGardaRo) }
    /**
     * Lazy, so weatherForecastRepository, although it is declared below, is already usable when
     * the view model is first touched in onCreate.
     */
    private val viewModel by lazy {
        WeatherForecastSettingViewModel(WeakReference(this), weatherForecastRepository)
    }
    private val weatherForecastRepository by lazy { WeatherAddressStore() }
    /**
     * 市区町村
     */
    private val cityName by lazy {
        if (intent.hasExtra(KEY_CITY_NAME))
            intent.getStringExtra(KEY_CITY_NAME)
        else null
    }
    /**
     * 服装テイスト設定を非表示にするか
     */
    private val hideGardaRo by lazy { intent.getBooleanExtra(KEY_HIDE_OUTFIT_TASTE, false) }

    /**
     * GPSサービス
     */
    private val gpsService by lazy {
        // Each location update is turned into a city through CityRepository, then handed to the
        // view model. A null city is ignored, so the location text stays as it was.
        GpsService(this, object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                val callback = object : CityRepository.CitySettingListener {
                    override fun onResult(cityData: SettingCity?) {
                        if (cityData != null) {
                            viewModel.setCity(
                                cityData.prefecture,
                                cityData.city,
                                cityData.address
                            )
                        }
                    }
                }
                val repository = CityRepository()
                repository.getCityFromLocation(this@WeatherForecastSettingActivity, locationResult, callback)
            }
        })
    }

    /**
     * This is registered in a field initializer because registerForActivityResult must be called
     * before the activity reaches STARTED; results arrive in onActivityResult below.
     */
    private val cityPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)

    //region WeatherForecastSettingView
    fun startLocationFetch() {
        gpsService.checkSettingsAndStartUpdates(supportFragmentManager)
    }

    fun showLocationPermissionDialog() {
        gpsService.checkAndFetchLocation(this, supportFragmentManager)
    }

    /**
     * Only RESULT_OK is handled; cancelling the picker keeps this screen open. The forecast extra
     * is copied through, or null if the returned intent is missing. On API 33 and later the typed
     * getter is used instead of the deprecated one.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(result: ActivityResult) {
        //他画面から戻ってきた時の処理
        if (result.resultCode == RESULT_OK) {
            //現在地・地方選択から戻ってきた時の処理
            val resultData = result.data
            val intent = Intent().apply {
                putExtra(
                    "keyWeatherForecastDTO",
                    if (resultData != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            resultData.getSerializableExtra("keyWeatherForecastDTO", Serializable::class.java)
                        } else {
                            resultData.getSerializableExtra("keyWeatherForecastDTO")
                        }
                    } else null
                )
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Despite its name, this records a tap on the push-notification setting and opens the push
     * notification settings screen.
     */
    override fun showLoading() {
        Catalyst.track(
            AnalyticsInputImpl.Action(
                "地域設定_地方_プッシュ通知の設定タップ",
                mapOf(
                    "action_page" to screenName,
                    "tap_area" to "プッシュ通知の設定"
                )
            )
        )
        startActivity(WeatherForecastNavigator.get().startPushNotificationSettingActivity(this@WeatherForecastSettingActivity))
    }

    override fun showError(message: String) {
        ToastUtils.show(this, message)
    }

    /**
     * The detail screen is started first, then the DTO is set as this screen's result before
     * finishing, so the caller also receives the chosen forecast.
     */
    override fun showWeatherForecast(weatherForecastDTO: WeatherForecastDTO) {
        startActivity(
            WeatherForecastDetailActivity.createIntent(this, weatherForecastDTO)
        )
        Intent().apply {
            putExtra(
                "keyWeatherForecastDTO",
                weatherForecastDTO
            )
        }.apply {
            setResult(RESULT_OK, this)
        }
        finish()

    }

    /**
     * Records the city-picker tap and opens the picker for a result, which onActivityResult
     * handles.
     */
    override fun onRetry() {
        Catalyst.track(
            AnalyticsInputImpl.Action(
                "地域設定_地方_現在地/地方選択",
                mapOf(
                    "action_page" to screenName,
                    "tap_area" to "市区町村から選ぶ"
                )
            )
        )
        cityPickerLauncher.launch(
            WeatherForecastNavigator.get().createCityPickerIntent(this)
        )
    }

    /**
     * Opens the GardaRo picker and records that tap through settingAnalytics.
     */
    override fun showEmptyState() {
        startActivity(WeatherForecastNavigator.get().startGardaRoPicker(this))
        settingAnalytics.trackGardaRoTap()
    }

    /**
     * Records the current-location tap, then checks permissions; a location fetch starts now or
     * after the permission result.
     */
    override fun hideContent() {
        Catalyst.track(
            AnalyticsInputImpl.Action(
                "地域設定_地方_現在地/地方選択",
                mapOf(
                    "action_page" to screenName,
                    "tap_area" to "現在地"
                )
            )
        )
        requestLocationPermission(this)
    }
    //endregion WeatherForecastSettingView

    //region Lifecycles
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setupActionBar(this@WeatherForecastSettingActivity)
            title = "設定"
        }
        if (cityName != null) {
            // The lazy delegated property cannot be smart-cast, so the non-null check above is
            // repeated with !! here.
            viewModel.locationText.set(cityName!!)
        }
        viewModel.apply {
            val progressBarFrame: FrameLayout = binding.progressBarFrame
            // The progress frame's visibility is set once from the current value, because the
            // callback below fires only on later changes of loading.
            progressBarFrame.setVisibleOrGone(loading.get())

            loading.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    binding.progressBarFrame.setVisibleOrGone(loading.get())
                }
            })
        }
        binding.apply {
            recyclerView.adapter = controller.adapter
            recyclerView.addItemDecoration(
                BrandItemDecoration(this@WeatherForecastSettingActivity)
            )
            // The controller builds its list from the view model after the adapter is attached.
            controller.setData(viewModel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // View model work is cancelled when the screen is destroyed.
        viewModel.cancelJobs()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Location updates stop whenever the screen leaves the foreground; onResume does not
        // restart them.
        gpsService.stopLocationUpdates()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are forwarded to the helper, which acts only on its own request code.
        handleLocationPermissionResult(this, requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Sends the page-view event buffered in pageViewAnalytics.
        pageViewAnalytics.setReadyAndFlush(true)
    }

    override fun onDialogResult(requestCode: Int, resultCode: Int) {
        // Dialog results are passed to GpsService, which matches them by requestCode.
        gpsService.handleActivityResult(requestCode, resultCode)
    }
    //endregion Lifecycles
}
