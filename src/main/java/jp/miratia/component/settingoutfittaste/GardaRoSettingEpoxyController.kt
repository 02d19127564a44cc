/*
 * Rebuilds one item model per outfit taste each time the store's outfitTastes LiveData emits. Each
 * model is wired to the view model's shared store and action creator.
 */
package jp.miratia.component.settingoutfittaste

import androidx.lifecycle.LifecycleOwner
import com.airbnb.epoxy.TypedEpoxyController
import java.lang.ref.WeakReference
import jp.miratia.dto.gardaro.GardaRoDTO

class GardaRoSettingEpoxyController(
    private val viewModel: SettingGardaRoViewModel,
    lifecycleOwner: LifecycleOwner,
): TypedEpoxyController<List<GardaRoDTO>>() {

    private val lifecycleOwner: WeakReference<LifecycleOwner>

    init {
        // Each emission calls setData, which makes Epoxy run buildModels with the new list.
        viewModel.settingStore.outfitTastes.observe(lifecycleOwner) {
            setData(it)
        }
        this.lifecycleOwner = WeakReference(lifecycleOwner)
    }

    override fun buildModels(data: List<GardaRoDTO>?) {
        data?.forEach {
            // The model id is built from the type, so each type should appear only once in the
            // list. get() may return null once the owner has been collected.
            LifecycleGardaRoItemModel(lifecycleOwner.get())
                .id("outfit_taste_${it.type}")
                .setGardaRoSettingStore(viewModel.settingStore)
                .setGardaRoSettingActionCreator(viewModel.actionCreator)
                .setGardaRo(it)
                .addTo(this)
        }
    }
}
