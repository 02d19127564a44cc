/*
 * Checks that toKatakana turns hiragana into katakana and keeps all other characters. The
 * combining sound marks U+3099 and U+309A stay unchanged after their converted base kana.
 */
package jp.miratia.component.core.util

import org.junit.Assert.assertEquals
import org.junit.Test

class KanaConverterTest {

    @Test
    fun hiraganaBecomesKatakanaAndTheRestPassesThrough() {
        assertEquals("サクラノ ABC 漢字ー", KanaConverter.toKatakana("さくらの ABC 漢字ー"))
    }

    @Test
    fun soundMarksOfDecomposedKanaStayAsTheyAre() {
        assertEquals("カ\u3099ハ\u309A゛", KanaConverter.toKatakana("か\u3099は\u309A゛"))
    }
}
