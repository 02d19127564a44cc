/*
 * Creates PlatformLocale objects by parsing a language tag with Locale.forLanguageTag and wrapping
 * the result in JavaPlatformLocale.
 */
package locale

import java.util.Locale
import platform.LocaleProvider
import platform.LocaleProviders

class LocaleFactory : PlatformLocaleFactory {
    private val localeProvider: LocaleProvider = LocaleProviders.current()

    override fun createLocale(languageTag: String): PlatformLocale {
        return JavaPlatformLocale(Locale.forLanguageTag(languageTag))
    }
}
