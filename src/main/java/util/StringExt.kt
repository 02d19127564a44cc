package util

import java.text.Normalizer

/**
 * Full-width letters and digits become half-width, half-width kana full-width (NFKC), and
 * surrounding blanks are dropped, so titles from different sources read alike.
 */
fun String.normalizeText(): String = Normalizer.normalize(this, Normalizer.Form.NFKC).trim()
