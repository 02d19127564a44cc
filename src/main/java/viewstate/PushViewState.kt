package viewstate

import jp.miratia.dto.pushnotification.LocalPushDTO

/**
 * What a local push shows: a reading's title, body and image, or nothing when the server has no
 * reading to push.
 */
sealed class PushViewState {
    object None : PushViewState()

    data class Content(
        val title: String?,
        val text: String,
        val imageUrl: String,
    ) : PushViewState()

    companion object {
        /**
         * Null when the payload has no content at all.
         */
        fun fromDto(dto: LocalPushDTO): PushViewState? =
            when (val content = dto.content) {
                is LocalPushDTO.Content.Reading -> Content(content.title, content.body, content.imageUrl)
                LocalPushDTO.Content.None -> None
                null -> null
            }
    }
}
