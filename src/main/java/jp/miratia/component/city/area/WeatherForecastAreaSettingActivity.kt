/*
 * Shows a searchable list of areas for choosing a weather forecast location. The list controller
 * renders the ViewModel's data, search text is debounced into the ViewModel, and selection
 * callbacks come back through AreaSelectionListener. Choosing an area starts the prefecture
 * screen, and when that returns RESULT_OK its forecast DTO is passed on as this activity's own
 * result. A forecast delivered directly also finishes the activity, first opening the forecast
 * screen unless it was started from the tutorial, a flag read from the extra that createIntent
 * sets.
 */
package jp.miratia.component.city.area

import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.disposables.Disposable
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProvider

import app.city.binding.AreaListBinding
import decoration.ListItemDecoration
import navigator.WeatherForecastNavigator
import searchbox.SearchBoxParams
import app.binding.visibility.setVisibleOrGone
import app.binding.visibility.setupActionBar
import app.binding.visibility.showLongToast

import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import jp.miratia.component.city.prefecure.WeatherForecastPrefectureSettingActivity
import jp.miratia.component.core.util.KeyboardUtil
import jp.miratia.component.core.util.searchboxview.setOnSearchListener
import jp.miratia.dto.city.Area
import jp.miratia.dto.weatherforecast.WeatherForecastDTO

class WeatherForecastAreaSettingActivity : AppCompatActivity(), AreaSelectionListener, ActivityResultCallback<ActivityResult> {
    private val binding by lazy { AreaListBinding.inflate(layoutInflater) }

    /**
     * The same tracker goes to the ViewModel factory and records page views and area selections
     * here.
     */
    private val tracker = AreaSettingAnalytics()

    private val controller by lazy {
        WeatherForecastAreaSettingEpoxyController()
    }

    /**
     * The activity is passed through a WeakReference so the ViewModel does not keep it alive. A
     * ViewModel kept from before a rotation is pointed at this activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, WeatherForecastAreaSettingViewModel.ViewModelFactory(WeakReference(this), tracker)).get(
            WeatherForecastAreaSettingViewModel::class.java)
            .apply { delegateRef = WeakReference(this@WeatherForecastAreaSettingActivity) }
    }

    private val launchFromTutorial: Boolean by lazy {
        intent.getBooleanExtra("keyIsLaunchFromTutorial", false)
    }

    /**
     * The launcher is registered as a field so it exists before the activity starts, as the
     * activity result API requires; results arrive in onActivityResult below.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)

    private var searchDisposable: Disposable? = null

    companion object {
        fun createIntent(
            context: Context, launchFromTutorial: Boolean
        ) = Intent(
            context, WeatherForecastAreaSettingActivity::class.java
        ).apply {
            putExtra("keyIsLaunchFromTutorial", launchFromTutorial)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setupActionBar(this)
        // The container's visibility follows viewModel.loading: it is set once from the current
        // value, then again on every change.
        binding.areaContainer.setVisibleOrGone(viewModel.loading.get())
        viewModel.loading.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                binding.areaContainer.setVisibleOrGone(viewModel.loading.get())
            }
        })
        binding.areaList.apply {
            adapter = controller.adapter
            addItemDecoration(ListItemDecoration(this@WeatherForecastAreaSettingActivity))
            itemAnimator = null
        }
        // The list is drawn once with an empty query before any search result arrives.
        controller.setData(viewModel, "")
        binding.searchBox.run {
            setOnSearchListener(SearchBoxParams("市区町村名を検索する", true))

            editText.run {
                // Each keystroke restarts a 200 ms timer, so only the text left after a pause
                // reaches searchCities; the subscription is kept so onDestroy can dispose it.
                searchDisposable = this.textChanges().debounce(200, TimeUnit.MILLISECONDS).subscribe { text ->
                    viewModel.searchCities(text.toString())
                }
                setOnKeyListener(fun(view: View, keyCode: Int, event: KeyEvent?): Boolean {
                    // Only key-down events are handled, so the matching key-up and every other key
                    // fall through to default handling, and Enter just hides the keyboard.
                    if (event == null || event.action != KeyEvent.ACTION_DOWN) return false
                    return when (keyCode) {
                        KeyEvent.KEYCODE_ENTER -> {
                            KeyboardUtil.hideKeyboard(this@WeatherForecastAreaSettingActivity)
                            true
                        }
                        else -> false
                    }
                })
            }
            // Focus goes to the search field as soon as the screen opens.
            editText.requestFocus()
        }

        viewModel.run {
            // Each new city list is redrawn with the current query and scrolled to the top, so
            // results never open at an old scroll position.
            cities.observe(this@WeatherForecastAreaSettingActivity) {
                controller.setData(viewModel, viewModel.query)
                binding.areaList.scrollToPosition(0)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The text subscription belongs to this activity's views, so it is disposed on every
        // destroy, unlike the search itself.
        searchDisposable?.dispose()
        // A rotation keeps the search running for the ViewModel the next activity gets.
        if (!isChangingConfigurations) viewModel.cancelSearch()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up button simply closes this screen without setting a result.
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // A page view is recorded on every resume, including a return from the prefecture screen.
        tracker.trackPageView()
    }

    override fun onAreaSelected(area: Area) {
        tracker.trackAreaSelection(area)
        // The prefecture screen is launched for a result so the forecast chosen there can come
        // back through onActivityResult.
        val intent = WeatherForecastPrefectureSettingActivity.createIntent(this, area, launchFromTutorial)
        resultLauncher.launch(intent)
    }

    override fun onAreaError(message: String) {
        showLongToast(message)
    }

    override fun onWeatherForecastLoaded(dto: WeatherForecastDTO) {
        // From the tutorial only the result is set; otherwise the forecast screen is opened as
        // well, and in both cases this activity finishes with the DTO as its result.
        if (!launchFromTutorial) {
            val intent = WeatherForecastNavigator.get().createWeatherForecastIntent(this, dto)
            startActivity(intent)
        }
        val data = Intent()
        data.putExtra("keyWeatherForecastDTO", dto)
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onActivityResult(result: ActivityResult) {
        // A prefecture screen that ends without RESULT_OK leaves this activity open for another
        // choice.
        if(result.resultCode != RESULT_OK) return
        val resultData = result.data
        val data = Intent().apply {
            putExtra("keyWeatherForecastDTO", resultData?.let {
                // The typed getSerializableExtra is used from Android 13 (API 33), and the untyped
                // call on older versions; a missing result intent puts a null extra.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializableExtra("keyWeatherForecastDTO", Serializable::class.java)
                } else {
                    it.getSerializableExtra("keyWeatherForecastDTO")
                }
            })
        }
        setResult(RESULT_OK, data)
        finish()
    }
}
