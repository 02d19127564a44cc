/*
 * Wraps a Facebook AppEventsLogger; every log call does nothing until init has created the logger.
 */
package jp.miratia.kinarinoapp.service.analytics

import android.content.Context
import com.facebook.appevents.AppEventsLogger
import com.facebook.FacebookSdk
import java.math.BigDecimal
import java.util.Currency

/**
 * Facebookログの記録.<br>
 * 利用する場合には、必ず [init] を実行する必要がある。<br>
 */
object FacebookAnalytics {
    private var logger: AppEventsLogger? = null


    fun init(context: Context) {
        // With the SDK not yet initialized no logger is made; calling init again after SDK setup
        // creates it.
        if (!FacebookSdk.isInitialized()) {
            return
        }
        logger = AppEventsLogger.newLogger(context)
    }


    private fun logEvent(name: String) {
        logger?.logEvent(name)
    }

    fun logPurchaseValue(value: Long, currency: String) {
        logger?.let { logger ->
            val bd = BigDecimal.valueOf(value)
            // Currency.getInstance throws IllegalArgumentException for a code that is not a valid
            // ISO 4217 currency.
            logger.logPurchase(bd, Currency.getInstance(currency))
        }
    }

    fun logAddToCart() =
        logEvent("fb_mobile_add_to_cart")
}
