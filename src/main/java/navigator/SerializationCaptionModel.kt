package navigator

import jp.miratia.dto.press.PressDTO
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

/**
 * Where the serialization screen sends the user: one of the series' presses, or an error dialog
 * when a reload failed.
 */
sealed class SerializationCaptionModel {
    data class Press(val press: PressDTO, val bookmarkViewState: BookmarkViewState) : SerializationCaptionModel()

    data class ErrorDialog(val title: String) : SerializationCaptionModel()
}
