/*
 * Models one node of a hierarchical choice tree, carrying an icon, titles, a search condition
 * query and optional analytics and catalyst payloads. Its child data set holds the elements of the
 * next level down, and containsFixed walks that tree.
 */
package jp.miratia.kinarinoapp.service.domain.renvelia

import java.io.Serializable
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionQuery

/**
 * 階層構造選択肢
 */
data class RenveLiaElement(
    val icon: Icon,
    val title: String,
    val fixedTitle: String,
    val childDataSet: RenveLiaDataSet,

    /** 開くだけの項目か */
    val isFixed: Boolean,
    val conditionQuery: ItemSearchConditionQuery,
    val searchKeywords: List<String> = emptyList(),

    // アナリティクスに送るパラメータ
    val analyticsParameter: Map<String, Any>? = null,
    // アナリティクス
    val analytics: RenveLiaAnalytics? = null,
    // カタリスト
    val catalyst: CatalystTrackActionDTO? = null,
) : Serializable {

    sealed class Icon : Serializable {
        object None : Icon()
        data class Web(val url: String?) : Icon()
    }

    /**
     * 配下にFixed要素を含んでいるか
     */
    fun containsFixed(): Boolean {
        if (isFixed) {
            return true
        } else {
            // Recurses depth-first into each child; any() stops at the first subtree reporting a
            // fixed entry, and an empty child list yields false.
            return childDataSet.elements.any { it.containsFixed() }
        }
    }


}
