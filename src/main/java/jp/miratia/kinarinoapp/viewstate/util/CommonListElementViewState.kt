package jp.miratia.kinarinoapp.viewstate.util

import java.io.Serializable

import jp.miratia.component.core.util.CommonListType

interface CommonListElementViewState: Serializable {
    val labelTitle: String
    val listType: CommonListType
    val isHidden: Boolean

    fun isSelect() = listType == CommonListType.Select

    /**
     * An empty title hides the label even when isHidden is false.
     */
    fun hasVisibleLabel() =
        labelTitle.isNotEmpty() && !isHidden

    /**
     * The compact row shows the bookmark icon; lists for choosing content show none.
     */
    val isCompactLayout: Boolean
        get() = !isSelect()

    /**
     * The wide row shows the label above the title; without a visible label a spacer stands there.
     */
    val isWideLayout: Boolean
        get() = hasVisibleLabel()
}
