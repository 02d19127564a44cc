/*
 * Keeps the forecast address in encrypted preferences, offering a retried Observable write, a
 * direct write through putString2 and a property read that falls back to an empty string.
 */
package jp.miratia.repository.weatherforecast

import app.common.WeatherForecastPreferencesAccessor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import java.io.IOException
import jp.miratia.repository.core.SecurePreferences
import preferences.putString2

object WeatherForecastPreferencesAccessorImpl : WeatherForecastPreferencesAccessor {
    private const val keyAddress = "keyAddress"
    private val encryptedSharedPreferences by lazy {
        SecurePreferences.weatherForecastEncryptedPreferences
    }

    /**
     * A failed commit emits an IOException and retry(3) resubscribes, allowing four write attempts
     * in total.
     */
    override fun saveAddressAsync(value: String) = Observable
        .create<Unit> {
            writeAddress(value, it)
        }
        .retry(3)

    override fun saveAddress(value: String) {
        encryptedSharedPreferences.putString2(keyAddress, value)
    }

    override val address: String
        get() = encryptedSharedPreferences.getString(keyAddress, "") ?: ""

    private fun writeAddress(value: String, emitter: ObservableEmitter<Unit>) {
        if (encryptedSharedPreferences.edit().putString(keyAddress, value).commit()) {
            emitter.onNext(Unit)
        } else {
            emitter.onError(IOException("SharedPreferenceの保存に失敗しました。"))
        }
    }
}
