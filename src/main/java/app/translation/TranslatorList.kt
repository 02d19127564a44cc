/*
 * Holds the Translator2 list passed in at construction.
 */
package app.translation

class TranslatorList(
    val translators: List<Translator2>
)
