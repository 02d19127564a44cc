/*
 * Wraps one mall item DTO as the view state of a list row, deriving at construction the ranking
 * label, the image part state and the bookmark icon and color. The ranking label comes from the
 * DTO's own ranking or, when enabled, from the row's position. Equality and hash use only the five
 * constructor values, so the derived fields are not compared.
 */
package app.model.cart

import app.common2.getSaleStateColor
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.R
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.item.MallItemDTO

class ItemListElementViewState(
    val dto: MallItemDTO,
    private val shouldDisplayRanking: Boolean = false,
    private val index: Int? = null,
    val catalyst: CatalystTrackActionDTO? = null,
    private val shouldDisplayComment: Boolean = false,
) {
    val hasRanking = getRanking() != null

    private val priority = dto.getSaleStateColor()

    /**
     * A shadow is drawn when a ranking label exists or the item has a non-empty date.
     */
    val imagePartState =
        ItemImagePartViewState(
            enableShadow = hasRanking || dto.date.isNotEmpty(),
            imageUrl = dto.imageUrl,
            saleState = dto.saleState,
            sellingState = dto.sellingState,
            sellingStateColorTheme = dto.sellingStateColorTheme,
        )

    @DrawableRes
    val bookmarkIconRes = if (dto.isBookmarked) R.drawable.icon_bookmark_enable_schedule else R.drawable.icon_bookmark_disable_schedule

    @ColorRes
    val bookmarkColorRes = if (dto.isBookmarked) R.color.blue2 else R.color.white

    /**
     * The DTO's ranking wins; otherwise a zero-based index below 200 is shown one-based, e.g.
     * index 0 gives "1" and index 199 gives "200", while index 200 or above gives null.
     */
    fun getRanking(): String? {
        return if (dto.ranking.isNotEmpty()) {
            dto.ranking
        } else if (shouldDisplayRanking && index != null && index < 200) {
            (index + 1).toString()
        } else {
            null
        }
    }

    fun shouldShowComment(): Boolean {
        // Needs both the flag and a comment that is neither null nor only whitespace.
        return shouldDisplayComment && !dto.comment.isNullOrBlank()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemListElementViewState) return false

        if (dto != other.dto) return false
        if (shouldDisplayRanking != other.shouldDisplayRanking) return false
        if (index != other.index) return false
        if (catalyst != other.catalyst) return false
        if (shouldDisplayComment != other.shouldDisplayComment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dto.hashCode()
        result = 31 * result + shouldDisplayRanking.hashCode()
        result = 31 * result + (index?.hashCode() ?: 0)
        result = 31 * result + (catalyst?.hashCode() ?: 0)
        result = 31 * result + shouldDisplayComment.hashCode()
        return result
    }

    override fun toString(): String {
        return "ItemListElementViewState(" +
            "dto=$dto, " +
            "shouldDisplayRanking=$shouldDisplayRanking, " +
            "index=$index, " +
            "catalyst=$catalyst, " +
            "shouldDisplayComment=$shouldDisplayComment" +
            ")"
    }
}
