/*
 * Carries a more button's title, with an optional tracking action and destination title read from
 * destination_title.
 */
package jp.miratia.dto.core

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class OutfitsMoreButton(
    val title: String,
    val catalyst: CatalystTrackActionDTO?,
    @Json(name = "destination_title") val destinationTitle: String? // 遷移先
) : Serializable
