/*
 * Runs the three-page first-launch tutorial: a ViewPager2 of TutorialFragment pages whose single
 * shared button and area-selection row are reconfigured on every page change. Page 1 may ask for
 * notification permission, and page 2 offers current-location setup or a choice of area through
 * TutorialViewModel. Location results from GpsService are turned into a city by CityRepository and
 * passed back to the view model. The area-setting screen's result comes back through
 * onActivityResult. Either path ends by marking the tutorial as shown in TutorialStateRepository
 * and starting the next activity.
 */
package jp.miratia.kinarinoapp.view.tutorial

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import app.databinding.CarouselBinding2
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.TwoChoicesDialogFragment
import jp.miratia.dto.city.SettingCity
import jp.miratia.dto.weatherforecast.WeatherForecastDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.extension.setVisibleOrInvisible
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.gps.GpsService
import jp.miratia.kinarinoapp.view.main.MainActivity
import jp.miratia.kinarinoapp.view.tutorial.weatherforecast.WeatherForecastAreaSettingCompletedActivity
import jp.miratia.kinarinoapp.viewmodel.tutorial.TutorialViewModel
import jp.miratia.repository.city.CityRepository
import navigator.WeatherForecastNavigator
import app.pager.FragmentFactoryPagerAdapter
import app.pager.FragmentFactoryPagerAdapterElement
import permissions.dispatcher.PermissionUtils
import app.tutorial.TutorialPreferences
import app.tutorial.TutorialState
import app.tutorial.TutorialStateRepository
import app.common2.ToastUtils
import app.binding.visibility.setVisibleOrGone
import app.common.WeatherAddressStore

