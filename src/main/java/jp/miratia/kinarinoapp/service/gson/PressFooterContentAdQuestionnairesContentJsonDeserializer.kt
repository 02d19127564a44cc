/*
 * Deserializes one question of a press footer ad questionnaire into a Content subtype picked by
 * "type". "type" and "title" are read first, so every element needs them. For example, an unknown
 * type without "title" throws instead of becoming Undefined. The other fields are wrapped in
 * lambdas, so a branch only requires the keys it actually calls. Choice arrays are handed back to
 * the Gson context one element at a time as Choice. Failures are logged with the raw JSON and
 * rethrown.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import jp.miratia.kinarinoapp.service.webapi.dto.press.PressDetailDTO
import timber.log.Timber
import java.lang.reflect.Type

/**
 *  Pressの中のコンテンツを json から変換
 */
class PressFooterContentAdQuestionnairesContentJsonDeserializer :
    JsonDeserializer<PressDetailDTO.FooterContent.AdQuestionnaires.Content> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PressDetailDTO.FooterContent.AdQuestionnaires.Content {
        try {
            val jsonObject = json.asJsonObject
            val type = jsonObject["type"].asString
            val title = jsonObject["title"].asString
            // Because of the lambdas, "submit_button" and unknown types never need "required" or
            // "choices". "textarea" needs "required" but not "choices".
            val required = { jsonObject["required"].asBoolean }
            val choice = { jsonObject["choices"].asJsonArray }
            // get returns null for an absent key, and the safe call then gives null instead of
            // throwing, so both of these fields are optional.
            val choiceCount = { jsonObject.get("choice_count")?.asInt }
            val isChoiceCountMatch = { jsonObject.get("is_choice_count_match")?.asBoolean }

            return when (type) {
                "textarea" -> {
                    PressDetailDTO.FooterContent.AdQuestionnaires.Content.Text(
                        title = title,
                        required = required()
                    )
                }
                "select" -> {
                    PressDetailDTO.FooterContent.AdQuestionnaires.Content.Select(
                        title = title,
                        required = required(),
                        contents = choice().map {
                            // The choices keep the order of the JSON array, and each element goes
                            // through whatever Choice deserialization Gson has registered.
                            context.deserialize<PressDetailDTO.FooterContent.AdQuestionnaires.Choice>(
                                it,
                                PressDetailDTO.FooterContent.AdQuestionnaires.Choice::class.java
                            )
                        }
                    )
                }
                "radio" -> {
                    PressDetailDTO.FooterContent.AdQuestionnaires.Content.Radio(
                        title = title,
                        required = required(),
                        contents = choice().map {
                            context.deserialize<PressDetailDTO.FooterContent.AdQuestionnaires.Choice>(
                                it,
                                PressDetailDTO.FooterContent.AdQuestionnaires.Choice::class.java
                            )
                        }

                    )
                }
                "checkbox" -> {
                    // Only checkbox questions carry the count constraints, and they are null when
                    // the keys are absent.
                    PressDetailDTO.FooterContent.AdQuestionnaires.Content.CheckBox(
                        title = title,
                        required = required(),
                        contents = choice().map {
                            context.deserialize<PressDetailDTO.FooterContent.AdQuestionnaires.Choice>(
                                it,
                                PressDetailDTO.FooterContent.AdQuestionnaires.Choice::class.java
                            )
                        },
                        choiceCount = choiceCount(),
                        isChoiceCountMatch = isChoiceCountMatch()
                    )
                }
                "submit_button" -> {
                    // A submit button keeps only its title, so "required" and "choices" are never
                    // read for it.
                    PressDetailDTO.FooterContent.AdQuestionnaires.Content.SubmitButton(title)
                }
                else -> PressDetailDTO.FooterContent.AdQuestionnaires.Content.Undefined
            }
        } catch (e: Exception) {
            Timber.e("Deserialize failed: $e, json: $json")
            // Rethrowing keeps the failure visible to Gson's caller; the log only adds context.
            throw e
        }
    }
}
