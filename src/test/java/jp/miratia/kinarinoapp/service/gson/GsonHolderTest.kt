/*
 * Decodes reading content JSON with GsonHolder.gson. An item_search_content wrapper yields
 * ItemSearchContent, whose inner DTO also carries the wrapper's analytics_parameters. An unknown
 * type yields the shared Undefined object.
 */
package jp.miratia.kinarinoapp.service.gson

import jp.miratia.kinarinoapp.service.webapi.dto.readings.ReadingsRichDTO.Object.Content
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class GsonHolderTest {

    private fun content(json: String) = GsonHolder.gson.fromJson(json, Content::class.java)

    @Test
    fun itemSearchContentKeepsTheWrappersAnalyticsParameters() {
        val dto = content(
            """{"type":"item_search_content","analytics_parameters":{"slot":"top"},
            "object":{"title":"t","image_url":null,"search_condition":{}}}"""
        ) as Content.ItemSearchContent

        assertEquals("t", dto.dto.title)
        // A null image_url comes out as an empty string rather than null.
        assertEquals("", dto.dto.imageUrl)
        assertEquals(mapOf("slot" to "top"), dto.dto.analyticsParameters)
    }

    @Test
    fun contentOfUnknownTypeIsUndefined() {
        assertSame(Content.Undefined, content("""{"type":"podcast","object":{"id":1}}"""))
    }
}
