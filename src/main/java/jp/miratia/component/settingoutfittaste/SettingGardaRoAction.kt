/*
 * Defines the actions dispatched to the outfit-taste store: loading states, the loaded response, a
 * local selection, a reset and a confirmed selection. Select changes only the shown choice;
 * SelectSuccess also records the type as the server's value, which ResetSelect restores.
 */
package jp.miratia.component.settingoutfittaste

import app.navigation6.Action
import jp.miratia.component.core.loadingcommon.LoadingEventListener
import jp.miratia.component.core.loadingcommon.LoadingPayload
import jp.miratia.component.core.loadingcommon.LoadingStateListener
import jp.miratia.dto.gardaro.OutfitTastesResponseDTO

sealed class SettingGardaRoAction : Action {
    object Loading : SettingGardaRoAction(), LoadingPayload {
        override fun getPayload(): Any? = null
    }
    object Empty : SettingGardaRoAction(), LoadingStateListener
    data class LoadingSuccess(val dto: OutfitTastesResponseDTO) : SettingGardaRoAction(), LoadingEventListener
    data class Select(val type: String) : SettingGardaRoAction()
    object ResetSelect : SettingGardaRoAction()
    data class SelectSuccess(val type: String, val title: String) : SettingGardaRoAction()
}
