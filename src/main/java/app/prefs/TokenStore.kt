/*
 * Keeps access and refresh tokens in private SharedPreferences. They are encrypted with the public
 * key of the keystore certificate under one alias and decrypted with the matching private key.
 * Saves run inside Observables that encrypt, commit synchronously and signal failure as
 * IOException, so retry can run them again. Reads go through a per-token cache of the decrypted
 * value. A successful save empties that cache, so the next read decrypts the newly stored text.
 */
package app.prefs

import keystore.KeyStoreHelper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import android.content.Context
import app.logging.AppLog
import jp.miratia.repository.core.CipherHolder
import java.io.IOException
import java.security.PrivateKey

class TokenStore(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    /**
     * This may be null; then encryption and decryption both yield null, every save ends in an
     * error and every read returns an empty string.
     */
    private val keyStore = KeyStoreHelper.getKeyStore(KEY_ALIAS)

    // 復号済みトークンのキャッシュ（保存時に破棄する）
    private var cachedAccessToken: String = ""
    /**
     * An empty string here means nothing is cached, so a failed decryption leaves it empty and the
     * next read tries to decrypt again.
     */
    private var cachedRefreshToken: String = ""

    val accessToken get() = loadAccessToken()
    val refreshToken get() = loadRefreshToken()

    /**
     * @param value: アクセストークン
     */
    fun saveAccessToken(value: String): Observable<Unit> {
        // 失敗時は3回までリトライする
        return Observable.create<Unit> { storeAccessToken(value, it) }.retry(RETRY_COUNT)
    }

    /**
     * @param value: リフレッシュトークン
     */
    fun saveRefreshToken(value: String): Observable<Unit> {
        // retry resubscribes after each error, so one call makes up to four encrypt-and-commit
        // attempts before the error reaches the subscriber.
        return Observable.create<Unit> { storeRefreshToken(value, it) }.retry(RETRY_COUNT)
    }

    private fun decryptToken(s: String?): String? {
        if(s == null) {
            return null
        }
        return try {
            // The as? cast yields null for a missing key or one that is not a PrivateKey, rather
            // than throwing.
            val privateKey = keyStore?.getKey(KEY_ALIAS, null) as? PrivateKey
            if(privateKey != null) {
                CipherHolder.cipher.decrypt(s, privateKey)
            } else {
                null
            }
        } catch (e: Exception) {
            AppLog.error("decrypt token failed: $e")
            null
        }
    }

    private fun encryptToken(token: String?): String? {
        if(token == null) {
            return null
        }
        return try {
            val publicKey = keyStore?.getCertificate(KEY_ALIAS)?.publicKey
            if(publicKey != null) {
                CipherHolder.cipher.encrypt(token, publicKey)
            } else {
                null
            }
        } catch (e: Exception) {
            AppLog.error("encrypt token failed: $e")
            null
        }
    }

    private fun loadAccessToken(): String {
        // The stored text is checked on every read, so a blank or absent preference also drops any
        // cached token.
        if(readStoredAccessToken().isNullOrBlank()) {
            cachedAccessToken = ""
            return ""
        }
        if(cachedAccessToken.isEmpty()) {
            cachedAccessToken = decryptToken(readStoredAccessToken()) ?: ""
        }
        return cachedAccessToken
    }

    private fun loadRefreshToken(): String {
        if(readStoredRefreshToken().isNullOrBlank()) {
            cachedRefreshToken = ""
            return ""
        }
        if(cachedRefreshToken.isEmpty()) {
            cachedRefreshToken = decryptToken(readStoredRefreshToken()) ?: ""
        }
        return cachedRefreshToken
    }

    private fun readStoredAccessToken(): String? {
        return preferences.getString(KEY_ACCESS_TOKEN, "")
    }

    private fun readStoredRefreshToken(): String? {
        return preferences.getString(KEY_REFRESH_TOKEN, "")
    }

    private fun storeAccessToken(value: String, emitter: ObservableEmitter<Unit>) {
        // A null from encryption becomes an empty string here and is reported as an error, so
        // neither plain nor blank text is written.
        val token = encryptToken(value).orEmpty()
        if(token.isBlank()) {
            emitter.onError(IOException("SharedPreferenceの保存に失敗しました。"))
            return
        }
        // commit writes synchronously and returns whether it succeeded, and that result decides
        // between onNext and onError.
        val isStore = preferences.edit().putString(KEY_ACCESS_TOKEN, token).commit()
        if(isStore) {
            cachedAccessToken = ""
            emitter.onNext(Unit)
        } else {
            emitter.onError(IOException("SharedPreferenceの保存に失敗しました。"))
        }
    }

    private fun storeRefreshToken(value: String, emitter: ObservableEmitter<Unit>) {
        val token = encryptToken(value).orEmpty()
        if(token.isBlank()) {
            emitter.onError(IOException("SharedPreferenceの保存に失敗しました。"))
            return
        }
        val isStore = preferences.edit().putString(KEY_REFRESH_TOKEN, token).commit()
        if(isStore) {
            cachedRefreshToken = ""
            emitter.onNext(Unit)
        } else {
            emitter.onError(IOException("SharedPreferenceの保存に失敗しました。"))
        }
    }

    companion object {
        private const val PREFERENCES_NAME = "token"
        private const val KEY_ACCESS_TOKEN = "keyAccessToken"
        private const val KEY_REFRESH_TOKEN = "keyRefreshToken"

        private const val KEY_ALIAS = "access_token_key"
        private const val RETRY_COUNT = 3L
    }
}
