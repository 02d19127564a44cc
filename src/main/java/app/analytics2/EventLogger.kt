/*
 * Forwards an event to the Facebook internal app-events logger only when its name contains "gps"
 * and this process won a one-time random sampling draw.
 */
package app.analytics2

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.InternalAppEventsLogger
import kotlin.random.Random

class EventLogger(context: Context) {
    private val logger = InternalAppEventsLogger(context)

    private fun isGpsEvent(eventName: String?): Boolean {
        return eventName?.let {
            it.contains("gps")
        } ?: false
    }

    fun logEvent(eventName: String?, params: Bundle?) {
        if (sampled && isGpsEvent(eventName)) {
            logger.logEvent(eventName, params)
        }
    }

    /**
     * The draw runs once, when the companion is initialised, so every EventLogger in the process
     * shares the same outcome until the process restarts.
     */
    companion object {
        // NOTE: 0.01%しか送信しない
        private val sampled = (Random.nextDouble() <= 0.0001)
    }
}
