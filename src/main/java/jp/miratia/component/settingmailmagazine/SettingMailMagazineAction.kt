/*
 * Defines the actions the mail-magazine screen dispatches. The three loading phases also implement
 * the shared loading interfaces so a common loading store can react to them. The last two report
 * whether saving the send-mail setting succeeded.
 */
package jp.miratia.component.settingmailmagazine

import jp.miratia.component.core.loadingcommon.LoadingEventListener
import jp.miratia.component.core.loadingcommon.LoadingPayload
import jp.miratia.component.core.loadingcommon.LoadingStateListener
import jp.miratia.dto.user.UserInfoDTO
import app.navigation6.Action

sealed class SettingMailMagazineAction : Action {
    data class LoadingSuccess(val info: UserInfoDTO) : SettingMailMagazineAction(),
        LoadingEventListener

    object Loading : SettingMailMagazineAction(), LoadingStateListener
    /**
     * With no argument, the payload returned below is Unit.
     */
    data class LoadingError(val missingParameter: Any = Unit) : SettingMailMagazineAction(),
        LoadingPayload {
        override fun getPayload(): Any = missingParameter
    }

    data class UpdateSendMailSuccess(val permit: Boolean) : SettingMailMagazineAction()
    object UpdateSendMailError : SettingMailMagazineAction()
}
