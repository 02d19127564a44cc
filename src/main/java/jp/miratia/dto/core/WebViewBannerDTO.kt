/*
 * Banner data read from JSON: image URL and size ratio, target URL, an action name and an optional
 * CatalystTrackActionDTO.
 */
package jp.miratia.dto.core

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class WebViewBannerDTO(
    @Json(name = "image_url")
    val imageUrl: String,
    @Json(name = "image_size_ratio")
    val imageSizeRatio: Float,
    @Json(name = "catalyst_action_name")
    val catalystActionName: String,
    val url: String,
    val catalyst: CatalystTrackActionDTO?,
    @Json(name = "is_external_browser")
    val isExternalBrowser: Boolean = false,
) : Serializable
