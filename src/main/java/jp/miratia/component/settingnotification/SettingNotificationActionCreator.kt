/*
 * Turns settings-screen events into dispatched actions, posted navigation effects and analytics
 * calls. Simple handlers post or dispatch at once. load, updateSelect, updateSwitch and
 * updateWeatherSwitch launch a coroutine in the given scope, call the repository, and check
 * whether the result is ResultWrapper.Success. A Success dispatches success actions; any other
 * result posts a connection error dialog and dispatches error actions.
 */
package jp.miratia.component.settingnotification

import jp.miratia.component.settingnotification.store.SelectStore
import jp.miratia.dto.core.ResultWrapper
import jp.miratia.dto.notification.PushNotificationContentKey
import jp.miratia.dto.notification.PushNotificationKey
import jp.miratia.repository.notification.PushNotificationRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.navigation6.ActionDispatcher
import app.navigation6.Navigation
import app.navigation6.NavigationBus
import app.common.WeatherAddressStore

class SettingNotificationActionCreator(
    private val dispatcher: ActionDispatcher,
    private val scope: CoroutineScope,
    private val repository: PushNotificationRepository,
    private val weatherForecastRepository: WeatherAddressStore,
    private val analytics: PushSettingAnalytics,
    private val navigator: NavigationBus,
) {

    fun navigateBack() {
        navigator.post(Navigation.ScreenFinish.Finish)
    }

    /**
     * LoadingStart goes out before the repository call. On Success, the loaded value is dispatched
     * and then refreshForecast runs, so the address flag follows the loaded settings. Any
     * non-Success result dispatches LoadingError instead, and refreshForecast is skipped.
     */
    fun load(query: String): Job = scope.launch {
        dispatcher.dispatch(SettingNotificationAction.LoadingStart)

        val wrapper = repository.getSetting(query)
        if (wrapper is ResultWrapper.Success) {
            dispatcher.dispatch(SettingNotificationAction.LoadingSuccess(wrapper.value))
            refreshForecast()
        } else {
            dispatcher.dispatch(SettingNotificationAction.LoadingError())
        }
    }

    fun onHelpRequested() {
        analytics.trackPushSettingsTap()
        navigator.post(SettingNotificationEffect.Close)
    }

    /**
     * Records a page view and resets the state through the Idle action; no navigation effect is
     * posted.
     */
    fun onClose() {
        analytics.trackPageView()
        dispatcher.dispatch(SettingNotificationAction.Idle)
    }

    fun openNotificationSettings() {
        navigator.post(SettingNotificationEffect.Finish)
    }

    fun openSelect(store: SelectStore) {
        navigator.post(SettingNotificationEffect.ShowWeatherPushSettingDialog(store))
    }

    fun openSelectTitle() {
        navigator.post(SettingNotificationEffect.Navigate)
    }

    fun openTimePicker(requestCode: Int, responseCode: Int) {
        navigator.post(SettingNotificationEffect.ToWeatherForecastDetailActivity(requestCode, responseCode))
    }

    /**
     * Only dispatches the new value. Nothing is written through the repository here, unlike
     * updateSwitch.
     */
    fun onSwitchChanged(isEnabled: Boolean) {
        dispatcher.dispatch(SettingNotificationAction.UpdateHardwareNotificationSetting(isEnabled))
    }

    /**
     * Reads hasAddress synchronously on the calling thread. When load calls it, that thread is the
     * one running load's coroutine.
     */
    fun refreshForecast() {
        dispatcher.dispatch(SettingNotificationAction.UpdateHasAddress(weatherForecastRepository.hasAddress()))
    }

    @Suppress("DuplicatedCode")
    fun updateSelect(
        key: PushNotificationKey,
        selectedTitle: String,
        selectedKey: PushNotificationContentKey
    ): Job = scope.launch {
        // On Success, the Back effect is posted before SelectSuccess is dispatched. On failure,
        // the dialog is given the failed wrapper itself, and SelectError carries only the key.
        when (val wrapper = repository.editSetting(
            key,
            selectedKey
        )) {
            is ResultWrapper.Success -> {
                navigator.post(SettingNotificationEffect.Back)
                dispatcher.dispatch(SettingNotificationAction.SelectSuccess(key, selectedKey))
            }

            else -> {
                navigator.post(Navigation.ErrorDialog.ShowConnectionErrorDialog(wrapper))
                dispatcher.dispatch(SettingNotificationAction.SelectError(key))
            }
        }

        // Analytics run whatever the outcome of the edit, and only for the morning and night
        // notice keys. selectedTitle is used only here.
        when (key) {
            PushNotificationKey.WeatherMorningNotice -> analytics.trackWeatherMorningTap(selectedTitle)

            PushNotificationKey.WeatherNightNotice -> analytics.trackWeatherEveningTap(selectedTitle)

            else -> {
                // ignore
            }
        }
    }

    @Suppress("DuplicatedCode")
    fun updateSwitch(key: PushNotificationKey, isEnabled: Boolean): Job = scope.launch {
        // Same flow as updateSelect, but a Success shows a toast carrying the new switch value
        // instead of posting Back.
        when (val wrapper = repository.editSetting(key, isEnabled)) {
            is ResultWrapper.Success -> {
                navigator.post(SettingNotificationEffect.ShowToastSwitch(isEnabled))
                dispatcher.dispatch(SettingNotificationAction.SwitchSuccess(key, isEnabled))
            }

            else -> {
                navigator.post(Navigation.ErrorDialog.ShowConnectionErrorDialog(wrapper))
                dispatcher.dispatch(SettingNotificationAction.SwitchError(key))
            }
        }

        // trackPushSettingChanged fires for every key and every outcome. A second, key-specific
        // event follows only for AllowItems, AllowReadings and AllowTemperatureDifference.
        analytics.trackPushSettingChanged(isEnabled)
        when (key) {
            PushNotificationKey.AllowItems -> analytics.trackItemPushTap(isEnabled)

            PushNotificationKey.AllowReadings -> analytics.trackArticlePushTap(isEnabled)

            PushNotificationKey.AllowTemperatureDifference -> analytics.trackColdDiffPushTap(isEnabled)

            else -> {
                // ignore
            }
        }
    }

    @Suppress("DuplicatedCode")
    fun updateWeatherSwitch(
        key: PushNotificationKey,
        isEnabled: Boolean,
        morningSelectedKey: PushNotificationContentKey,
        nightSelectedKey: PushNotificationContentKey
    ): Job = scope.launch {
        // A single repository call writes the switch and both notice selections together. On
        // Success, three actions go out. For example, enabling the switch with keys M and N
        // dispatches SwitchSuccess(key, true), then SelectSuccess(WeatherMorningNotice, M), then
        // SelectSuccess(WeatherNightNotice, N).
        when (val wrapper = repository.editWeatherNotices(isEnabled, morningSelectedKey, nightSelectedKey)) {
            is ResultWrapper.Success -> {
                navigator.post(SettingNotificationEffect.ShowToastSwitch(isEnabled))
                dispatcher.dispatch(SettingNotificationAction.SwitchSuccess(key, isEnabled))
                dispatcher.dispatch(
                    SettingNotificationAction.SelectSuccess(
                        PushNotificationKey.WeatherMorningNotice,
                        morningSelectedKey
                    )
                )
                dispatcher.dispatch(
                    SettingNotificationAction.SelectSuccess(
                        PushNotificationKey.WeatherNightNotice,
                        nightSelectedKey
                    )
                )
            }

            else -> {
                // Failure mirrors success: one error action for the switch key and one for each
                // notice key.
                navigator.post(Navigation.ErrorDialog.ShowConnectionErrorDialog(wrapper))
                dispatcher.dispatch(SettingNotificationAction.SwitchError(key))
                dispatcher.dispatch(SettingNotificationAction.SelectError(PushNotificationKey.WeatherMorningNotice))
                dispatcher.dispatch(SettingNotificationAction.SelectError(PushNotificationKey.WeatherNightNotice))
            }
        }

        // Both analytics events fire after either branch, with the requested value rather than the
        // stored one.
        analytics.trackPushSettingChanged(isEnabled)
        analytics.trackWeatherPushTap(isEnabled)
    }
}
