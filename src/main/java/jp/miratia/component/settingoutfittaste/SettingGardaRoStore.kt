/*
 * Holds the outfit-taste screen's state as LiveData: the list of tastes and the selected type. It
 * also keeps a private copy of the type last confirmed by the server. Select changes only the
 * shown selection, while LoadingSuccess and SelectSuccess update both values. This lets
 * ResetSelect roll the display back to the server's value.
 */
package jp.miratia.component.settingoutfittaste

import androidx.lifecycle.MutableLiveData
import app.binding.visibility.setValueIfChanged
import app.navigation6.Action
import app.navigation6.StoreProvider
import jp.miratia.component.core.Store
import jp.miratia.dto.gardaro.GardaRoDTO

data class SettingGardaRoStore(
        val outfitTastes: MutableLiveData<List<GardaRoDTO>> = MutableLiveData(),
        val selectedGardaRoType: MutableLiveData<String?> = MutableLiveData()
) : Store {

    // Last type confirmed by the server; restored on ResetSelect.
    private var selectedGardaRoTypeInServer: String? = null

    /** The chosen type, under the name the taste rows' binding observes. */
    val selected: MutableLiveData<String?>
        get() = selectedGardaRoType

    override fun dispatch(action: Action) {
        when (action) {
            // Actions that are not SettingGardaRoAction are ignored.
            !is SettingGardaRoAction -> return
            is SettingGardaRoAction.LoadingSuccess -> {
                outfitTastes.setValueIfChanged(action.dto.outfitTastes)
                selectedGardaRoType.setValueIfChanged(action.dto.selectedGardaRoType)
                selectedGardaRoTypeInServer = action.dto.selectedGardaRoType
            }
            is SettingGardaRoAction.Select -> selectedGardaRoType.setValueIfChanged(action.type)
            is SettingGardaRoAction.SelectSuccess -> {
                selectedGardaRoType.setValueIfChanged(action.type)
                selectedGardaRoTypeInServer = action.type
            }
            is SettingGardaRoAction.ResetSelect -> selectedGardaRoType.setValueIfChanged(selectedGardaRoTypeInServer)
        }
    }

    class Factory : StoreProvider {
        /**
         * The getter builds a new, empty store on every access, so callers must keep the instance
         * they receive.
         */
        override val store: SettingGardaRoStore
            get() = SettingGardaRoStore()
    }
}
