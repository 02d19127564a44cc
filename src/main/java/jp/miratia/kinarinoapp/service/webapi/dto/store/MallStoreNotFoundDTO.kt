/*
 * Holds store-not-found message data read from snake_case JSON keys: store name, title, and body
 * as Normal decoratable text segments.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.store

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.core.DecoratableTextDTO

data class MallStoreNotFoundDTO(
    @Json(name = "store_name")
    val storeName: String,
    @Json(name = "message_title")
    val messageTitle: String,
    @Json(name = "message_text")
    val messageText: List<DecoratableTextDTO.Normal>,
) : Serializable
