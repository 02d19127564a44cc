/*
 * Declares a serializable sender of search-screen tap events, given the keyword and tap area.
 */
package jp.miratia.kinarinoapp.service.domain.renvelia

import java.io.Serializable

interface RenveLiaAnalytics : Serializable {
    fun sendTapEvent(
        searchKeyword: String,
        tapArea: String,
    )
}
