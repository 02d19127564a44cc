/*
 * Wraps a header-messages content object and works out once, at construction, whether it has any
 * section message and any common item message. Equality and hashing depend only on the content.
 */
package app.item.state

import jp.miratia.dto.item.MallItemDetailDTO.SectionContent.HeaderMessages.Content

class HeaderMessagesViewState(
    val content: Content
) {
    /**
     * True when at least one of the six sale, preorder and selling-period strings is non-empty.
     */
    private val sectionMessagePresent = listOf(
        content.saleStartMessage,
        content.saleEndMessage,
        content.preorderMessageTitle,
        content.preorderMessageText,
        content.sellingPeriodMessageTitle,
        content.sellingPeriodMessageText
    ).any {
        it.isNotEmpty()
    }

    /**
     * The free-shipping text joins only when non-null; e.g. a null free-shipping text with store
     * texts "" and "Gift" gives true.
     */
    private val commonItemMessagePresent = (
        listOfNotNull(content.freeShippingBoundaryAmountText).asSequence() +
            content.storeCommonItemMessages.map { it.text }
        )
        .any { it.isNotEmpty() }

    fun isCommonItemMessagePresent(): Boolean {
        return commonItemMessagePresent
    }

    fun isSectionMessagePresent(): Boolean {
        return sectionMessagePresent
    }

    @Suppress("ReturnCount")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderMessagesViewState) return false

        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        return content.hashCode()
    }

    override fun toString(): String {
        return "ItemSectionHeaderMessagesViewState(content=$content)"
    }
}
