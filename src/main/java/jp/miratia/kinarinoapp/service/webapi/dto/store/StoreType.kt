/*
 * Store kinds, mapped to the same lowercase JSON strings under both Gson and Moshi.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.store

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

enum class StoreType {
    @SerializedName("regular")
    @Json(name = "regular")
    Regular,

    @SerializedName("popup")
    @Json(name = "popup")
    Popup
}
