/*
 * Converts Calendar values to and from a JSON object holding year, month, dayOfMonth, hourOfDay,
 * minute and second integers, with Calendar's zero-based month. Reading builds a new Calendar in
 * Asia/Tokyo from those fields, and writing reads the fields from the given Calendar. Both
 * directions log any failure and rethrow it. The companion factory hands Moshi an adapter only
 * when the requested type is exactly Calendar.
 */
package jp.miratia.repository.core.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import java.util.Calendar
import java.util.TimeZone
import app.logging.AppLog

/**
 * [java.util.Calendar] インスタンスを Moshi が (シリアライズ/デシリアライズ) できるようにする
 * JsonAdapter の実装。
 *
 * このアダプターは、年、月、日、時、分、秒 を JSON - オブジェクトとして扱います。
 */
class CalendarAdapter(private val moshi: Moshi) : JsonAdapter<Calendar>() {

    /**
     * JST タイムゾーンを示す「TimeZone」
     */
    private val timeZone: TimeZone = TimeZone.getTimeZone("Asia/Tokyo")

    /**
     * JsonReader から Calendar オブジェクトを読み出す
     * @see JsonAdapter.fromJson
     */
    override fun fromJson(reader: JsonReader): Calendar? {
        return try {
            // readJsonValue yields JSON numbers as Doubles, and this Int adapter converts each
            // back, rejecting values with a fractional part.
            val adapter = moshi.adapter(Int::class.java)
            // The whole object is read at once, so field order does not matter and extra keys are
            // ignored; a JSON null or a missing field makes this method throw.
            val dist = reader.readJsonValue() as Map<*, *>?
            // year
            val year = adapter.fromJsonValue(dist?.get("year")) ?: throw NullPointerException("year")
            // month
            val month = adapter.fromJsonValue(dist?.get("month")) ?: throw NullPointerException("month")
            // dayOfMonth
            val dayOfMonth = adapter.fromJsonValue(dist?.get("dayOfMonth")) ?: throw NullPointerException("dayOfMonth")
            // hourOfDay
            val hourOfDay = adapter.fromJsonValue(dist?.get("hourOfDay")) ?: throw NullPointerException("hourOfDay")
            // minute
            val minute = adapter.fromJsonValue(dist?.get("minute")) ?: throw NullPointerException("minute")
            // second
            val second = adapter.fromJsonValue(dist?.get("second")) ?: throw NullPointerException("second")
            // calendar
            val calendar = Calendar.getInstance(timeZone)
            // Month is zero-based, as writeCalendar emits it, so 0 means January; lenient Calendar
            // rolls out-of-range values over, e.g. month 12 becomes January of the following year.
            calendar.set(year, month, dayOfMonth, hourOfDay, minute, second)
            // Returns a new Calendar instance on every call. Values are set in Asia/Tokyo.
            calendar
        } catch (e: Exception) {
            // The exception is logged and rethrown unchanged, so the caller of fromJson still sees
            // the failure.
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

    /**
     * Calendar オブジェクトを JsonWriter に書き込む
     * @see JsonAdapter.toJson
     */
    override fun toJson(writer: JsonWriter, value: Calendar?) {
        // Writing is delegated so the same logic can be called directly with a JsonWriter.
        writeCalendar(writer, value)
    }

    /**
     * Calendar オブジェクトを JsonWriter に書き込む
     * @param writer JsonWriter
     * @param calendar Calendar オブジェクト
     */
    fun writeCalendar(writer: JsonWriter, calendar: Calendar?) {
        try {
            // A null Calendar is not written as JSON null; it throws, and the catch logs and
            // rethrows it.
            calendar ?: throw NullPointerException()
            // year
            val year = calendar.get(Calendar.YEAR)
            // month
            val month = calendar.get(Calendar.MONTH)
            // dayOfMonth
            val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
            // hourOfDay
            val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
            // minute
            val minute = calendar.get(Calendar.MINUTE)
            // second
            val second = calendar.get(Calendar.SECOND)
            // build
            writer.beginObject()
            // Fields are taken in the Calendar's own time zone, so they match what fromJson
            // rebuilds only when that zone is Asia/Tokyo.
            writer.name("year").value(year)
            writer.name("month").value(month)
            writer.name("dayOfMonth").value(dayOfMonth)
            writer.name("hourOfDay").value(hourOfDay)
            writer.name("minute").value(minute)
            writer.name("second").value(second)
            writer.endObject()
        } catch (e: Exception) {
            AppLog.error("toJson failed: $e")
            throw e
        }
    }

    companion object {

        /**
         * Calendar 型の JsonAdapter を返却する Factory
         */
        private val FACTORY = object : JsonAdapter.Factory {
            override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
                // The match is exact, so subclasses such as GregorianCalendar get null here and
                // Moshi tries later factories instead.
                if (type == Calendar::class.java) {
                    return CalendarAdapter(moshi)
                }
                return null
            }
        }

        /**
         * JsonAdapter; Factory
         * @return JsonAdapter.Factory
         */
        val factory: JsonAdapter.Factory
            get() = FACTORY
    }
}
