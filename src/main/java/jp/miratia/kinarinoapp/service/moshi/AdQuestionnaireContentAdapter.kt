/*
 * Decodes one questionnaire content object by reading it as a generic map and choosing a concrete
 * Content subtype from its "type" string. The companion factory hands Moshi this adapter only for
 * the Content base class, so the nested moshi.adapter calls for Select, Radio and the other
 * subtypes resolve to their own adapters instead of looping back here. Any "type" value not listed
 * in the when, including a missing one, gives Content.Undefined.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import jp.miratia.dto.pressdetail.PressDetailDTO

class AdQuestionnaireContentAdapter(private val moshi: Moshi) :
    JsonAdapter<PressDetailDTO.FooterContent.AdQuestionnaires.Content>() {
    override fun fromJson(reader: JsonReader): PressDetailDTO.FooterContent.AdQuestionnaires.Content? {
        try {
            // A JSON null leaves map null, so the when sees a null type and returns Undefined. A
            // top-level array or string fails this cast with ClassCastException, which the catch
            // logs and rethrows.
            val map = reader.readJsonValue() as Map<String, Any?>?
            return when (map?.get("type") as String?) {
                "select" -> moshi.adapter(PressDetailDTO.FooterContent.AdQuestionnaires.Content.Select::class.java).fromJsonValue(map)
                "radio" -> moshi.adapter(PressDetailDTO.FooterContent.AdQuestionnaires.Content.Radio::class.java).fromJsonValue(map)
                "checkbox" -> moshi.adapter(PressDetailDTO.FooterContent.AdQuestionnaires.Content.CheckBox::class.java).fromJsonValue(map)
                "textarea" ->moshi.adapter(PressDetailDTO.FooterContent.AdQuestionnaires.Content.Text::class.java).fromJsonValue(map)
                "submit_button" ->moshi.adapter(PressDetailDTO.FooterContent.AdQuestionnaires.Content.SubmitButton::class.java).fromJsonValue(map)
                else -> PressDetailDTO.FooterContent.AdQuestionnaires.Content.Undefined
            }
        } catch (e: Exception) {
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

    override fun toJson(writer: JsonWriter, value: PressDetailDTO.FooterContent.AdQuestionnaires.Content?) {
        writeContent(writer, value)
    }

    fun writeContent(writer: JsonWriter, dto: PressDetailDTO.FooterContent.AdQuestionnaires.Content?) {
        AppLog.warn("toJson method not supported")
    }

    companion object {
        val factory: JsonAdapter.Factory = object : JsonAdapter.Factory {
            override fun create(
                type: Type,
                annotations: MutableSet<out Annotation>,
                moshi: Moshi
            ): JsonAdapter<*>? {
                // Matching is by exact class, and annotations are ignored. Returning null for
                // every other type lets Moshi ask its next factory, which is how the subtype
                // adapters used above get built.
                if (type == PressDetailDTO.FooterContent.AdQuestionnaires.Content::class.java) {
                    return AdQuestionnaireContentAdapter(moshi)
                }
                return null
            }
        }
    }
}
