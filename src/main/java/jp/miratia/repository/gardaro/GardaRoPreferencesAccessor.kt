package jp.miratia.repository.gardaro

import jp.miratia.repository.core.SecurePreferences

/**
 * Keeps the title of the outfit taste last chosen, in the per-device user preferences.
 */
object GardaRoPreferencesAccessor {
    private const val keyGardaRo = "keyGardaRo"

    private val sharedPreferences by lazy {
        SecurePreferences.userPreferences
    }

    /**
     * Returns an empty string when no taste has been saved.
     */
    fun getCachedGardaRo(): String = sharedPreferences.getString(keyGardaRo, "") ?: ""

    /**
     * A null title removes the saved one.
     */
    fun saveGardaRo(gardaRo: String?) {
        sharedPreferences.edit().putString(keyGardaRo, gardaRo).apply()
    }
}
