package jp.miratia.kinarinoapp.viewmodel.weatherforecast.detail

import androidx.lifecycle.MutableLiveData
import app.binding.visibility.setValueIfChanged
import jp.miratia.component.core.Store
import jp.miratia.component.settingoutfittaste.SettingGardaRoAction
import app.navigation6.StoreProvider

data class WeatherForecastDetailStore(
    val gardaRoTitle: MutableLiveData<String> = MutableLiveData(),
    val shouldRefresh: MutableLiveData<Unit> = MutableLiveData(),
) : Store {

    class Factory: StoreProvider {
        override val store: WeatherForecastDetailStore
            get() = WeatherForecastDetailStore()
    }

    /**
     * Starts false, then follows gardaRoTitle: true only for a non-empty title, so null or ""
     * gives false. The value is posted, so it updates on a later main-thread pass.
     */
    val canShowGardaRoTitle: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = false
        gardaRoTitle.observeForever {
            postValue(!gardaRoTitle.value.isNullOrEmpty())
        }
    }

    override fun dispatch(action: app.navigation6.Action) {
        when (action) {
            is SettingGardaRoAction.SelectSuccess -> {
                gardaRoTitle.setValueIfChanged(action.title)
                // Sent on every SelectSuccess, even when the title is unchanged.
                shouldRefresh.postValue(Unit)
            }

            else -> {}
        }
    }
}
