/*
 * Builds the store info section in order: a caption, the description with its SNS links, a spacer,
 * and then one row per distributor. The caption, about and spacer models are fields assigned from
 * outside, while distributor rows are created anew on every build.
 */
package jp.miratia.kinarinoapp.view.store.epoxy

import app.common2.getOrNull
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.dto.storedetail.MallStoreDetailDTO
import jp.miratia.kinarinoapp.CaptionListElementBindingModel
import jp.miratia.kinarinoapp.SpaceSeparatorBindingModel
import jp.miratia.kinarinoapp.StoreInfoAboutBindingModel
import jp.miratia.kinarinoapp.StoreInfoDistributorBindingModel
import jp.miratia.kinarinoapp.view.store.StoreView
import jp.miratia.kinarinoapp.viewstate.store.StoreInfoDistributorViewState
import app.store.StoreSnsLinksViewState

/**
 * スト−すの説明
 */
class StoreInfoEpoxyController(
    private val wDelegate: WeakReference<StoreView>,
) : FilteringDuplicatesTypedEpoxyController<MallStoreDetailDTO.Info>() {

    /**
     * These must be assigned before buildModels runs, because reading a lateinit field earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var aboutCaptionModel: CaptionListElementBindingModel
    lateinit var aboutModel: StoreInfoAboutBindingModel
    lateinit var spaceModel: SpaceSeparatorBindingModel

    override fun buildModels(storeInfo: MallStoreDetailDTO.Info?) {
        // Nothing is added when the StoreView has been collected or the info is null, not even the
        // caption.
        val delegate = wDelegate.getOrNull() ?: return
        storeInfo ?: return

        aboutCaptionModel
            .setTitle("このストアについて")
            .addTo(this)
        aboutModel
            .setViewState(
                StoreSnsLinksViewState(
                    about = storeInfo.description,
                    facebookUrl = storeInfo.facebookUrl,
                    twitterUrl = storeInfo.twitterUrl,
                    instagramUrl = storeInfo.instagramUrl,
                )
            )
            .setDelegate(delegate)
            .addTo(this)
        spaceModel
            .heightDp(8f)
            .addTo(this)

        // Each distributor's raw type is turned into a view-state type, and its title becomes the
        // model id, so two distributors with the same title share one id.
        storeInfo.distributor
            .map { distributor ->
                StoreInfoDistributorViewState(
                    title = distributor.title,
                    url = distributor.url,
                    type = StoreInfoDistributorViewState.Type.fromValue(distributor.type)
                )
            }
            .forEach { state ->
                StoreInfoDistributorBindingModel()
                    .setViewState(state)
                    .id(state.title)
                    .setDelegate(delegate)
                    .addTo(this)
            }
    }
}
