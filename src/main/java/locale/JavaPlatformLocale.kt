/*
 * Adapts a java.util.Locale to PlatformLocale, reporting its BCP 47 language tag.
 */
package locale

import java.util.Locale

class JavaPlatformLocale(private val javaLocale: Locale) : PlatformLocale {
    override fun getLanguageTag(): String = javaLocale.toLanguageTag()

    fun getJavaLocale(): Locale = javaLocale
}
