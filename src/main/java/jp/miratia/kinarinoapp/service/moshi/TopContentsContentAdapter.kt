/*
 * Decodes one entry of the top contents list. Its type picks YouTube, magazine or press, and the
 * value under content is decoded into the matching elements DTO, which is then wrapped in the
 * Content subclass. Any other or missing type returns Undefined. There is no catch here, so
 * failures reach the caller without a log entry, and writing only logs a warning.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.magazine.MagazineElementsDTO
import jp.miratia.dto.press.PressElementsDTO
import jp.miratia.dto.today.TodayDTO
import jp.miratia.dto.youtubecontent.YoutubeContentElementsDTO
import java.lang.reflect.Type

/**
 * TodayDTO.Object.TopContentsDTO.Contentの型置き換え
 */
internal class TopContentsContentAdapter(private val moshi: Moshi): JsonAdapter<TodayDTO.Object.TopContentsDTO.Content>() {
    companion object {
        val factory = object : Factory {
            override fun create(
                type: Type,
                annotations: MutableSet<out Annotation>,
                moshi: Moshi
            ): JsonAdapter<TodayDTO.Object.TopContentsDTO.Content>? {
                return if (type != TodayDTO.Object.TopContentsDTO.Content::class.java) null
                else TopContentsContentAdapter(moshi)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: TodayDTO.Object.TopContentsDTO.Content?) {
        this.writeContent(writer, value)
    }

    override fun fromJson(reader: JsonReader): TodayDTO.Object.TopContentsDTO.Content? {
        // A JSON value that is not an object makes this cast throw ClassCastException, which is
        // not caught here.
        val data        = reader.readJsonValue() as Map<*, *>?
        val topContent  = data?.get("content")
        // The when is used as a statement. Each matching branch returns, and any other type, null
        // included, falls through to Undefined at the end.
        when (data?.get("type") as String?) {
            "youtube_content" -> {
                // Exceptions下でエラーを伝播
                val youtube = moshi.adapter(YoutubeContentElementsDTO::class.java)
                    .fromJsonValue(topContent) ?: throw NullPointerException("youtube")
                // This line is reached only when content decoded to a non-null value. A missing
                // content key makes fromJsonValue return null and raises the NullPointerException
                // named youtube.
                return TodayDTO.Object.TopContentsDTO.Content.Youtube(youtube)
            }
            "magazine" -> {
                // Exceptions下でエラーを伝播
                val magazines = moshi.adapter(MagazineElementsDTO::class.java)
                    .fromJsonValue(topContent) ?: throw NullPointerException("magazine")
                return TodayDTO.Object.TopContentsDTO.Content.Magazine(magazines)
            }
            "press" -> {
                // Exceptions下でエラーを伝播
                val press = moshi.adapter(PressElementsDTO::class.java)
                    .fromJsonValue(topContent) ?: throw NullPointerException("press")
                return TodayDTO.Object.TopContentsDTO.Content.Press(press)
            }
        }
        return TodayDTO.Object.TopContentsDTO.Content.Undefined
    }

    fun writeContent(writer: JsonWriter, content: TodayDTO.Object.TopContentsDTO.Content?) {
        AppLog.warning("toJson method not supported")
    }
}
