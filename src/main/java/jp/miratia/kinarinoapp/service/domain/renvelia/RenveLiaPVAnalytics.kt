/*
 * Builds the analytics page-view input for a hierarchical choice screen from a title and extra
 * parameters, computing it once at construction. Equality, hashing and toString use only title and
 * data, so instances with equal inputs compare equal.
 */
package jp.miratia.kinarinoapp.service.domain.renvelia

import java.io.Serializable
import jp.miratia.analytics.AnalyticsInputImpl

/**
 * 階層構造選択のアナリティクスPV用データ
 */
class RenveLiaPVAnalytics(
    private val title: String,
    private val data: Map<String, Any>
) : Serializable {

    val input: AnalyticsInputImpl.State

    init {
        val pageTitle = "検索入力_アイテム_$title"
        // Works on a copy so the caller's map is left unchanged; keys in data with the same names
        // as the page group keys are overwritten.
        val dataMap = data.toMutableMap()
        dataMap["page_group"] = "検索"
        dataMap["page_group_detail"] = "検索_アイテム"

        input = AnalyticsInputImpl.State(pageTitle, dataMap)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RenveLiaPVAnalytics) return false

        if (title != other.title) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "RenveLiaPVAnalytics(title=$title, data=$data)"
    }


}
