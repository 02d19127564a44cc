/*
 * Models magazine view state as two sealed variants, each deriving its title, share text, loaded
 * flag and analytics label from an optional DTO. The index variant never carries bookmark state
 * and reports an empty analytics label, while the contents variant chooses one of two labels by
 * isSalon. Null DTOs fall back to empty title and share text.
 */
package jp.miratia.kinarinoapp.viewstate.magazine

import java.io.Serializable

import jp.miratia.dto.magazine.MagazineIndexDTO
import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

sealed class MagazineViewState(
    val title: String,
    val shareText: String,
    val isLoaded: Boolean,
    open val bookmarkViewState: BookmarkViewState?,
    val pvAnalyticsInputState: String?
) : Serializable {
    /**
     * Counts as loaded exactly when the index DTO is non-null.
     */
    data class MagazineIndexViewState(
        val magazineIndexDTO: MagazineIndexDTO? = null,
    ) : MagazineViewState(
        title = magazineIndexDTO?.title ?: "",
        shareText = magazineIndexDTO?.shareText ?: "",
        isLoaded = magazineIndexDTO != null,
        bookmarkViewState = null,
        pvAnalyticsInputState = ""
    )


    /**
     * Loaded only once both the list item and its bookmark state are present.
     */
    data class ContentsViewState(
        val isSalon: Boolean,
        val listItemDTO: MagazineListItemDTO? = null,
        override val bookmarkViewState: BookmarkViewState? = null
    ) : MagazineViewState(
        title = listItemDTO?.title ?: "",
        shareText = listItemDTO?.shareText ?: "",
        isLoaded = listItemDTO != null && bookmarkViewState != null,
        bookmarkViewState = bookmarkViewState,
        pvAnalyticsInputState = if (isSalon) {
            "サロンマガジン_記事"
        } else {
            "キナリノマガジン_記事"
        }
    )
}
