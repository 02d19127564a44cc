/*
 * Runs the outfit-taste screen's loading and selection as coroutines in the given scope, reporting
 * each step to the dispatcher as a SettingGardaRoAction. Loading starts from initialize and
 * fetches the list from the repository. Selecting updates the server, then on success posts a
 * toast and saves the title, or on failure resets the selection and shows an error toast. Catalyst
 * data from the DTOs feeds analytics.
 */
package jp.miratia.component.settingoutfittaste

import action.ActionCreator
import catalyst.Analytics
import app.navigation6.ActionDispatcher
import app.navigation6.AppStrings
import app.navigation6.Navigation
import app.navigation6.NavigationBus
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.core.ResultWrapper
import jp.miratia.dto.gardaro.GardaRoDTO
import jp.miratia.repository.gardaro.GardaRoRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SettingGardaRoActionCreator(
    private val dispatcher: ActionDispatcher,
    private val scope: CoroutineScope,
    private val repository: GardaRoRepository,
    private val navigator: NavigationBus,
    private val analytics: Analytics,
) : ActionCreator {

    override fun initialize(data: Any?) {
        load()
    }

    fun load(): Job {
        return scope.launch {
            dispatcher.dispatch(SettingGardaRoAction.Empty)
            // Empty is dispatched before the request. Any non-success result dispatches Loading
            // rather than an error action, and state analytics are tracked only on success.
            when (val response = repository.getOutfitTastes()) {
                is ResultWrapper.Success -> {
                    dispatcher.dispatch(SettingGardaRoAction.LoadingSuccess(response.value))
                    response.value.catalyst?.let {
                        analytics.track(AnalyticsInputImpl.State(it.trackState, it.parameters))
                    }
                }
                else -> {
                    dispatcher.dispatch(SettingGardaRoAction.Loading)
                }
            }
        }
    }

    fun select(gardaRo: GardaRoDTO): Job {
        return scope.launch {
            // Select is dispatched before the request, so the choice shows at once; ResetSelect
            // undoes it when the update is not a Success.
            dispatcher.dispatch(SettingGardaRoAction.Select(gardaRo.type))
            when (repository.updateSelectedGardaRo(gardaRo.type)) {
                is ResultWrapper.Success -> {
                    dispatcher.dispatch(SettingGardaRoAction.SelectSuccess(gardaRo.type, gardaRo.title))
                    navigator.post(SettingGardaRoEvent.ShowChangeToast(gardaRo.title))
                    repository.saveGardaRo(gardaRo.title)
                }
                else -> {
                    dispatcher.dispatch(SettingGardaRoAction.ResetSelect)
                    navigator.post(Navigation.Toast2.ShowToastByRes(AppStrings.errorMessage, 1))
                }
            }
            // The action event is tracked whether or not the update succeeded, after the toast and
            // save steps.
            gardaRo.catalyst?.let {
                analytics.track(AnalyticsInputImpl.Action(it.trackAction, it.parameters))
            }
        }
    }
}
