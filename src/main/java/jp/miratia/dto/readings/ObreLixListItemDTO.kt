/*
 * A Serializable list item that holds only an identifier read from the JSON key random_id.
 */
package jp.miratia.dto.readings

import com.squareup.moshi.Json

import java.io.Serializable

class ObreLixListItemDTO(
    @Json(name = "random_id") val randomId: String
) : Serializable
