package jp.miratia.dto.store

import com.squareup.moshi.Json

/**
 * 現状常設店舗とポップアップストアのみ
 */
enum class StoreType {
    /**
     * 常設ストア
     */
    @Json(name = "regular")
    Regular,

    /**
     * ポップアップストア（一定期間のみの開催）
     */
    @Json(name = "popup")
    Popup,
}
