/*
 * Stores the user ID in encrypted preferences and a data migration flag in plain preferences,
 * exposing writes as cold Observables and reads as direct calls.
 */
package jp.miratia.repository.user

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import java.io.IOException
import jp.miratia.repository.core.SecurePreferences

class UserPreferenceAccessor {

    companion object {
        private const val keyUserId = "keyUserId"
        private const val keyIsDataMigrationFlg = "keyIsDataMigrationFlg"
    }

    /**
     * Both preference objects are fetched on first use rather than when the accessor is
     * constructed.
     */
    private val encryptedSharedPreferences by lazy {
        SecurePreferences.userEncryptedPreferences
    }

    private val sharedPreferences by lazy {
        SecurePreferences.userPreferences
    }

    /**
     * Nothing is written until subscription; a failed commit errors the emitter and retry(3)
     * resubscribes, so up to four commits run before the IOException reaches the subscriber.
     */
    fun saveUserId(value: String) = Observable
        .create<Unit> {
            writeUserId(value, it)
        }
        .retry(3)

    fun saveDataMigrationFlg(value: Boolean) = Observable
        .create<Unit> {
            writeDataMigrationFlg(value, it)
        }
        .retry(3)

    /**
     * Falls back to an empty string both when no ID was saved and when getString yields null.
     */
    fun getUserId(): String = encryptedSharedPreferences.getString(keyUserId, "") ?: ""

    fun getIsDataMigrationFlg(): Boolean = sharedPreferences.getBoolean(keyIsDataMigrationFlg, false)

    private fun writeUserId(value: String, emitter: ObservableEmitter<Unit>) {
        // commit() writes synchronously and reports failure as false, which is turned into onError
        // so retry can act on it.
        if (encryptedSharedPreferences.edit().putString(keyUserId, value).commit()) {
            emitter.onNext(Unit)
            emitter.onComplete()
        } else {
            emitter.onError(IOException("SharedPreferenceの保存に失敗しました。"))
        }
    }

    private fun writeDataMigrationFlg(value: Boolean, emitter: ObservableEmitter<Unit>) {
        if (sharedPreferences.edit().putBoolean(keyIsDataMigrationFlg, value).commit()) {
            emitter.onNext(Unit)
            emitter.onComplete()
        } else {
            emitter.onError(IOException("SharedPreferenceの保存に失敗しました。"))
        }
    }
}
