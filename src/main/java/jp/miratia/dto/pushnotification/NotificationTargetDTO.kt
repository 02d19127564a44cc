/*
 * Turns either a push data map or a LocalPushDTO into a serializable notification target, which is
 * either Normal or Magazine. Type codes are matched to Type singletons by getType, and
 * unrecognised codes become Undefined rather than failing. The map path rejects a missing type or
 * catalyst_id and fills every other field with a default. The LocalPushDTO path never has a
 * notificationId or url.
 */
package jp.miratia.dto.pushnotification

import java.io.Serializable

sealed class NotificationTargetDTO : Serializable {
    abstract val type: Type
    abstract val id: Int
    abstract val notificationId: Int
    abstract val url: String
    abstract val catalystId: String

    companion object {

        /**
         * Returns null only when type or catalyst_id is absent, so an unknown type string still
         * passes as Undefined. A missing or non-numeric id or notification_id becomes 0, and a
         * missing url becomes an empty string. Example: {type: magazine_detail, catalyst_id: c,
         * is_salon: "1"} yields a Magazine with isSalon true.
         */
        fun create(data: Map<String, String>): NotificationTargetDTO? {
            val type = data["type"]?.let { getType(it) } ?: return null
            val catalystId = data["catalyst_id"] ?: return null
            val id = data["id"]?.toIntOrNull() ?: 0
            val notificationId = data["notification_id"]?.toIntOrNull() ?: 0
            val url = data["url"] ?: ""
            return when (type) {
                Type.MagazineDetail -> {
                    val magazineUrl = data["magazine_url"] ?: ""
                    // is_salon arrives as a string, and only "1" counts as true, so "true" or "2"
                    // both give false.
                    val isSalon = data["is_salon"]?.toIntOrNull() ?: 0
                    Magazine(type, id, notificationId, url, catalystId, magazineUrl, isSalon == 1)
                }
                else -> {
                    Normal(type, id, notificationId, url, catalystId)
                }
            }
        }

        /**
         * Only Reading content yields a target, and None or null content returns null. A missing
         * type becomes Undefined. notificationId and url are fixed at 0 and empty because the
         * local payload carries neither.
         */
        fun create(contentDTO: LocalPushDTO): NotificationTargetDTO? {
            val type = contentDTO.type?.let { getType(it) } ?: Type.Undefined
            return when (val content = contentDTO.content) {
                is LocalPushDTO.Content.Reading -> {
                    val additionalData = content.additionalData
                    // The presence of magazine data, not the type field, decides which subclass is
                    // built.
                    when (additionalData) {
                        null -> {
                            Normal(type, content.id, 0, "", content.catalystId)
                        }
                        else -> {
                            Magazine(type,
                                content.id,
                                0,
                                "",
                                content.catalystId,
                                additionalData.magazineUrl,
                                additionalData.isSalon)
                        }
                    }
                }
                else -> null
            }
        }

        /**
         * Compares the raw code against each known singleton's code, and anything unmatched maps
         * to Undefined. A new Type object must also be added here, or incoming codes for it will
         * never be recognised.
         */
        private fun getType(code: String): Type {
            return when (code) {
                Type.NotificationsDetail.code -> Type.NotificationsDetail
                Type.CouponDetail.code -> Type.CouponDetail
                Type.WeatherForecast.code -> Type.WeatherForecast
                Type.WeatherForecastForTomorrow.code -> Type.WeatherForecastForTomorrow
                Type.PressDetail.code -> Type.PressDetail
                Type.MagazineDetail.code -> Type.MagazineDetail
                Type.MovieContentDetail.code -> Type.MovieContentDetail
                Type.TopicDetail.code -> Type.TopicDetail
                Type.ItemDetail.code -> Type.ItemDetail
                else -> Type.Undefined
            }
        }
    }

    /**
     * Each singleton carries the wire code that getType matches against, and Undefined stands for
     * any code not listed.
     */
    sealed class Type : Serializable {

        object NotificationsDetail : Type() {
            override val code: String = "notifications_detail"
        }

        object CouponDetail : Type() {
            override val code: String = "coupon_detail"
        }

        object PressDetail : Type() {
            override val code: String = "press_detail"
        }

        object MagazineDetail : Type() {
            override val code: String = "magazine_detail"
        }

        object WeatherForecast : Type() {
            override val code: String = "weather_forecast"
        }

        object WeatherForecastForTomorrow : Type() {
            override val code: String = "weather_forecast_for_tomorrow"
        }

        object MovieContentDetail : Type() {
            override val code: String = "movie_content_detail"
        }

        object TopicDetail : Type() {
            override val code: String = "topic_detail"
        }

        object ItemDetail : Type() {
            override val code: String = "item_detail"
        }

        object Undefined : Type() {
            override val code: String = ""
        }

        abstract val code: String
    }

    data class Normal(
        override val type: Type,
        override val id: Int,
        override val notificationId: Int,
        override val url: String,
        override val catalystId: String
    ) : NotificationTargetDTO()

    /**
     * Adds the magazine link and salon flag to the fields shared with Normal.
     */
    data class Magazine(
        override val type: Type,
        override val id: Int,
        override val notificationId: Int,
        override val url: String,
        override val catalystId: String,
        val magazineUrl: String,
        val isSalon: Boolean
    ) : NotificationTargetDTO()
}
