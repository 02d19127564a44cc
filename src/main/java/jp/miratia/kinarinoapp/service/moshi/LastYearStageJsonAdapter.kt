/*
 * Decodes the LastYearStage variants by checking the "state" field, then running the adapter of
 * the matching concrete class over the same JSON object. Unknown states yield null rather than an
 * error, and failures are logged and rethrown.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.mileage.MileageWrapperDTO
import java.lang.reflect.Type

class LastYearStageJsonAdapter(
    private val moshi: Moshi
) : JsonAdapter<MileageWrapperDTO.MileageDTO.LastYearStage>() {

    companion object {
        val factory: Factory = object : Factory {
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
                return if (type == MileageWrapperDTO.MileageDTO.LastYearStage::class.java) {
                    LastYearStageJsonAdapter(moshi)
                } else {
                    null
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: MileageWrapperDTO.MileageDTO.LastYearStage?) = writer.writeLastYearStage(value)

    override fun fromJson(reader: JsonReader): MileageWrapperDTO.MileageDTO.LastYearStage? {
        try {
            // A peeked copy lets the concrete adapter re-read the whole object after "state" is inspected.
            val copy = reader.peekJson()
            // readJsonValue consumes the object from the main reader so the stream moves on, while
            // copy still sits at its start. A non-object value makes the safe cast give null.
            val m = reader.readJsonValue() as? Map<*, *>

            // Example: {"state":"counting", ...} runs the Counting adapter over the full object,
            // including the state field. A missing, unknown or non-string state returns null.
            val originalObj = when (m?.get("state")) {
                "normal" -> moshi.adapter(MileageWrapperDTO.MileageDTO.LastYearStage.Normal::class.java).fromJson(copy)
                "counting" -> moshi.adapter(MileageWrapperDTO.MileageDTO.LastYearStage.Counting::class.java).fromJson(copy)
                else -> null
            }
            return originalObj
        } catch (e: Exception) {
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

    // Serialization is not supported; nothing is written.
    fun JsonWriter.writeLastYearStage(stage: MileageWrapperDTO.MileageDTO.LastYearStage?) {
    }
}
