/*
 * Describes image info as a themed tag, plain text, or the Undefined singleton, and every subtype
 * inherits Serializable.
 */
package jp.miratia.dto.item

import com.squareup.moshi.Json
import java.io.Serializable

sealed class MallImageInfoDTO: Serializable {
    data class Tag(val value: String, val theme: Theme) : MallImageInfoDTO()
    data class Text(val value: String) : MallImageInfoDTO()
    object Undefined: MallImageInfoDTO()

    enum class Theme {
        /**
         * Moshi reads the lowercase JSON strings into these constants.
         */
        @Json(name = "unavailable")
        Unavailable,

        @Json(name = "few")
        Few,

        @Json(name = "normal")
        Normal
    }
}
