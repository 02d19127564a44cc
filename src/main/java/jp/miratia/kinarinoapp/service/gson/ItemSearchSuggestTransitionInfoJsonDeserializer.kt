/*
 * Decodes one item-search suggestion. It reads title, sub_title and result_type by hand, and
 * result_type chooses both the ResultType value and the TransitionInfo subclass that Gson decodes
 * from transition_info. The two fields therefore always match, and a result type the code does not
 * know yields Undefined for both instead of an error. Failures are logged with the JSON and
 * rethrown.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import jp.miratia.kinarinoapp.service.webapi.dto.itemsearch.ItemSearchSuggestItemDTO

import timber.log.Timber

class ItemSearchSuggestTransitionInfoJsonDeserializer : JsonDeserializer<ItemSearchSuggestItemDTO> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ItemSearchSuggestItemDTO {

        try {
            val jsonObject = json.asJsonObject

            val resultTypeJson = jsonObject.get("result_type")
            // A missing result_type key or a JSON null throws here, so every suggestion needs the
            // key even if its value is unrecognised.
            val resultTypeStr = resultTypeJson.asString

            // title and sub_title are required for every result type, including unknown ones, and
            // are read before the type is examined.
            val titleStr = jsonObject.get("title").asString
            val subTitleStr = jsonObject.get("sub_title").asString
            // The element is only fetched here. Each known branch decodes it into its own
            // subclass, and the Undefined branch never reads it.
            val transitionInfoJsonObj = jsonObject.get("transition_info")

            // Example: {"result_type":"brand","title":"A","sub_title":"B","transition_info":{...}}
            // takes the brand branch. It yields ResultType.Brand with a TransitionInfo.Brand
            // decoded reflectively from the inner object, using snake_case keys.
            val itemSearchSuggest = when (resultTypeStr) {
                "free_word" -> {
                    ItemSearchSuggestItemDTO(
                        title = titleStr,
                        subTitle = subTitleStr,
                        resultType = ItemSearchSuggestItemDTO.ResultType.FreeWord,
                        transitionInfo = context.deserialize(
                            transitionInfoJsonObj,
                            ItemSearchSuggestItemDTO.TransitionInfo.FreeWord::class.java
                        )
                    )
                }
                "category" -> {
                    ItemSearchSuggestItemDTO(
                        title = titleStr,
                        subTitle = subTitleStr,
                        resultType = ItemSearchSuggestItemDTO.ResultType.Category,
                        transitionInfo = context.deserialize(
                            transitionInfoJsonObj,
                            ItemSearchSuggestItemDTO.TransitionInfo.Category::class.java
                        )
                    )
                }
                "brand" -> {
                    ItemSearchSuggestItemDTO(
                        title = titleStr,
                        subTitle = subTitleStr,
                        resultType = ItemSearchSuggestItemDTO.ResultType.Brand,
                        transitionInfo = context.deserialize(
                            transitionInfoJsonObj,
                            ItemSearchSuggestItemDTO.TransitionInfo.Brand::class.java
                        )
                    )
                }
                "store" -> {
                    ItemSearchSuggestItemDTO(
                        title = titleStr,
                        subTitle = subTitleStr,
                        resultType = ItemSearchSuggestItemDTO.ResultType.Store,
                        transitionInfo = context.deserialize(
                            transitionInfoJsonObj,
                            ItemSearchSuggestItemDTO.TransitionInfo.Store::class.java
                        )
                    )
                }
                else -> {
                    // Unrecognised values, including different letter case, are kept as Undefined
                    // entries rather than throwing.
                    ItemSearchSuggestItemDTO(
                        title = titleStr,
                        subTitle = subTitleStr,
                        resultType = ItemSearchSuggestItemDTO.ResultType.Undefined,
                        transitionInfo = ItemSearchSuggestItemDTO.TransitionInfo.Undefined
                    )
                }
            }

            return itemSearchSuggest
        } catch (e: Exception) {
            Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
