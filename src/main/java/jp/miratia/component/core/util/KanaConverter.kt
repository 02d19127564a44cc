/*
 * Converts hiragana to katakana by adding 0x60 to each code unit in the Hiragana block; for
 * example, あ U+3042 becomes ア U+30A2.
 */
package jp.miratia.component.core.util

object KanaConverter {
    fun toKatakana(value: String): String {
        val sb = StringBuilder(value.length)
        for (i in value.indices) {
            val type = value[i].code.plus(0)
            val unicodeBlock = Character.UnicodeBlock.of(type.toChar())
            // Voicing marks 0x3099 to 0x309C and all non-hiragana characters are copied unchanged.
            if (unicodeBlock == Character.UnicodeBlock.HIRAGANA && type !in 0x3099..0x309C) {
                sb.append((type + 0x60).toChar())
            } else {
                sb.append(type.toChar())
            }
        }
        return sb.toString()
    }
}
