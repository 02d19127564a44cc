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
 * Order of precedence: a matching event, then the caller's view state, then one built from the
 * DTO.
 */
fun List<BookmarkEvent>.findMovieContentState(
    dto: MovieContentListItemDTO,
    dtoBookmarkViewState: BookmarkViewState? = null,
) = this.filterIsInstance<BookmarkEvent.MovieContentEvent>()
    .findLast { it.movieContentDTO.id == dto.id }?.bookmarkViewState
    ?: dtoBookmarkViewState
    ?: BookmarkViewState(dto)

/**
 * Press entries are keyed by id and isSalon together. The same id with a different isSalon counts
 * as a different entry.
 */
fun List<BookmarkEvent>.findPressState(dto: PressDTO) =
    this.filterIsInstance<BookmarkEvent.PressEvent>()
        .findLast { it.pressDTO.id == dto.id && it.pressDTO.isSalon == dto.isSalon }
        ?.bookmarkViewState
        ?: BookmarkViewState(dto)

/**
 * The SKU id sits inside the bookmark DTO, so the match uses that nested id.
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
 * Yields only a Boolean; with no matching event it is the DTO's own isBookmarked.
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
fun findMagazineState(events: List<BookmarkEvent>, dto: MagazineListItemDTO) = events.findMagazineState(dto)

@JvmName("findMovieContentStateIn")
fun findMovieContentState(
    events: List<BookmarkEvent>,
    dto: MovieContentListItemDTO,
    dtoBookmarkViewState: BookmarkViewState? = null,
) = events.findMovieContentState(dto, dtoBookmarkViewState)

@JvmName("findPressStateIn")
fun findPressState(events: List<BookmarkEvent>, dto: PressDTO) = events.findPressState(dto)

@JvmName("findSkuStateIn")
fun findSkuState(events: List<BookmarkEvent>, dto: MallSkuDTO) = events.findSkuState(dto)

@JvmName("findYoutubeContentStateIn")
fun findYoutubeContentState(events: List<BookmarkEvent>, dto: YoutubeContentListItemDTO) =
    events.findYoutubeContentState(dto)

@JvmName("isItemBookmarkedIn")
fun isItemBookmarked(events: List<BookmarkEvent>, dto: MallItemDTO) = events.isItemBookmarked(dto)
