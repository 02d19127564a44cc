/*
 * Maps the reading page menu type string from the API onto a ReadingPageMenuDTO.Type value for
 * Gson.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jp.miratia.dto.readings.ReadingPageMenuDTO

class ReadingPageMenuTypeDeserializer : JsonDeserializer<ReadingPageMenuDTO.Type> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ReadingPageMenuDTO.Type {
        return try {
            // Matching is exact and case-sensitive, so "Recent" or any unknown key lands in
            // Undefined. Only an element that asString cannot read as a string throws, and that
            // error is logged with the JSON and rethrown.
            when (json.asString) {
                "interviews" -> ReadingPageMenuDTO.Type.Interviews
                "recent" -> ReadingPageMenuDTO.Type.Recent
                "rich" -> ReadingPageMenuDTO.Type.Rich
                "ranking" -> ReadingPageMenuDTO.Type.Ranking
                "rich_premium_tie_ups" -> ReadingPageMenuDTO.Type.RichPremiumTieUps
                "magazines" -> ReadingPageMenuDTO.Type.Magazines
                "movie_contents" -> ReadingPageMenuDTO.Type.MovieContents
                else -> ReadingPageMenuDTO.Type.Undefined
            }
        } catch (e: Exception) {
            timber.log.Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
