/*
 * Shows the cities of one prefecture, passed in as an intent extra through createIntent, and hands
 * a loaded forecast back to the caller. onCreate links two observable loading flags of the
 * ViewModel to the visibility of the progress, list and error layouts. It also observes the city
 * groups to build a row of initial headers and rebuild the list through the Epoxy controller, then
 * asks the ViewModel for the cities. The activity is set as the ViewModel's delegate and
 * implements the ForecastAreaCallbacks methods that scroll the list, show a toast, or finish with
 * the chosen forecast as the result. Property callbacks added in onCreate are removed in
 * onDestroy.
 */
package jp.miratia.component.city

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.city.binding.CityHeaderBinding
import app.city.binding.CitySettingBinding
import app.binding.visibility.setVisibleOrGone
import app.binding.visibility.setupActionBar
import app.binding.visibility.showLongToast
import java.io.Serializable
import java.lang.ref.WeakReference
import jp.miratia.dto.city.CitiesGroupsDTO
import jp.miratia.dto.city.LoadingState
import jp.miratia.dto.city.Prefecture
import jp.miratia.dto.weatherforecast.WeatherForecastDTO
import jp.miratia.repository.weatherforecast.WeatherForecastUpdateEventBusHolder
import navigator.WeatherForecastNavigator
import decoration.ListItemDecoration

class WeatherForecastCitySettingActivity : AppCompatActivity(), ForecastAreaCallbacks {

    companion object {
        private const val keyPrefecture = "keyPrefecture"
        private const val keyIsLaunchFromTutorial = "keyIsLaunchFromTutorial"

        /**
         * The prefecture travels as a Serializable extra and is read back by the prefecture
         * property; isLaunchFromTutorial decides in onForecastLoaded whether the forecast screen
         * is also started.
         */
        fun createIntent(
                context: Context, prefecture: Prefecture,
                isLaunchFromTutorial: Boolean
        ): Intent =
                Intent(context, WeatherForecastCitySettingActivity::class.java)
                        .apply {
                            putExtra(keyPrefecture, prefecture)
                            putExtra(keyIsLaunchFromTutorial, isLaunchFromTutorial)
                        }
    }

    private val binding by lazy { CitySettingBinding.inflate(layoutInflater) }
    /**
     * Shared with the ViewModel through its factory and switched on in every onResume.
     */
    private val visibilityTracker = CityAnalytics()
    /**
     * The factory gets a WeakReference so the ViewModel, which outlives configuration changes,
     * does not hold this activity strongly. A ViewModel kept from before a rotation is pointed at
     * this activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(this,
                WeatherForecastCitySettingViewModel.Factory(prefecture, WeakReference(this), visibilityTracker)
        ).get(WeatherForecastCitySettingViewModel::class.java)
                .apply { delegate = WeakReference(this@WeatherForecastCitySettingActivity) }
    }

    private val prefecture by lazy {
        // The typed getSerializableExtra overload is only available from API 33
        val serializableExtra: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(keyPrefecture, Prefecture::class.java)
        } else {
            intent.getSerializableExtra(keyPrefecture) as Prefecture?
        }
        // The !! throws if the activity was started without the extra, so createIntent is the
        // expected way in; the cast turns the Serializable from either branch back into a
        // Prefecture.
        serializableExtra!! as Prefecture
    }
    /**
     * Defaults to false when the extra is missing, which sends onForecastLoaded down the path that
     * opens the forecast screen.
     */
    private val isLaunchFromTutorial by lazy { intent.getBooleanExtra(keyIsLaunchFromTutorial, false) }

    private val controller by lazy { WeatherForecastCitySettingEpoxyController() }

    /**
     * Kept so onDestroy can remove exactly the callbacks onCreate added; lateinit because the
     * anonymous objects are only built in onCreate.
     */
    private lateinit var loadingStateCallback: Observable.OnPropertyChangedCallback
    private lateinit var loadingCallback: Observable.OnPropertyChangedCallback

