package util

import java.text.Normalizer

/**
 * The text in Unicode NFKC form, so full-width letters and digits read as their half-width forms
 * and half-width kana as full-width kana.
 */
fun String.normalizeText(): String = Normalizer.normalize(this, Normalizer.Form.NFKC)
