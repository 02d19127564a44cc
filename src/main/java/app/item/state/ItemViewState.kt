/*
 * Holds the immutable view state of an item detail screen, built from three sources: the
 * list-level MallItemDTO, the detail DTO whose sections carry images, SKU groups and specs, and
 * the state DTO carrying store, coupon, cart button, SKU groups and related item sections. Getters
 * prefer detail or state data and fall back to the list item while the richer data is absent. The
 * change lists (bookmark events, SKU loading states, button infos) act as overlays: the last
 * matching entry wins over any DTO value. A new state is made with copy() after each load or
 * event, and the getters recompute their result from the fields every time.
 */
package app.item.state

import app.sku.ButtonActionHelper
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.item.MallItemDetailDTO
import jp.miratia.dto.item.MallItemStateDTO
import jp.miratia.dto.sku.ButtonActionType
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.dto.sku.MallSkuGroupDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.viewstate.item.images.ItemImageViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import app.skulist.viewstate.SkusLoadingViewState
import image.viewmodel.ItemDetailStore

/**
 * The List fields are append-only histories searched with lastOrNull, so a newer event for the
 * same id shadows older ones. copy() is shallow, so a copied state shares the same
 * clickedItemMoreEvents MutableList instance.
 */
data class ItemViewState(
    val id: Int,
    private val isItemBookmarked: Boolean,
    private val listItemDTO: MallItemDTO?,
    val detailDTO: MallItemDetailDTO? = null,
    val stateDTO: MallItemStateDTO? = null,
    private val isLoadedDetail: Boolean = false,
    private val isLoadedState: Boolean = false,
    val loadingViewState: LoadingViewState = LoadingViewState(),
    private val bookmarkViewStateChanges: List<BookmarkEvent.ItemEvent> = listOf(),
    val currentImageIndex: Int? = 0,
    val selectedSkuGroupsIndex: Int = 0,
    val clickedItemMoreEvents: MutableList<String> = mutableListOf(),
    val skuLoadingViewStateChanges: List<SkusLoadingViewState> = listOf(),
    val skuButtonInfoChanges: List<SkuButtonInfo> = listOf(),
    val contentChanges: List<ItemDetailStore.BookmarkEvent> = listOf(),
    private val imagesPageNumberAnimationDidStart: Boolean = false,
    private val imagesPageNumberAnimationDidEnd: Boolean = false,
    val dummyImageViewState: ItemImageViewState? = null,
    val isClickNextButton: Boolean? = null
) {

    /**
     * Uses the first Images section only; null while the detail is unloaded or when it has no
     * images section.
     */
    private fun findImagesSection(): MallItemDetailDTO.SectionContent.Images? {
        return detailDTO?.sections?.filterIsInstance<MallItemDetailDTO.SectionContent.Images>()
            ?.firstOrNull()
    }

    fun getImageViewStates(): List<ItemImageViewState>? {
        return findImagesSection()?.contents?.map { content ->
            ItemImageViewState(
                url = content.largeImageUrl,
                thumbnailUrl = content.thumImageUrl,
                height = content.height,
                width = content.width
            )
        }
    }

    /**
     * Tracks loading and error flags separately for the detail and the state requests; title is
     * the text shown for a failed request.
     */
    data class LoadingViewState(
        val isLoadingDetail: Boolean = false,
        val isLoadingState: Boolean = false,
        private val isErrorDetail: Boolean = false,
        val isErrorState: Boolean = false,
        val title: String = "通信に失敗しました"
    ) {

        /**
         * True if any single flag is set, e.g. only isErrorState = true still yields true.
         */
        fun hasAnyFlag() = isLoadingDetail || isLoadingState || isErrorDetail || isErrorState

        fun isAnyLoading() = isLoadingDetail || isLoadingState

        /**
         * An error counts only while no reload is running, so isErrorDetail = true with
         * isLoadingDetail = true gives false and the error hides during a retry.
         */
        fun isDetailErrorOnly() = isErrorDetail && !isLoadingDetail

        fun isStateErrorOnly() = isErrorState && !isLoadingState

    }

    /**
     * Null until either DTO supplies an item; imageCount is 0 without an images section and a null
     * currentImageIndex becomes 0.
     */
    fun getCarouselState(): ItemImagesViewState? {
        val item = getItem() ?: return null
        return ItemImagesViewState(
            carouselPreviewImageHeight = item.carouselPreviewImageHeight,
            carouselPreviewImageWidth = item.carouselPreviewImageWidth,
            carouselPreviewImageUrl = item.carouselPreviewImageUrl,
            imageCount = findImagesSection()?.contents?.size ?: 0,
            currentImageIndex = currentImageIndex ?: 0,
            animationEnd = imagesPageNumberAnimationDidEnd
        )
    }


    fun getStore() = stateDTO?.store

    /**
     * The state coupon wins; the list coupon is used only before the state has loaded, so once the
     * state is loaded without a coupon the result is null and the list coupon does not reappear.
     */
    fun getCoupon() = stateDTO?.coupon ?: if (!isLoadedState) listItemDTO?.coupon else null

    /**
     * The detail's item takes precedence, so fields read through getItem switch source once the
     * detail arrives.
     */
    fun getItem() = detailDTO?.item ?: listItemDTO

    fun isCouponVisible() = getCoupon() != null

    /** The coupon's message, shown as decorated text in the header. */
    fun getDecorations() = getCoupon()?.messageText

    /**
     * Hidden both when there is no coupon and when the caution is empty.
     */
    fun isCautionVisible() = !getCoupon()?.caution.isNullOrEmpty()

    fun getDetailLinkText() = getCoupon()?.link?.text

    fun isDetailLinkVisible() = getCoupon()?.link != null

    /** The tag row holds the sale, selling and gift icons; it shows when any of them has text. */
    fun isTagVisible() = getItem()?.let {
        it.saleIcon.isNotEmpty() || it.sellingIcon.isNotEmpty() || it.giftIcon.isNotEmpty()
    } ?: false

    // Evaluated once when the state is created
    val isDisplayColor: Boolean = findSkuGroupsSection()?.isDisplayColor ?: false

    /**
     * Like isDisplayColor, computed in the constructor, so each copy() recomputes it from the new
     * detailDTO.
     */
    val isDisplaySize: Boolean = findSkuGroupsSection()?.isDisplaySize ?: false


    /**
     * Dark gray when a sale state text exists, the red line color when it is null or empty.
     */
    fun getSaleStateTextColor(): Int {
        return if (!getItem()?.saleState.isNullOrEmpty()) {
            R.color.itemDetailSaleStateDarkGray
        } else {
            R.color.color_red_line
        }
    }

    fun hasSaleState() = !getItem()?.saleState.isNullOrEmpty()

    fun getCartButtonIconRes(): Int {
        return ButtonActionHelper.getIconRes(getCartButtonState().buttonActionType)
    }

    /**
     * Uses the last Items section with this key; the list is cut to maxItemsCount until the key is
     * in clickedItemMoreEvents, e.g. 8 contents with max 4 gives 4 items, and all 8 after the
     * expand click.
     */
    fun getItemContents(key: String, maxItemsCount: Int): List<MallItemDTO> {
        val contents = findItemsSections().lastOrNull { it.key == key }?.contents
        return contents?.let { list ->
            if (!isItemMoreClicked(key)) list.take(maxItemsCount) else list
        } ?: emptyList()
    }

    /**
     * True only while collapsed and over the limit: 8 contents with max 4 gives true, exactly 4
     * gives false, and a missing section gives false.
     */
    fun hasMoreItemContents(key: String, maxItemsCount: Int): Boolean {
        val contents = findItemsSections().lastOrNull { it.key == key }
        return !isItemMoreClicked(key) && contents?.contents?.size?.let { it > maxItemsCount } ?: false
    }

    /**
     * Unknown or null themes fall back to the same background as "gray_dark".
     */
    fun getSellingStateIconRes(): Int {
        return when (getItem()?.sellingStateColorTheme) {
            "gray_darkest" -> R.drawable.filled_gray_darkest_background
            "gray_dark" -> R.drawable.filled_gray_dark_background
            else -> R.drawable.filled_gray_dark_background
        }
    }

    fun isSkuButtonVisible(): Boolean {
        return ButtonActionHelper.isIconVisible(getCartButtonState().buttonActionType, getSkuState())
    }

    fun isSkuLoadingCompleted(): Boolean {
        return getSkuState().isCompleted
    }

    data class SkuButtonInfo(
        val id: Int?,
        val buttonLabel: String,
        val buttonActionType: ButtonActionType
    ) {

        /**
         * Default used when no source supplies a button: empty label with the AddCart action.
         */
        constructor(id: Int?) : this(id, "", ButtonActionType.AddCart)

    }

    /**
     * Order: the state's flag, then the list item's flag, then the flag passed at construction.
     */
    private fun isBookmarked(): Boolean {
        return if (stateDTO != null) {
            stateDTO.isBookmarked
        } else {
            listItemDTO?.isBookmarked ?: isItemBookmarked
        }
    }

    fun getSkuGroupInfo() = getSelectedSkuGroup(selectedSkuGroupsIndex)?.info ?: emptyList()

    /**
     * Resolution order: the latest button change whose id equals the single SKU id, then the
     * state's cart text and theme, then the item's cart theme with its text (empty if missing),
     * then the default. Without a single SKU the id is null, so only changes with a null id match.
     */
    fun getCartButtonState(): SkuButtonInfo {
        val singleSku = getSingleSku()
        val skuChange = skuButtonInfoChanges.lastOrNull { it.id == singleSku?.id }
        return skuChange ?: stateDTO?.let {
            SkuButtonInfo(
                id = singleSku?.id,
                buttonLabel = it.cartButtonText,
                buttonActionType = it.cartButtonTheme
            )
        } ?: getItem()?.cartButtonTheme?.let { theme ->
            SkuButtonInfo(
                id = singleSku?.id,
                buttonLabel = getItem()?.cartButtonText ?: "",
                buttonActionType = theme
            )
        } ?: SkuButtonInfo(singleSku?.id)
    }

    fun hasSingleSku(): Boolean {
        return getSingleSku() != null
    }

    /**
     * The latest loading change for the single SKU wins; otherwise a state is built with skuId 0
     * when there is no single SKU and isLoading reflecting either request in flight.
     */
    fun getSkuState(): SkusLoadingViewState {
        val singleSku = getSingleSku()
        val skuChange = skuLoadingViewStateChanges.lastOrNull { it.skuId == singleSku?.id }
        return skuChange ?: SkusLoadingViewState(
            skuId = getSingleSku()?.id ?: 0,
            isLoading = loadingViewState.isAnyLoading()
        )
    }

    /**
     * Wraps to the start: with 5 images, index 2 gives 3 and index 4 gives 0; a null index or no
     * images gives 0.
     */
    fun getNextImageIndex(): Int {
        val contentsSize = findImagesSection()?.contents?.size ?: 0
        return currentImageIndex?.let { index ->
            if (index + 1 < contentsSize) {
                index + 1
            } else {
                0
            }
        } ?: 0
    }

    /**
     * Wraps to the end: with 5 images, index 0 gives 4 and index 3 gives 2; a null index gives 4,
     * and with no images the result is -1.
     */
    fun getPreviousImageIndex(): Int {
        val contentsSize = findImagesSection()?.contents?.size ?: 0
        return currentImageIndex?.let { index ->
            if (index <= 0) {
                contentsSize - 1
            } else {
                index - 1
            }
        } ?: (contentsSize - 1)
    }

    /**
     * The latest bookmark item event for this item id wins; otherwise the detail's bookmark count
     * is used with the merged bookmark flag; before the detail loads only the flag is set on a
     * default state.
     */
    fun getBookmarkViewState(): BookmarkViewState {
        return mapBookmarkViewStates().lastOrNull { it.itemId == id }?.bookmarkViewState
            ?: detailDTO?.let {
                BookmarkViewState(isBookmarked(), it.bookmarksCount, false)
            } ?: BookmarkViewState().copy(isBookmarked = isBookmarked())
    }

    /**
     * Same overlay lookup for another item, e.g. a related item row, falling back to that DTO's
     * own flag.
     */
    fun getBookmarkViewStateFor(mallItemDTO: MallItemDTO): BookmarkViewState {
        return mapBookmarkViewStates().lastOrNull { it.itemId == mallItemDTO.id }?.bookmarkViewState
            ?: BookmarkViewState().copy(isBookmarked = mallItemDTO.isBookmarked)
    }

    /**
     * The page number shows until its animation starts and only when an images section exists.
     */
    fun isImagesPageNumberVisible(): Boolean {
        return !imagesPageNumberAnimationDidStart && hasImagesSection()
    }

    /**
     * Needs both the detail's singleSkuId (converted with toInt) and the state's SKU groups;
     * returns the first SKU with that id across groups, or null if either DTO is missing or
     * nothing matches.
     */
    fun getSingleSku(): MallSkuDTO? {
        val singleSkuId = detailDTO?.item?.singleSkuId ?: return null
        return stateDTO?.itemSkuGroups?.firstNotNullOfOrNull { skuGroup ->
            skuGroup.itemSkus.firstOrNull { it.id == singleSkuId.toInt() }
        }
    }

    /**
     * getOrNull makes an out-of-range index give null, which getSkuGroupInfo turns into an empty
     * list.
     */
    fun getSelectedSkuGroup(currentIndex: Int): MallItemDetailDTO.SectionContent.SkuGroups.SkuGroup? {
        return findSkuGroupsSection()?.contents?.getOrNull(currentIndex)
    }

    fun findSkuGroupsSection(): MallItemDetailDTO.SectionContent.SkuGroups? {
        return detailDTO?.sections?.filterIsInstance<MallItemDetailDTO.SectionContent.SkuGroups>()?.firstOrNull()
    }

    fun getSpecCollection(): MallItemDetailDTO.SectionContent.Specs.SpecCollection? {
        return detailDTO?.sections?.filterIsInstance<MallItemDetailDTO.SectionContent.Specs>()?.firstOrNull()?.content
    }

    private fun getBookmarkEvents(): List<ItemDetailStore.BookmarkEvent.BookmarkStoreEvent> {
        return contentChanges.filterIsInstance<ItemDetailStore.BookmarkEvent.BookmarkStoreEvent>()
    }

    /**
     * Unwraps BookmarkItemEvent entries into their item events, in arrival order, so lastOrNull
     * picks the newest.
     */
    private fun mapBookmarkViewStates(): List<BookmarkEvent.ItemEvent> {
        return contentChanges.filterIsInstance<ItemDetailStore.BookmarkEvent.BookmarkItemEvent>()
            .map { it.item }
    }

    private fun findItemsSections(): List<MallItemStateDTO.SectionContent.Items> {
        return stateDTO?.sections?.filterIsInstance<MallItemStateDTO.SectionContent.Items>()
            ?: emptyList()
    }

    /**
     * Unwraps BookmarkSkuEvent entries into their SKU events for getItemSkuGroupsWithBookmarks.
     */
    private fun mapSkuLoadingStates(): List<BookmarkEvent.SkuEvent> {
        return contentChanges.filterIsInstance<ItemDetailStore.BookmarkEvent.BookmarkSkuEvent>()
            .map { it.sku }
    }

    fun getImageList(): List<ItemImageViewState>? {
        return findImagesSection()?.contents?.map {
            ItemImageViewState(
                url = it.largeImageUrl,
                thumbnailUrl = it.thumImageUrl,
                height = it.height,
                width = it.width
            )
        }
    }

    fun hasImageInfo(): Boolean {
        // True when at least one image carries non-empty info text.
        return findImagesSection()?.contents?.any { it.info.isNotEmpty() } ?: false
    }

    /**
     * Like the icon, visibility and text color getters, this passes the resolved cart action type
     * and the current SKU loading state to ButtonActionHelper.
     */
    fun getCartButtonStyleRes(): Int {
        return ButtonActionHelper.getBackground(
            getCartButtonState().buttonActionType,
            getSkuState()
        )
    }

    /**
     * True when the detail is neither loading nor already loaded, i.e. a detail request may start;
     * isStateReady applies the same rule to the state request.
     */
    fun isDetailReady(): Boolean {
        return !loadingViewState.isLoadingDetail && !isLoadedDetail
    }

    fun isStateReady(): Boolean {
        return !loadingViewState.isLoadingState && !isLoadedState
    }

    fun getItemName(): String {
        return getItem()?.name ?: ""
    }

    fun getCartButtonColor(): Int {
        return ButtonActionHelper.getTextColor(getCartButtonState().buttonActionType, getSkuState())
    }

    fun hasImagesSection(): Boolean {
        return detailDTO?.sections?.any { it is MallItemDetailDTO.SectionContent.Images } ?: false
    }

    fun hasSkuGroupsSection(): Boolean {
        return findSkuGroupsSection() != null
    }

    /**
     * Rebuilds each state SKU group: every SKU first takes the bookmark flag and count from its
     * latest SKU event, then its label and action from getOrCreateSkuButtonInfo. Empty when the
     * state is not loaded.
     */
    fun getItemSkuGroupsWithBookmarks(): List<MallSkuGroupDTO> {
        return stateDTO?.itemSkuGroups?.map { skuGroup ->
            MallSkuGroupDTO(
                imageUrl = skuGroup.imageUrl,
                title = skuGroup.title,
                itemSkus = skuGroup.itemSkus.map { sku ->
                    val updatedSku = mapSkuLoadingStates()
                        .lastOrNull { it.skuBookmarkDTO.mallSkuDTO.id == sku.id }
                        ?.let { state ->
                            sku.copy(
                                isBookmarked = state.skuBookmarkDTO.isBookmarked,
                                bookmarksCount = state.skuBookmarkDTO.mallSkuDTO.bookmarksCount
                            )
                        } ?: sku
                    // Done after the bookmark overlay so the button copy keeps the updated
                    // bookmark fields.
                    val skuButtonInfo = getOrCreateSkuButtonInfo(updatedSku)
                    updatedSku.copy(
                        buttonLabel = skuButtonInfo.buttonLabel,
                        buttonActionType = skuButtonInfo.buttonActionType
                    )
                },
                saleState = skuGroup.saleState,
                sellingState = skuGroup.sellingState,
                sellingStateColorTheme = skuGroup.sellingStateColorTheme
            )
        } ?: emptyList()
    }

    /**
     * The latest button change with the same SKU id wins over the SKU's own label and action.
     */
    private fun getOrCreateSkuButtonInfo(sku: MallSkuDTO): SkuButtonInfo {
        return skuButtonInfoChanges.lastOrNull { it.id == sku.id }
            ?: SkuButtonInfo(
                id = sku.id,
                buttonLabel = sku.buttonLabel,
                buttonActionType = sku.buttonActionType
            )
    }

    /**
     * Compared against the section key strings recorded in clickedItemMoreEvents.
     */
    private fun isItemMoreClicked(itemId: String): Boolean {
        return clickedItemMoreEvents.contains(itemId)
    }

    /**
     * Takes the newest store event without checking its store id; falls back to the state's store,
     * then to a default state.
     */
    fun getStoreBookmarkViewState(): BookmarkViewState {
        return getBookmarkEvents().lastOrNull()?.store?.bookmarkViewState
            ?: getStore()?.let { BookmarkViewState(it) } ?: BookmarkViewState()
    }

    /**
     * Null when the images section is missing or the index is out of range.
     */
    fun getImageInfoAt(index: Int) = findImagesSection()?.contents?.getOrNull(index)?.info

}
