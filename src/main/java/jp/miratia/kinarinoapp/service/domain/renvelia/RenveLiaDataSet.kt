/*
 * Pairs a list of choice elements with page-view analytics data. empty() returns one shared
 * instance with no elements and blank analytics, not a new object on each call.
 */
package jp.miratia.kinarinoapp.service.domain.renvelia

import java.io.Serializable

data class RenveLiaDataSet(
    val elements: List<RenveLiaElement>,
    val pvAnalytics: RenveLiaPVAnalytics,
) : Serializable {
    companion object {
        private val EMPTY: RenveLiaDataSet = RenveLiaDataSet(
            elements = listOf(),
            pvAnalytics = RenveLiaPVAnalytics(
                title = "",
                data = mapOf(),
            )
        )
        fun empty(): RenveLiaDataSet {
            return EMPTY
        }
    }
}
