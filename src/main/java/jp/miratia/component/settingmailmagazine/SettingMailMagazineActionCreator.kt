/*
 * Turns screen requests into dispatched actions and navigation posts. load dispatches Loading at
 * once, then fetches user info in the given scope and dispatches LoadingSuccess or LoadingError.
 * updateSendMail saves the setting; on success it dispatches the new value and posts a toast
 * event, otherwise it dispatches the error action and posts a connection error dialog carrying the
 * failed result. Nothing here holds state, since the store listening on the same dispatcher keeps
 * it.
 */
package jp.miratia.component.settingmailmagazine

import catalyst.InputGate
import jp.miratia.component.settingmailmagazine.SettingMailMagazineAction.Loading
import jp.miratia.component.settingmailmagazine.SettingMailMagazineAction.LoadingError
import jp.miratia.component.settingmailmagazine.SettingMailMagazineAction.LoadingSuccess
import jp.miratia.component.settingmailmagazine.SettingMailMagazineAction.UpdateSendMailError
import jp.miratia.component.settingmailmagazine.SettingMailMagazineAction.UpdateSendMailSuccess
import jp.miratia.dto.core.ResultWrapper
import jp.miratia.repository.mypage.MyPageRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.navigation6.ActionDispatcher
import app.navigation6.Navigation
import app.navigation6.NavigationBus

class SettingMailMagazineActionCreator(
    private val dispatcher: ActionDispatcher,
    private val scope: CoroutineScope,
    private val repository: MyPageRepository,
    private val analytics: InputGate,
    private val navigator: NavigationBus
) {

    fun close() {
        navigator.post(Navigation.ScreenFinish.Finish)
    }

    fun load() {
        // Dispatched before the coroutine starts, so listeners see the loading state before any
        // result arrives.
        dispatcher.dispatch(Loading)
        scope.launch {
            when (val res = repository.userInfo()) {
                is ResultWrapper.Success -> {
                    dispatcher.dispatch(
                        LoadingSuccess(info = res.value)
                    )
                }
                else -> {
                    dispatcher.dispatch(
                        LoadingError()
                    )
                }
            }
        }
    }

    fun trackPermit(permit: Boolean) {
        analytics.setReady(permit)
    }

    fun updateSendMail(permit: Boolean) {
        scope.launch {
            when (val res = repository.editUserInfo(permit)) {
                is ResultWrapper.Success -> {
                    dispatcher.dispatch(UpdateSendMailSuccess(permit = permit))
                    navigator.post(SettingMailMagazineEvent.ShowToastToggleChange(permit))
                }
                else -> {
                    // Dispatching the error lets the store revert the switch to the last saved
                    // value.
                    dispatcher.dispatch(UpdateSendMailError)
                    navigator.post(Navigation.ErrorDialog.ShowConnectionErrorDialog(res))
                }
            }
        }
    }
}
