/*
 * Pairs the Catalyst parameters for the list and the search results.
 */
package jp.miratia.kinarinoapp.service.analytics

import java.io.Serializable

data class BookmarkCatalystParams(
    val listParam: CatalystParam,
    val searchResultsParam: CatalystParam
) : Serializable
