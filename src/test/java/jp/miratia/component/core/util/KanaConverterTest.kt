package jp.miratia.component.core.util

import org.junit.Assert.assertEquals
import org.junit.Test

class KanaConverterTest {

    @Test
    fun hiraganaBecomesKatakanaAndTheRestPassesThrough() {
        assertEquals("サクラノ ABC 漢字ー", KanaConverter.toKatakana("さくらの ABC 漢字ー"))
    }
}
