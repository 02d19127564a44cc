/*
 * Holds a store name, a message title and a list of normal decoratable text parts, read from
 * snake_case JSON keys.
 */
package jp.miratia.dto.storedetail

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