    private fun renderCities(data: CitiesGroupsDTO?) {
        // A null value leaves the current headers as they are.
        data?.let {
            // Cleared first so each new value rebuilds the header row instead of adding a second
            // set next to the old one.
            binding.headerLayout.removeAllViews()
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            data.citiesGroups
                    .forEach { citiesGroupDTO ->
                        val headerBinding = CityHeaderBinding.inflate(inflater, null, false)
                        headerBinding.frameContainer.setOnClickListener { viewModel.scrollToGroup(citiesGroupDTO.initial) }
                        headerBinding.titleText.text = citiesGroupDTO.initial
                        binding.headerLayout.addView(headerBinding.root)
                    }
        }
    }

    /**
     * Offset 0 puts the chosen item at the top edge of the list; for example, position 12 becomes
     * the first visible row.
     */
    override fun onPositionSelected(scrollPosition: Int) {
        (binding.cityList.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(scrollPosition, 0)
    }

    override fun onQueryChanged(message: String) {
        showLongToast(message)
    }

    /**
     * When opened from the tutorial, only the result is returned; otherwise the update bus gets a
     * signal and the forecast screen is started before this one finishes. In both cases the DTO
     * goes back under keyWeatherForecastDTO with RESULT_OK.
     */
    override fun onForecastLoaded(data: WeatherForecastDTO) {
        if (!isLaunchFromTutorial) {
            WeatherForecastUpdateEventBusHolder.bus.accept(Unit)
            startActivity(WeatherForecastNavigator.get().createWeatherForecastIntent(this, data))
        }
        val result = Intent()
        result.putExtra("keyWeatherForecastDTO", data)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setupActionBar(this@WeatherForecastCitySettingActivity)
            // Reading prefecture here forces the extra to be parsed early, so a missing one fails
            // during creation.
            title = this@WeatherForecastCitySettingActivity.prefecture.name
        }

        // Each LoadingState shows only its own layout: Loading shows contentLayout, Loaded shows
        // the list, and Error shows the footer.
        viewModel.loadingState.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                binding.contentLayout.setVisibleOrGone((viewModel.loadingState.get() == LoadingState.Loading))
                binding.cityList.setVisibleOrGone((viewModel.loadingState.get() == LoadingState.Loaded))
                binding.footerLayout.setVisibleOrGone((viewModel.loadingState.get() == LoadingState.Error))
            }
        }.also { loadingStateCallback = it })

        // The loading flag drives frameContainer separately from the three-way loading state.
        viewModel.loading.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                binding.frameContainer.setVisibleOrGone(viewModel.loading.get())
            }
        }.also { loadingCallback = it })

        // The callbacks fire only on later changes, so the current values are applied once here to
        // set the starting visibility, for example after a rotation while still loading.
        with(binding) {
            contentLayout.setVisibleOrGone(viewModel.loadingState.get() == LoadingState.Loading)
            cityList.setVisibleOrGone(viewModel.loadingState.get() == LoadingState.Loaded)
            cityList.addItemDecoration(ListItemDecoration(this@WeatherForecastCitySettingActivity))
            cityList.setAdapter(controller.adapter)

            frameContainer.setVisibleOrGone(viewModel.loading.get())
            footerLayout.setVisibleOrGone(viewModel.loadingState.get() == LoadingState.Error)

            // Tapping the empty text runs the load again.
            emptyText.setOnClickListener {
                viewModel.getCities()
            }
        }

        // Headers and list are rebuilt on every new groups value; the controller reads the groups
        // from the ViewModel itself, so it is given the ViewModel rather than the value.
        viewModel.citiesGroups.observe(this) { citiesGroups ->
            renderCities(citiesGroups)
            controller.setData(viewModel)
        }

        // Runs on every onCreate, including after a rotation, so the ViewModel is asked for cities
        // again even if it already holds them.
        viewModel.getCities()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removed so the ViewModel, which can outlive this activity, does not keep callbacks that
        // touch this activity's views.
        viewModel.loadingState.removeOnPropertyChangedCallback(loadingStateCallback)
        viewModel.loading.removeOnPropertyChangedCallback(loadingCallback)
        // Pending work for this screen is cancelled when the activity is destroyed for good; a
        // rotation keeps it for the ViewModel the next activity gets.
        if (!isChangingConfigurations) viewModel.cancelPending()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                // The up button finishes without setting a result of its own.
                android.R.id.home -> {
                    finish()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }

    override fun onResume() {
        super.onResume()
        // Tracking is switched on each time the screen comes back to the foreground.
        visibilityTracker.setEnabled(true)
    }
}
