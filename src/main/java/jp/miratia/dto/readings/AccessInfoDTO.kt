/*
 * Holds the data read from the app's access response, mapped from snake_case JSON keys to Kotlin
 * properties through Moshi's @Json names. Nested types carry the version update notice, the review
 * modal image and the order of the search tabs. Nullable properties let the server leave those
 * values out or send null.
 */
package jp.miratia.dto.readings

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.core.ReadingPageMenuDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO

data class AccessInfoDTO(
    val datetime: Int,
    @Json(name = "is_logged_in") val isLoggedIn: Boolean,
    /**
     * アクセス時にトークンが期限切れでログアウトされたか
     */
    @Json(name = "is_token_expired_logout") val isTokenExpiredLogout: Boolean,
    @Json(name = "access_token") val accessToken: String?,
    @Json(name = "refresh_token") val refreshToken: String?,
    @Json(name = "user_id") val userId: Int?,
    @Json(name = "user_rank") val userRank: String?,
    @Json(name = "install_id") val installId: Int?,
    @Json(name = "maintenance_message") val maintenanceMessage: String,
    @Json(name = "require_update_message") val requireUpdateMessage: String,
    @Json(name = "version_update_notification") val versionUpdateNotification: VersionUpdateNotificationDTO?,
    @Json(name = "reading_page_menus") val readingPageMenus: List<ReadingPageMenuDTO>,
    @Json(name = "has_created_pocket") val hasCreatedPocket: Boolean,
    @Json(name = "press_pickup_update_times") val pressPickupUpdateTimes: List<String>,
    @Json(name = "no_present_review_modal_days") val noPresentReviewModalDays: Int?,
    @Json(name = "review_modal_image") val reviewModalImage: ReviewModalImageDTO?,
    // 天候判定に使う住所
    @Json(name = "weather_forecast_address") val weatherForecastAddress: String,
    // ab test用パラメータ
    @Json(name = "ab_test_parameters") val abTestParameters: Map<String, Any>,
    val search: SearchInfo,
    @Json(name = "push_notification_campaign_launch_counts") val pushNotificationCampaignLaunchContents: List<Int>
) {

    /**
     * Implements Serializable, so its three required strings can be written with Java
     * serialization.
     */
    data class VersionUpdateNotificationDTO(
        val title: String,
        val message: String,
        val version: String
    ) : Serializable

    /**
     * Unlike the other nested types, this one does not implement Serializable.
     */
    data class ReviewModalImageDTO(
        @Json(name = "image_url") val imageUrl: String,
        @Json(name = "aspect_ratio") val aspectRatio: Float
    )

    /**
     * Java serialization of SearchInfo also writes every Tab in tabSort, so each tab's catalyst
     * object must be serializable at runtime too.
     */
    data class SearchInfo(
        @Json(name = "tab_sort") val tabSort: List<Tab>,
    ) : Serializable {

        data class Tab(
            @Json(name = "tab_type") val tabType: TabType,
            @Json(name = "tab_name") val tabName: String,
            val catalyst: CatalystTrackStateDTO
        ) : Serializable {
            enum class TabType {
                @Json(name = "content")
                Content,

                @Json(name = "mall")
                Mall
            }
        }
    }
}
