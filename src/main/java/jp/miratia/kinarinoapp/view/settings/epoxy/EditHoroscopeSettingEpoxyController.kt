/*
 * Builds the horoscope settings list: first a full-width switch for showing horoscopes, then one
 * icon for each constellation from ConstellationTable. An icon is marked selected when its id
 * equals selectedConstellationId. Both kinds of model pass user input to the SettingsView held in
 * wDelegate.
 */
package jp.miratia.kinarinoapp.view.settings.epoxy

import app.common2.getOrNull
import constellation.ConstellationTable
import app.databinding.SwitchItemBinding
import app.editstate.EditHoroscopeSettingViewState
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.kinarinoapp.EditHoroscopeSwitchModel
import jp.miratia.kinarinoapp.HoroscopeSettingIconBindingModel
import jp.miratia.kinarinoapp.view.settings.SettingsView

/**
 * The view is held through a WeakReference, so this controller does not keep it reachable.
 */
internal class EditHoroscopeSettingEpoxyController(
    val wDelegate: WeakReference<SettingsView>
) : FilteringDuplicatesTypedEpoxyController<EditHoroscopeSettingViewState>() {

    /**
     * Ids come from modelCountBuiltSoFar, which goes up by one with each addTo. The switch gets 0,
     * and the constellations get 1, 2 and so on in table order. The switch listener is set again
     * each time its model binds, and it forwards the checked state to setPushEnabled.
     */
    override fun buildModels(viewState: EditHoroscopeSettingViewState) {

        // If the delegate is gone, no models are added and the list is built empty.
        val delegate = wDelegate.getOrNull() ?: return

        /**
         * 占いを表示するか
         */
        EditHoroscopeSwitchModel()
            .setOnModelBoundListener { _, holder, _ ->
                (holder.dataBinding as SwitchItemBinding).switchView.setOnCheckedChangeListener { _, isChecked ->
                    delegate.setPushEnabled(
                        isChecked
                    )
                }
            }
            .id(modelCountBuiltSoFar)
            .setChecked(viewState.isVisibleHoroscope)
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .addTo(this)

        /**
         * 星座
         */
        ConstellationTable.INSTANCE
            .getConstellations()
            .forEach { dto ->
                HoroscopeSettingIconBindingModel()
                    .setIds(modelCountBuiltSoFar)
                    .setDto(dto)
                    .setSelected(dto.id == viewState.selectedConstellationId)
                    .setDelegate(delegate)
                    .addTo(this)
            }

    }

}
