package jp.miratia.dto.core.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class ForceToStringJsonAdapter {
    // Numbers, strings and booleans are read as text; any other value is skipped and read as "".
    // A number keeps its fraction and size; 3 read from a parsed map as 3.0 still gives "3".
    @FromJson
    @ForceToString
    fun fromJson(reader: JsonReader): String {
        return when (reader.peek()) {
            JsonReader.Token.STRING -> reader.nextString()
            JsonReader.Token.NUMBER -> reader.nextString().toBigDecimal().stripTrailingZeros().toPlainString()
            JsonReader.Token.BOOLEAN -> if (reader.nextBoolean()) "true" else "false"

            else -> {
                reader.skipValue()
                ""
            }
        }
    }

    /**
     * Writes the value back as a JSON string, so a number that was read comes out quoted.
     */
    @ToJson
    fun toJson(@ForceToString str: String): String = str
}
