package jp.miratia.dto.user

import com.squareup.moshi.Json

import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO

/**
 * The e-mail change page: the current address and the texts shown around the form.
 */
data class UserEmailDTO(
    @Json(name = "current_address") val currentAddress: String,
    val caution: String,
    @Json(name = "button_title") val buttonTitle: String,
    val message: String,
    val catalyst: CatalystTrackStateDTO?
)
