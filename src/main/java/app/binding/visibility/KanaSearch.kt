package app.binding.visibility

import java.util.regex.Pattern

/**
 * Hiragana moves by 0x60 to the matching katakana, e.g. "あ" U+3042 to "ア" U+30A2; every other
 * character passes through unchanged.
 */
private fun toKatakana(s: String): String {
    return buildString(s.length) {
        s.forEach {
            var charCode = it.code
            val block = Character.UnicodeBlock.of(charCode.toChar())
            if (block != null && block == Character.UnicodeBlock.HIRAGANA) {
                charCode += 0x60
                append(charCode.toChar())
                return@forEach
            }
            append(charCode.toChar())
        }
    }
}

/**
 * True when text occurs anywhere in this string, ignoring case and the hiragana/katakana
 * difference; Pattern.quote makes text literal, and an empty text matches any string.
 */
fun String.matchesIgnoringKana(text: String): Boolean {
    val pattern = "^.*" + Pattern.quote(toKatakana(text)) + ".*$"
    val regex = Regex(pattern, setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
    return regex.matches(toKatakana(this))
}
