/*
 * Resolves the bookmark state a DTO should show from a list of BookmarkEvents. Each lookup keeps
 * one variant, takes the last match so the newest change wins, and otherwise falls back to data
 * from the DTO. The top-level overloads take the list as an argument, and @JvmName keeps their JVM
 * signatures apart from the extensions.
 */
package jp.miratia.kinarinoapp.service.eventbus.bookmark

import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

/**
 * 対応するBookmarkEventがあればその状態を、なければDTO情報でViewStateを生成して返す。
 */
fun List<BookmarkEvent>.findMagazineState(dto: MagazineListItemDTO) =
    this.filterIsInstance<BookmarkEvent.MagazineEvent>()
        .findLast { it.magazineDTO.id == dto.id && it.magazineDTO.type == dto.type }
        ?.bookmarkViewState
        ?: BookmarkViewState(dto)

/**
 * The fallback order is a matching event, then the caller's dtoBookmarkViewState, then
 * BookmarkViewState(dto). For example, events for id 3 with states S1 and then S2 give S2 for a
 * DTO with id 3. An empty list with a null override builds the state from the DTO.
 */
fun List<BookmarkEvent>.findMovieContentState(
    dto: MovieContentListItemDTO,
    dtoBookmarkViewState: BookmarkViewState? = null,
) = this.filterIsInstance<BookmarkEvent.MovieContentEvent>()
    .findLast { it.movieContentDTO.id == dto.id }?.bookmarkViewState
    ?: dtoBookmarkViewState
    ?: BookmarkViewState(dto)

/**
 * Because isSalon is compared too, a salon press and a non-salon press with the same id keep
 * separate states.
 */
fun List<BookmarkEvent>.findPressState(dto: PressDTO) =
    this.filterIsInstance<BookmarkEvent.PressEvent>()
        .findLast { it.pressDTO.id == dto.id && it.pressDTO.isSalon == dto.isSalon }
        ?.bookmarkViewState
        ?: BookmarkViewState(dto)

/**
 * The event's SKU is nested in a bookmark DTO, so its inner mallSkuDTO id is compared with the
 * plain SKU id.
 */
fun List<BookmarkEvent>.findSkuState(dto: MallSkuDTO) = this.filterIsInstance<BookmarkEvent.SkuEvent>()
    .findLast { it.skuBookmarkDTO.mallSkuDTO.id == dto.id }
    ?.bookmarkViewState
    ?: BookmarkViewState(dto)

fun List<BookmarkEvent>.findYoutubeContentState(dto: YoutubeContentListItemDTO) =
    this.filterIsInstance<BookmarkEvent.YoutubeContentEvent>()
        .findLast { it.youtubeContentDTO.id == dto.id }
        ?.bookmarkViewState
        ?: BookmarkViewState(dto)

/**
 * Returns a Boolean, not a view state: the latest matching ItemEvent's isBookmarked, or else
 * dto.isBookmarked.
 */
fun List<BookmarkEvent>.isItemBookmarked(dto: MallItemDTO) =
    this.filterIsInstance<BookmarkEvent.ItemEvent>()
        .findLast { it.itemId == dto.id }
        ?.bookmarkViewState
        ?.isBookmarked
        ?: dto.isBookmarked

// The same lookups with the events as the first argument, as the list controllers call them (JVM
// names of their own, since the extensions compile to the same signatures).

@JvmName("findMagazineStateIn")
fun findMagazineState(bookmarks: List<BookmarkEvent>, model: MagazineListItemDTO) = bookmarks.findMagazineState(model)

/**
 * The null default is passed through, so callers can omit the override and still fall back to the
 * DTO.
 */
@JvmName("findMovieContentStateIn")
fun findMovieContentState(
    bookmarks: List<BookmarkEvent>,
    model: MovieContentListItemDTO,
    dtoBookmarkViewState: BookmarkViewState? = null,
) = bookmarks.findMovieContentState(model, dtoBookmarkViewState)

@JvmName("findPressStateIn")
fun findPressState(bookmarks: List<BookmarkEvent>, model: PressDTO) = bookmarks.findPressState(model)

@JvmName("findSkuStateIn")
fun findSkuState(bookmarks: List<BookmarkEvent>, model: MallSkuDTO) = bookmarks.findSkuState(model)

@JvmName("findYoutubeContentStateIn")
fun findYoutubeContentState(bookmarks: List<BookmarkEvent>, model: YoutubeContentListItemDTO) =
    bookmarks.findYoutubeContentState(model)

@JvmName("isItemBookmarkedIn")
fun isItemBookmarked(bookmarks: List<BookmarkEvent>, model: MallItemDTO) = bookmarks.isItemBookmarked(model)
