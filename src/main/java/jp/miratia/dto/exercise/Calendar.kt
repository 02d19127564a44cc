/*
 * Carries one calendar day's data, mapped by Moshi from snake_case JSON keys through the @Json
 * names, and turns the month, day and holiday into display strings.
 */
package jp.miratia.dto.exercise

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.core.ImageDTO

/**
 * 季節・暦・祝日情報を保持するDTOクラス
 */
data class Calendar(val month: Int,
               val day: Int,
               @Json(name = "day_of_week")    val dayOfWeek: String,
               @Json(name = "calendar_color_theme")val calendarColorTheme: String,
               @Json(name = "solar_term")     val solarTerm: String,
               @Json(name = "japanese_month") val japaneseMonth: String,
               @Json(name = "moon_age_image") val moonAgeImage: ImageDTO,
               @Json(name = "short_english_month") val shortEnglishMonth: String,
               val holiday: String? // 祝日は無いときはnull
) : Serializable {

    // 日(day)の文字列
    fun getDayString() : String {
        // The number is converted as is, with no zero padding, so day 5 gives "5".
        return "${day}"
    }

    // 祝日の文字列。無ければ空文字
    fun getHolidayString() : String {
        // A null holiday, meaning no holiday, becomes an empty string, so callers always get a
        // non-null String.
        return holiday ?: ""
    }

    // 月(month)の文字列
    fun getMonthString() : String {
        // Month 3 gives "3", like the day string, with no padding.
        return "$month"
    }

}