class TutorialActivity : AppCompatActivity(), TutorialView, TwoChoicesDialogFragment.Callback,
    ActivityResultCallback<ActivityResult> {

    companion object {
        /**
         * Callers start the tutorial through this intent rather than building their own.
         */
        fun createIntent(context: Context) = Intent(context, TutorialActivity::class.java)
    }

    private val cityRepository: CityRepository =
        CityRepository()
    /**
     * Created only on first use, which is when the view model factory below needs it.
     */
    private val weatherForecastRepository: WeatherAddressStore by lazy { WeatherAddressStore() }
    /**
     * The factory receives only a weak reference to this activity, so the view model does not hold
     * the activity strongly across configuration changes.
     */
    private val viewModel: TutorialViewModel by lazy {
        ViewModelProvider(
            this,
            TutorialViewModel.Factory(WeakReference(this), weatherForecastRepository)
        )
            .get(TutorialViewModel::class.java)
    }
    private val binding: CarouselBinding2 by lazy {
        CarouselBinding2.inflate(layoutInflater)
    }
    /**
     * Each location fix is turned into a city asynchronously, and only a non-null result updates
     * the view model; a null city is dropped silently.
     */
    private val gpsService: GpsService by lazy {
        GpsService(this, object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                cityRepository.getCityFromLocation(this@TutorialActivity, locationResult, object :
                    CityRepository.CitySettingListener {
                    override fun onResult(settingCity: SettingCity?) {
                        settingCity?.let {
                            viewModel.setCity(it.prefecture, it.city, it.address)
                        }
                    }
                })
            }
        })
    }
    /**
     * Stores whether the tutorial and the notification prompt have already been shown, backed by
     * TutorialPreferences.
     */
    private val tutorialRepository: TutorialState by lazy { TutorialStateRepository(TutorialPreferences(this)) }
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED. Results are delivered to this activity's
     * onActivityResult.
     */
    private val areaSettingLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            this
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The loading flag shows the frame while true and removes it from layout (gone) while
        // false.
        viewModel.loading.observe(this) {
            binding.frame.setVisibleOrGone(it)
        }

        // 画面回転で値を復元
        savedInstanceState?.apply {
            // Restores the page index that onSaveInstanceState wrote under the same key.
            viewModel.stepIndex = getInt("keyPagePosition")
        }

        // One callback object serves all three pages. It records the index in the view model, then
        // sets the background, the area row visibility and the text and click action of the shared
        // button for that page.
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.stepIndex = position
                when (position) {
                    0, 1 -> {
                        // デザインを上書きする
                        binding.root.run {
                            // Page 0 uses the drawable background and page 1 uses plain white,
                            // while both share the button setup below.
                            if (position == 0) {
                                background = ContextCompat.getDrawable(
                                    this@TutorialActivity,
                                    R.drawable.service_text
                                )
                            } else {
                                background = ContextCompat.getDrawable(
                                    this@TutorialActivity,
                                    R.color.white
                                )
                            }
                        }
                        // 地域選択ビューを非表示にする
                        binding.run {
                            relativeLayout.setVisibleOrInvisible(false)
                        }

                        // ボタンの表示、クリックイベント
                        binding.button.run {
                            text = "次へ"
                            // The listener captures the position at selection time, so on page 0
                            // it moves to page 1 and on page 1 it moves to page 2.
                            setOnClickListener {
                                binding.pager.currentItem =
                                    position + 1
                            }
                        }

                        // 2ページ目の場合は通知権限を申請
                        if (position == 1) {
                            // Runs each time page 1 is selected. The repeat is limited by the
                            // already-requested flag checked inside.
                            checkNotificationPermission()
                        }
                    }

                    2 -> {
                        // デザインを上書きする
                        binding.root.run {
                            background =
                                ContextCompat.getDrawable(
                                    this@TutorialActivity,
                                    R.color.white
                                )
                        }
                        // 地域選択ビューを表示する
                        binding.apply {
                            // These listeners are set only once page 2 is selected, so taps on the
                            // area row do nothing before then.
                            subtitleView.setOnClickListener {
                                viewModel.onSkip()
                            }
                            titleView.setOnClickListener {
                                viewModel.onSelectCity()
                            }
                            relativeLayout.setVisibleOrInvisible(true)
                        }

                        // ボタンの表示、クリックイベント
                        binding.button.run {
                            text = "現在地を設定する"
                            setOnClickListener {
                                Catalyst.track(
                                    AnalyticsInputImpl.Action(
                                        action = "初回起動_天気予報地域設定_設定ボタンクリック",
                                        data = mapOf(
                                            "action_page" to Catalyst.getCurrentKey(),
                                            "a.action" to "現在地を設定する"
                                        )
                                    )
                                )
                                // Logs the tap first, then starts the location permission flow,
                                // with this activity as the receiver.
                                requestLocationPermission(this@TutorialActivity)
                            }
                        }
                    }
                }
            }
        }.run {
            // The callback is registered first and then called once by hand, so page 0 styling and
            // the button are in place before any page-change event arrives.
            binding.pager.registerOnPageChangeCallback(this)
            onPageSelected(0)
        }

        binding.pager.run {
            // Each element builds a new TutorialFragment for its index on demand. The indexes 0 to
            // 2 must match the cases handled in TutorialFragment and in the callback above.
            val fragmentElements = listOf(
                FragmentFactoryPagerAdapterElement(title = "") {
                    TutorialFragment.newInstance(
                        0
                    )
                },
                FragmentFactoryPagerAdapterElement(title = "") {
                    TutorialFragment.newInstance(
                        1
                    )
                },
                FragmentFactoryPagerAdapterElement(title = "") {
                    TutorialFragment.newInstance(
                        2
                    )
                }
            )
            adapter = FragmentFactoryPagerAdapter(
                fragmentManager = supportFragmentManager,
                lifecycle = lifecycle,
                elements = fragmentElements
            )
        }
        // Attached after the adapter is set so the indicator sees the three pages.
        binding.indicator.setViewPager(
            binding.pager
        )
    }

    private fun checkNotificationPermission() {
        // 通知権限がオンの端末&一度も申請していない場合、権限申請のダイアログを出す
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !tutorialRepository.isPostNotificationRequested && !PermissionUtils.hasSelfPermissions(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            )
        ) {
            Catalyst.track(
                AnalyticsInputImpl.State(
                    state = "初回起動_プッシュ設定モーダル",
                    data = mapOf("page_group" to "初回起動画面")
                )
            )
            requestNotificationPermission(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the view model's running work when the activity is destroyed.
        viewModel.cancelJob()
    }

    override fun onPause() {
        super.onPause()
        // Location updates stop whenever the activity leaves the foreground, so they must be
        // started again through startGpsUpdates or showGpsDialog.
        gpsService.stopLocationUpdates()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The fully qualified name makes this call the package-level handler with the same name,
        // rather than this override.
        jp.miratia.kinarinoapp.view.tutorial.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("keyPagePosition", viewModel.stepIndex)
    }

    /**
     * Results from the two-choice dialog go straight to GpsService with their request and response
     * codes unchanged.
     */
    override fun onDialogResult(requestCode: Int, responseCode: Int) {
        gpsService.handleActivityResult(requestCode, responseCode)
    }

    fun startGpsUpdates() {
        // Checks the location state and fetches the current position. A dialog may be shown
        // through supportFragmentManager.
        gpsService.checkAndFetchLocation(this, supportFragmentManager)
    }

    fun showGpsDialog() {
        gpsService.checkSettingsAndStartUpdates(supportFragmentManager)
    }

    override fun showText(message: String) {
        ToastUtils.show(this, message)
    }

    /**
     * Both the allow and decline handlers set the requested flag, so checkNotificationPermission
     * will not prompt again on later visits to page 1.
     */
    fun trackAllowClick() {
        Catalyst.track(
            AnalyticsInputImpl.Action(
                action = "初回起動_プッシュ(許可)_ボタンクリック",
                data = mapOf(
                    "action_page" to "初回起動_プッシュ設定モーダル",
                    "a.action" to "初回起動_プッシュ(許可)_ボタンクリック"
                ))
        )
        tutorialRepository.markPostNotificationRequested()
    }

    fun trackDeclineClick() {
        Catalyst.track(
            AnalyticsInputImpl.Action(
                action = "初回起動_プッシュ(拒否)_ボタンクリック",
                data = mapOf(
                    "action_page" to "初回起動_プッシュ設定モーダル",
                    "a.action" to "初回起動_プッシュ(拒否)_ボタンクリック"
                ))
        )
        tutorialRepository.markPostNotificationRequested()
    }

    /**
     * Any result code other than RESULT_OK is ignored. On RESULT_OK this activity always reports
     * RESULT_OK to its own caller, even when the returned intent carries no forecast.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val weatherForecast: WeatherForecastDTO? =
                result.data?.run {
                    // Android 13 and later use the type-safe getSerializableExtra. Older versions
                    // use the deprecated overload with a cast, which yields null when the extra is
                    // missing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        getSerializableExtra(
                            "keyWeatherForecastDTO",
                            WeatherForecastDTO::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        getSerializableExtra("keyWeatherForecastDTO") as WeatherForecastDTO?
                    }
                }
            weatherForecast?.let {
                showWeatherForecast(it)
            }
            setResult(Activity.RESULT_OK)
        }
    }

    override fun showWeatherForecast(weatherForecastDTO: WeatherForecastDTO) {
        // The tutorial is marked as shown before the completion screen starts, just as
        // showNextStep does before starting the main screen.
        tutorialRepository.markTutorialShown()
        startActivity(
            WeatherForecastAreaSettingCompletedActivity.createIntent(this, weatherForecastDTO)
        )
    }

    /**
     * Opens area setting flagged as coming from the tutorial. Its result returns through
     * areaSettingLauncher to onActivityResult.
     */
    override fun finishTutorial() {
        // 天気地域設定の選択肢に遷移する
        areaSettingLauncher.launch(
            WeatherForecastNavigator.get().createAreaSettingIntent(
                context = this,
                isFromTutorial = true
            )
        )
    }

    override fun showNextStep() {
        tutorialRepository.markTutorialShown()
        startActivity(MainActivity.createIntent(this, null))
    }
}
