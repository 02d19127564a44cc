/*
 * Wraps the ad_trackings JSON list of tracking entries, which may be null.
 */
package jp.miratia.dto.core

import com.squareup.moshi.Json

data class AdTrackingsDTO(
    @Json(name = "ad_trackings") val adTrackings: List<AdTrackingObject>?
)
