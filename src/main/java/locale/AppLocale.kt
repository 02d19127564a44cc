/*
 * Wraps a PlatformLocale and identifies it solely by its language tag: equality, hash code and
 * toString all use the tag, so wrappers around distinct platform objects with the same tag compare
 * equal.
 */
package locale

class AppLocale(val platformLocale: PlatformLocale) {
    constructor(languageTag: String) : this(getPlatformLocaleFactory().createLocale(languageTag))

    companion object

    val languageTag: String
        get() = platformLocale.getLanguageTag()

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        val appLocale = other as? AppLocale ?: return false
        if (this === other) return true
        return languageTag == appLocale.languageTag
    }

    override fun hashCode(): Int = languageTag.hashCode()

    override fun toString(): String = languageTag
}
