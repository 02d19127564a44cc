/*
 * Turns a mall item into state for one element of a browse-type list. Display values are copied
 * from the item when the object is built. The layout flags stay mutable. Equality, hashing and the
 * string form use only the item and the analytics parameters.
 */
package jp.miratia.kinarinoapp.viewstate.item

import jp.miratia.component.core.util.CommonListType
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.viewstate.util.CommonListElementViewState

class ItemLinearListElementViewState(
    val item: MallItemDTO,
    private val analyticsParameters: Map<String, Any>? = null
) : CommonListElementViewState {
    private val title = item.listCatchCopy
    val imageUrl = item.imageUrl
    private val userName = item.storeName
    private val ranking = ""
    override val labelTitle: String = ""
    private val contentGroup = ""
    /**
     * isHidden mirrors the private hideLabel, which starts as false.
     */
    override val isHidden: Boolean
        get() = hideLabel
    private val shouldDisplayUserName = true
    override val listType: CommonListType = CommonListType.Browse
    var isAd = false
    var useNarrowMargin = false
    var hideBookmark = false
    /**
     * A non-empty saleState gives a blue, bold price. An empty one gives gray_darkest at normal
     * weight.
     */
    val priceColorId = if (item.saleState.isNotEmpty()) R.color.blue else R.color.gray_darkest
    val isBoldPriceText = item.saleState.isNotEmpty()
    private var hideLabel = false


    /**
     * isAd, useNarrowMargin and hideBookmark are ignored here. Two states for the same item and
     * parameters are equal even when those flags differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemLinearListElementViewState) return false

        if (item != other.item) return false
        if (analyticsParameters != other.analyticsParameters) return false

        return true
    }

    override fun hashCode(): Int {
        var result = item.hashCode()
        // Null parameters add 0, which matches equals treating two null maps as equal.
        result = 31 * result + (analyticsParameters?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ItemLinearListElementViewState(" +
                "item=$item, " +
                "analyticsParameters=$analyticsParameters" +
                ")"
    }
}
