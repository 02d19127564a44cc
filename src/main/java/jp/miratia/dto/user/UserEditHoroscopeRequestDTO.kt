package jp.miratia.dto.user

import com.squareup.moshi.Json

import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO

/**
 * Sent to change the horoscope setting and read back to fill the form. birthMonth is 1 to 12.
 * catalyst comes only with the reply, so a request leaves it null.
 */
data class UserEditHoroscopeRequestDTO(
    @Json(name = "is_visible") val isVisible: Boolean,
    @Json(name = "birth_year") val birthYear: Int,
    @Json(name = "birth_month") val birthMonth: Int,
    @Json(name = "birth_day") val birthDay: Int,
    val catalyst: CatalystTrackStateDTO?
)
