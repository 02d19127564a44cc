package jp.miratia.component.core.util

import org.junit.Assert.assertEquals
import org.junit.Test

class KanaConverterTest {

    @Test
    fun hiraganaBecomesKatakanaAndTheRestPassesThrough() {
        assertEquals("キナリノ ABC 漢字ー", KanaConverter.toKatakana("きなりの ABC 漢字ー"))
    }
}
