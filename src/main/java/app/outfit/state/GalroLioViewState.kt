/*
 * Holds the immutable display state of the outfit detail screen and derives from it which items to
 * list and which image comes next. The DTO's sections are searched by type, and when several
 * match, the last one wins. An item list stays cut to a given count until its key appears in
 * clickedItemMoreEvents. The image index wraps around at both ends.
 */
package app.outfit.state

import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.item.MallItemElementsDTO
import jp.miratia.dto.outfit.GalroLioDTO
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent

data class GalroLioViewState(
    val dto: GalroLioDTO?,
    val bottomLoadingViewState: LoadingViewState = LoadingViewState(isLoading = false, isError = false),
    val currentImageIndex: Int? = 0,
    val bookmarkViewStateChanges: List<BookmarkEvent.ItemEvent> = listOf(),
    val storeBookmarkViewStateChanges: List<BookmarkEvent.StoreEvent> = listOf(),
    val clickedItemMoreEvents: List<String> = arrayListOf(),

    val clickNextButton: Boolean? = null,
    val imagesPageNumberAnimationDidStart: Boolean = false,
    val imagesPageNumberAnimationDidEnd: Boolean = false
) {
    private fun hasImageSection(): Boolean =
        dto?.sections?.any { it is GalroLioDTO.Section.Images } ?: false

    private fun findImagesSection(): GalroLioDTO.Section.Images? =
        dto?.sections?.filterIsInstance(GalroLioDTO.Section.Images::class.java)
            ?.lastOrNull()

    private fun getItemSections(): List<GalroLioDTO.Section.Items> {
        return dto?.sections?.filterIsInstance(GalroLioDTO.Section.Items::class.java) ?: listOf()
    }

    private fun isClickedItemMore(key: String): Boolean = clickedItemMoreEvents.contains(key)

    // 「もっと見る」が押されていなければ先頭i件だけ返す
    fun getItemContents(key: String, i: Int): List<MallItemElementsDTO> =
        getItemSections().lastOrNull { it.content.key == key }?.content?.contents?.let {
            // Example: with 10 contents and i = 4, only the first 4 are returned until key is in
            // clickedItemMoreEvents, then all 10.
            if (!isClickedItemMore(key)) it.take(i) else it
        }
            ?: listOf()

    // 「もっと見る」が押されておらず、i件より多い場合にtrue
    fun hasMoreItemContents(key: String, i: Int): Boolean =
        getItemSections().lastOrNull { it.content.key == key }
            ?.let { !isClickedItemMore(key) && it.content.contents.size > i } ?: false

    // 画像セクションがあり、まだ開始していなければページ番号のアニメーションを開始する
    fun shouldStartImagesPageNumberAnimation() =
        !imagesPageNumberAnimationDidStart && hasImageSection()

    fun getNextImageIndex(): Int {
        val imageSize = findImagesSection()?.contents?.size ?: 0
        // With 3 images, index 2 wraps to 0; a null index or an absent images section also gives
        // 0.
        return if (currentImageIndex != null && currentImageIndex + 1 < imageSize) {
            currentImageIndex + 1
        } else {
            0
        }
    }

    fun getPreviousImageIndex(): Int {
        val imageSize = findImagesSection()?.contents?.size ?: 0
        // With 3 images, index 0 or null wraps to 2; with no images section the result is -1.
        return if (currentImageIndex == null || currentImageIndex <= 0) {
            imageSize - 1
        } else {
            currentImageIndex - 1
        }
    }
}
