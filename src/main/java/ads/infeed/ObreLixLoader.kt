/*
 * Creates, caches and starts loading fluid-size Ad Manager banner views, keyed by an id the caller
 * supplies, and reports each successful load through a weakly held callback. getOrLoadAdView
 * returns the cached view for an id if there is one. Otherwise it builds a view, adds custom
 * targeting from the parameter map, starts the load and stores the view. The cache and delegateRef
 * are shared by every view created here, and each load reports the id it was created for.
 */
package ads.infeed

import android.content.Context
import android.os.Build
import app.common2.WeakReferenceUtil
import app.logging.AppLog
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import java.lang.ref.WeakReference

class ObreLixLoader {
    interface AdLoadedCallback {
        fun onObreLixLoaded(id: String)
    }

    /**
     * Read when each ad finishes loading, not when the view is created, so a delegate assigned
     * after getOrLoadAdView still receives callbacks; a cleared reference drops the notification.
     */
    var delegateRef: WeakReference<AdLoadedCallback>? = null

    /**
     * Nothing in this class removes entries, so a second call with the same id returns the first
     * view even if parameters or ad unit differ.
     */
    private val obreLixViews: MutableMap<String, AdManagerAdView> = mutableMapOf()

    private fun applyCustomTargeting(
        builder: AdManagerAdRequest.Builder,
        obreLixParameters: Map<String, Any>
    ): AdManagerAdRequest.Builder {
        // Each value is turned into text with toString, e.g. mapOf("page" to 3) adds the targeting
        // pair page = "3".
        obreLixParameters.forEach { (key, value) ->
            builder.addCustomTargeting(key, value.toString())
        }
        return builder
    }

    @Suppress("ReturnCount")
    fun getOrLoadAdView(
        id: String,
        obreLixParameters: Map<String, Any>,
        adUnitId: String,
        context: Context
    ): AdManagerAdView? {
        // No ad view is created on API level 30
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) return null

        // A cache hit returns the existing view without reloading and ignores this call's
        // parameters, ad unit and context.
        obreLixViews[id]?.let { return it }

        val adView = AdManagerAdView(context).apply {
            setAdSizes(AdSize.FLUID)
            this.adUnitId = adUnitId

            val adRequest = applyCustomTargeting(
                AdManagerAdRequest.Builder(),
                obreLixParameters
            ).build()
            loadAd(adRequest)
            adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    delegateRef?.let { WeakReferenceUtil.getOrNull(it) }?.onObreLixLoaded(id)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    AppLog.log("onAdFailedToLoad: $adError")
                }
            }
        }
        obreLixViews[id] = adView
        return adView
    }
}
