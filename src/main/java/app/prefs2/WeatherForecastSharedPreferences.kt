/*
 * Persists weather-forecast UI state in the "WeatherForecast" preferences file: an AES-encrypted
 * address, which modals have been displayed, whether the push request was shown and whether the
 * promotion is hidden. Displayed modals are kept as a map from modal type to a time number. A
 * separate boolean flag is mapped to a "normal" entry when no map is stored. Flags are written
 * with apply, while deletion uses commit wrapped in an Observable.
 */
package app.prefs2

import io.reactivex.rxjava3.core.Observable
import android.content.Context
import common.DateUtil
import common.SharedPrefsUtil
import jp.miratia.kinarinoapp.service.sharedpreferences.PreferenceKeys
import app.support.AesRsaCipher
import java.io.IOException
import java.util.Date

class WeatherForecastSharedPreferences(context: Context) {
  private val preferences = context.getSharedPreferences("WeatherForecast", Context.MODE_PRIVATE)
  private val shouldDisplayedModalKey = PreferenceKeys.ShouldDisplayedModal.key
  private val hasShownPushRequestKey = PreferenceKeys.HasShownPushRequest.key
  private val addressKey = PreferenceKeys.Address.key
  private val addressCipher = AesRsaCipher()

  /**
   * A missing stored value gives an empty string without calling the cipher.
   */
  val address: String
    get() = preferences.getString(addressKey, null)
      ?.let { addressCipher.decryptAes(it) } ?: ""

  fun deleteAddress(): Observable<Unit> = Observable.create { emitter ->
    if (preferences.edit().remove("keyAddress").commit()) {
      emitter.onNext(Unit)
    } else {
      emitter.onError(IOException("SharedPreferenceの削除に失敗しました。"))
    }
  }

  private fun readShouldDisplayedModalMap(): Map<String, Long> {
    @Suppress("UNCHECKED_CAST")
    return SharedPrefsUtil[preferences, PreferenceKeys.ShouldDisplayedModalMap] as Map<String, Long>? ?: emptyMap()
  }

  fun getShouldDisplayedModalMap(): Map<String, Long> {
    return when {
      // A stored map wins whenever it has any entry; the boolean flag is consulted only otherwise.
      readShouldDisplayedModalMap().isNotEmpty() -> readShouldDisplayedModalMap()

      // fall back to the ShouldDisplayedModal flag when no map is stored
      isShouldDisplayedModal() -> mapOf("normal" to 0L)
      else -> emptyMap()
    }
  }

  val hasShownPushRequest: Boolean get() = preferences.getBoolean(hasShownPushRequestKey, false)

  private fun isShouldDisplayedModal(): Boolean = preferences.getBoolean(shouldDisplayedModalKey, false)

  fun markModalDisplayed(type: String) {
    val currentMap = getShouldDisplayedModalMap()
    // Builds on the fallback map, so the first call while only the flag is set keeps "normal" to 0
    // and adds type. The time value is the DateUtil-formatted date parsed as a Long, or 0 if it is
    // not numeric, and a repeated type overwrites its earlier value.
    val updatedMap = currentMap + (type to (DateUtil.format(Date(System.currentTimeMillis())).toLongOrNull() ?: 0L))

    SharedPrefsUtil.put(preferences, PreferenceKeys.ShouldDisplayedModalMap, updatedMap)
  }

  // Set once the user starts choosing a city on the forecast detail; the promotion stays hidden after.
  fun isPocketHidden(): Boolean = preferences.getBoolean("keyPocketHidden", false)

  fun setPocketHidden(hidden: Boolean) {
    preferences.edit().putBoolean("keyPocketHidden", hidden).apply()
  }

  fun setHasShownPushRequest(hasShown: Boolean) {
    preferences.edit().putBoolean(hasShownPushRequestKey, hasShown).apply()
  }
}
