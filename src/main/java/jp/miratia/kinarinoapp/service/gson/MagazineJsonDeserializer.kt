/*
 * Picks the MagazineDTO subtype from the top-level "type" key, then lets Gson decode the whole
 * object as that subtype, type key included.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import jp.miratia.kinarinoapp.service.webapi.dto.magazine.MagazineDTO

import timber.log.Timber

class MagazineJsonDeserializer : JsonDeserializer<MagazineDTO> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MagazineDTO {

        try {
            // A missing type key gives null and so Undefined, but a JSON null type throws. The
            // subtype calls do not re-enter here because GsonHolder registers only MagazineDTO
            // itself.
            return when (json.asJsonObject.get("type")?.asString) {
                "magazine" -> {
                    context.deserialize<MagazineDTO.Magazine>(json, MagazineDTO.Magazine::class.java)
                }
                "salon" -> {
                    context.deserialize<MagazineDTO.Salon>(json, MagazineDTO.Salon::class.java)
                }
                else -> {
                    MagazineDTO.Undefined
                }
            }
        } catch (e: Exception) {
            Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
