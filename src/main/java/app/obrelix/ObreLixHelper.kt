package app.obrelix

import android.content.Context
import android.view.ViewGroup
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyController
import com.google.android.gms.ads.admanager.AdManagerAdView
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.RichObreLixFoundationBindingModel
import jp.miratia.kinarinoapp.ObreLixFoundationBindingModel
import ads.infeed.ObreLixLoader

/**
 * Adds in-feed ad rows to an Epoxy controller, moving one cached ad view between recycled holders.
 */
object ObreLixHelper {

    fun addObreLix(
        context: Context,
        controller: EpoxyController,
        id: String,
        obreLixParameters: Map<String, Any>,
        adUnitId: String,
        viewStore: ObreLixLoader,
        obreLixLoadedIds: List<String>
    ) {
        // Without an ad view from the loader, no row is added.
        val adView = viewStore.getOrLoadAdView(id, obreLixParameters, adUnitId, context)
            ?: return
        // The row is added only once its id is in obreLixLoadedIds; bind and unbind share the one
        // captured adView.
        RichObreLixFoundationBindingModel()
            .id(id)
            .onBind { model, holder, position ->
                attachAd(adView, model, holder, position)
            }
            .onUnbind { model, holder ->
                detachAd(adView, model, holder)
            }
            .spanSizeOverride { totalSpanSize, position, itemCount ->
                pickIndex(totalSpanSize, position, itemCount)
            }
            .addIf(obreLixLoadedIds.contains(id), controller)
    }

    /**
     * Same flow as addObreLix but with the ObreLixFoundationBindingModel layout.
     */
    fun addOrderObreLix(
        context: Context,
        controller: EpoxyController,
        id: String,
        obreLixParameters: Map<String, Any>,
        adUnitId: String,
        viewStore: ObreLixLoader,
        obreLixLoadedIds: List<String>
    ) {
        val adView = viewStore.getOrLoadAdView(id, obreLixParameters, adUnitId, context)
            ?: return
        ObreLixFoundationBindingModel()
            .id(id)
            .onBind { model, holder, position ->
                attachOrderAd(adView, model, holder, position)
            }
            .onUnbind { model, holder ->
                detachOrderAd(adView, model, holder)
            }
            .spanSizeOverride { totalSpanSize, position, itemCount ->
                pickIndexForOrder(totalSpanSize, position, itemCount)
            }
            .addIf(obreLixLoadedIds.contains(id), controller)
    }

    // The ad always spans the full row
    private fun pickIndex(totalSpanSize: Int, position: Int, itemCount: Int): Int {
        return totalSpanSize
    }

    private fun attachAd(
        adView: AdManagerAdView,
        model: RichObreLixFoundationBindingModel,
        holder: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        val adContainerView = holder.dataBinding.root.findViewById<ViewGroup>(R.id.infeed_ad_container)
        // A recycled or rebound holder may still hold the view elsewhere. Android throws if a view
        // with a parent is added, so it is removed from the old parent first.
        if (adView.parent != adContainerView) {
            (adView.parent as? ViewGroup)?.removeView(adView)
            adContainerView.addView(adView)
        }
    }

    private fun detachAd(
        adView: AdManagerAdView,
        model: RichObreLixFoundationBindingModel,
        holder: DataBindingEpoxyModel.DataBindingHolder
    ) {
        val adContainerView = holder.dataBinding.root.findViewById<ViewGroup>(R.id.infeed_ad_container)
        // Only removes the view if it is still in this holder; if another holder has already taken
        // it, unbinding here must not pull it out.
        if (adView.parent == adContainerView) {
            adContainerView.removeView(adView)
        }
    }

    private fun attachOrderAd(
        adView: AdManagerAdView,
        model: ObreLixFoundationBindingModel,
        holder: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        val adContainerView = holder.dataBinding.root.findViewById<ViewGroup>(R.id.infeed_ad_container)
        // Same single-parent rule as attachAd.
        if (adView.parent != adContainerView) {
            (adView.parent as? ViewGroup)?.removeView(adView)
            adContainerView.addView(adView)
        }
    }

    private fun detachOrderAd(
        adView: AdManagerAdView,
        model: ObreLixFoundationBindingModel,
        holder: DataBindingEpoxyModel.DataBindingHolder
    ) {
        val adContainerView = holder.dataBinding.root.findViewById<ViewGroup>(R.id.infeed_ad_container)
        // Same ownership check as detachAd.
        if (adView.parent == adContainerView) {
            adContainerView.removeView(adView)
        }
    }

    // The ad always spans the full row
    private fun pickIndexForOrder(totalSpanSize: Int, position: Int, itemCount: Int): Int {
        return totalSpanSize
    }
}
