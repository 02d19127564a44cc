package notification

import jp.miratia.dto.pushnotification.NotificationTargetDTO

/**
 * What a push message shows: a plain text notification, or the detailed layout that weather
 * messages use (subject, two short texts, three images).
 */
sealed class NotificationViewState {
    abstract val title: String?
    abstract val imageUrl: String

    data class Simple(
        override val title: String?,
        val text: String,
        override val imageUrl: String
    ) : NotificationViewState()

    data class Detailed(
        override val title: String?,
        val subject: String,
        val subtitle: String,
        val description: String,
        val footer: String,
        override val imageUrl: String,
        val secondImageUrl: String,
        val thirdImageUrl: String,
        val texts: List<String>
    ) : NotificationViewState()

    companion object {

        /**
         * Weather messages use the detailed layout; every other type shows title and text. A
         * message without text (or, for weather, without a subject) gives null and is not shown.
         */
        fun parse(data: Map<String, String>, dto: NotificationTargetDTO): NotificationViewState? {
            val title = data["title"]
            val imageUrl = data["image_url"] ?: ""
            return when (dto.type) {
                NotificationTargetDTO.Type.WeatherForecast,
                NotificationTargetDTO.Type.WeatherForecastForTomorrow -> {
                    val subject = data["subject"] ?: return null
                    Detailed(
                        title,
                        subject,
                        data["subtitle"] ?: "",
                        data["description"] ?: "",
                        data["footer"] ?: "",
                        imageUrl,
                        data["second_image_url"] ?: "",
                        data["third_image_url"] ?: "",
                        // texts arrive as one value, each text on its own line.
                        data["texts"]?.lines()?.filter { it.isNotBlank() } ?: emptyList()
                    )
                }
                else -> {
                    val text = data["text"] ?: return null
                    Simple(title, text, imageUrl)
                }
            }
        }
    }
}
