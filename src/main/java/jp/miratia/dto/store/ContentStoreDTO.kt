/*
 * Serializable content-store payload holding store details plus optional catalyst tracking and SNS
 * data. Only imageUrl is renamed from its snake_case JSON key.
 */
package jp.miratia.dto.store

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.core.SnsDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class ContentStoreDTO(
    val store: Store,

    val catalyst: CatalystTrackActionDTO?,
    val sns: SnsDTO?,
    ) : Serializable {

    /**
     * Only id may be null; name, imageUrl and description must be present as strings.
     */
    data class Store(
        val id: Int?,
        val type: StoreType,
        val name: String,
        @Json(name = "image_url")
        val imageUrl: String,

        val description: String,
    ) : Serializable
}
