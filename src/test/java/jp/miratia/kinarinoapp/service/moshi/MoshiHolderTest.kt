/*
 * Decodes and encodes app DTOs with MoshiHolder.moshi, covering the adapters for typed unions and
 * their fallbacks. Readings, press detail parts and footers, questionnaire forms and movie
 * attachments each map a known type field to its subtype, and an unknown one to Undefined or null.
 * Missing required fields still fail decoding. The tests also check that key-value values keep
 * numbers as text, that each Calendar in a list is decoded on its own, and that null list items
 * survive both directions.
 */
package jp.miratia.kinarinoapp.service.moshi

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import java.util.Calendar
import jp.miratia.dto.core.KeyValueDTO
import jp.miratia.dto.moviecontent.MovieContentDetailDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.dto.pressdetail.PressDetailDTO
import jp.miratia.dto.pressdetail.PressDetailResourceIds
import jp.miratia.dto.readings.ReadingsDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class MoshiHolderTest {

    private val moshi = MoshiHolder.moshi

    private fun reading(json: String) = moshi.adapter(ReadingsDTO.ReadingDTO::class.java).fromJson(json)

    private fun footer(json: String) = moshi.adapter(PressDetailDTO.FooterContent::class.java).fromJson(json)

    /**
     * This is a complete youtube_content item; the failure test removes youtube_url from this text
     * to drop one required field.
     */
    private val youtube = """{"id":7,"title":"t","bookmarks_count":3,"is_bookmarked":true,"exist_my_pocket":null,
        "released_date":"2024-01-01","released_date_with_status":"new","image":{"url":"i","aspect_ratio":1.5},
        "label_title":"l","thumbnail_url":"th","youtube_url":"https://y/1","ranking":"1","catalyst":null}"""

    @Test
    fun readingTakesItsItemFromContentWhenThereIsNoObject() {
        // The item sits under "content" rather than "object", and the adapter must read it from
        // there.
        val dto = reading("""{"type":"youtube_content","content":$youtube}""") as ReadingsDTO.ReadingDTO.YoutubeContent

        assertEquals(7, dto.youtubeContent.id)
        assertEquals("https://y/1", dto.youtubeContent.youtubeUrl)
        assertEquals(1.5f, dto.youtubeContent.image.aspectRatio)
        assertTrue(dto.youtubeContent.isBookmarked)
    }

    @Test
    fun aKeyValueKeepsTheNumberItWasSent() {
        val adapter = moshi.adapter(KeyValueDTO::class.java)
        // Worked example: a JSON number 2.5 becomes the string "2.5", and 3.0 given as a decoded
        // map value becomes "3" with no fraction.
        assertEquals("2.5", adapter.fromJson("""{"key":"k","value":2.5}""")!!.value)
        assertEquals("3", adapter.fromJsonValue(mapOf("key" to "k", "value" to 3.0))!!.value)
    }

    @Test
    fun readingOfUnknownTypeIsUndefined() {
        assertSame(ReadingsDTO.ReadingDTO.Undefined, reading("""{"type":"podcast","object":{"id":1}}"""))
    }

    @Test(expected = JsonDataException::class)
    fun readingWithoutARequiredFieldFails() {
        reading("""{"type":"youtube_content","content":${youtube.replace("\"youtube_url\":\"https://y/1\",", "")}}""")
    }

    @Test
    fun pressDetailDecodesItsPartsByTypeAndDefaultsTheMissingCover() {
        // The press has no cover aspect ratio field, which must default to 1.0, and its parts are
        // one margin plus a part of the unknown type "hologram".
        val press = """{"advertiser_info":"","date":"d","user_avatar":null,"is_ad":false,"user_name":"u",
            "eye_catch_url":"e","title":"t","pickup_title":"p","web_url":"w","is_bookmarked":false,"bookmarks_count":2,
            "ranking":"","id":5,"introduction":"i","label_title":"l","total_character_count":10,
            "require_items_request":false,"type":"normal","additional_info":null,
            "parts_array":[{"type":"margin","size":8,"cumulative_character_count":0},{"type":"hologram"}]}"""
        val dto = moshi.adapter(PressDetailDTO::class.java).fromJson(
            """{"press":$press,"footer_contents":[{"type":"writer","title":"w"}],"catalyst":null}"""
        )!!

        assertEquals(PressDetailDTO.Press.Part.Margin(8, 0), dto.press.partsArray[0])
        assertSame(PressDetailDTO.Press.Part.Undefined, dto.press.partsArray[1])
        assertEquals(1.0f, dto.press.coverAspectRatio)
        assertEquals(listOf(PressDetailDTO.FooterContent.Writer("w")), dto.footerContents)
    }

    @Test
    fun questionnaireFooterDecodesItsFormsAndChecksTheAnswers() {
        // The checkbox offers one choice with choice_count 2 and holds one answer; MATCH is
        // swapped for true or false to form both cases.
        val checkbox = """{"type":"checkbox","title":"c","required":true,"choices":[{"title":"a","value":1}],
            "choice_count":2,"is_choice_count_match":MATCH,"answers":[1]}"""
        fun questionnaire(match: Boolean) = footer(
            """{"type":"ad_questionnaires","title":"Q","contents":[${checkbox.replace("MATCH", "$match")},
            {"type":"submit_button","title":"send"},{"type":"slider","title":"x"}]}"""
        ) as PressDetailDTO.FooterContent.AdQuestionnaires

        // is_choice_count_match false makes choice_count an upper bound: one answer of two passes.
        val upTo = questionnaire(false)
        assertTrue(upTo.contents[0] is PressDetailDTO.FooterContent.AdQuestionnaires.Content.CheckBox)
        // The submit button is the second form, and the slider, an unknown type, decodes to
        // Undefined at index 2.
        assertSame(PressDetailDTO.FooterContent.AdQuestionnaires.Content.Undefined, upTo.contents[2])
        assertTrue(upTo.isValidQuestionnaireAnswer())
        assertEquals(PressDetailResourceIds.drawable.filled_black_background, upTo.submitButtonBackgroundResourceId)
        // Only the checkbox's answers appear in answerParam, giving one list that holds the answer
        // 1.
        assertEquals(listOf<Any>(listOf(1)), upTo.answerParam)

        // Otherwise the count must match exactly.
        val exact = questionnaire(true)
        // With exact matching, one answer against a count of 2 fails, and the submit button turns
        // gray instead of black.
        assertFalse(exact.isValidQuestionnaireAnswer())
        assertEquals(PressDetailResourceIds.drawable.filled_gray_background, exact.submitButtonBackgroundResourceId)
    }

    @Test
    fun footerOfUnknownTypeIsUndefinedAndAKnownOneNeedsItsTitle() {
        // An unknown footer type decodes to Undefined even with a title, while a known one with no
        // title must throw JsonDataException. The throw inside the try turns a decode without
        // error into a failure.
        assertSame(PressDetailDTO.FooterContent.Undefined, footer("""{"type":"coming_soon","title":"x"}"""))
        try {
            footer("""{"type":"tags","contents":[]}""")
            throw AssertionError("a tags footer without title decoded")
        } catch (expected: JsonDataException) {
        }
    }

    @Test
    fun attachmentOfUnknownTypeIsNullButItsFieldsAreStillRequired() {
        val adapter = moshi.adapter(MovieContentDetailDTO.Process.Attachment::class.java)

        val movie = adapter.fromJson("""{"type":"movie","url":"m.mp4","aspect_ratio":2}""")
        assertEquals(MovieContentDetailDTO.Process.Attachment.Movie("m.mp4", 2f), movie)
        // "gif" is not a known attachment type, so the adapter returns null rather than failing,
        // but a gif lacking its url still throws NullPointerException.
        assertNull(adapter.fromJson("""{"type":"gif","url":"g","aspect_ratio":1}"""))
        try {
            adapter.fromJson("""{"type":"gif","aspect_ratio":1}""")
            throw AssertionError("an attachment without url decoded")
        } catch (expected: NullPointerException) {
        }
    }

    @Test
    fun eachDecodedCalendarKeepsItsOwnDate() {
        // Types.newParameterizedType builds the List<Calendar> type, so Moshi uses a list adapter
        // around its Calendar adapter.
        val adapter = moshi.adapter<List<Calendar>>(Types.newParameterizedType(List::class.java, Calendar::class.java))
        fun date(day: Int) = """{"year":2024,"month":0,"dayOfMonth":$day,"hourOfDay":9,"minute":0,"second":0}"""

        val dates = adapter.fromJson("[${date(1)},${date(2)}]")!!

        // Days 1 and 2 must come out as written; if decoding the second element changed the first,
        // both would read 2.
        assertEquals(listOf(1, 2), dates.map { it.get(Calendar.DAY_OF_MONTH) })
    }

    @Test
    fun aNullPressItemInAListStaysNullBothWays() {
        val adapter = moshi.adapter<List<PressListItemDTO?>>(Types.newParameterizedType(List::class.java, PressListItemDTO::class.java))

        // The element type is nullable, so [null] decodes to a list holding null and encodes back
        // to the same text.
        assertEquals(listOf(null), adapter.fromJson("[null]"))
        assertEquals("[null]", adapter.toJson(listOf(null)))
    }
}
