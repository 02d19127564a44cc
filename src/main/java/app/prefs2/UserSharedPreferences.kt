/*
 * Stores the user's state in the "User" preferences file: a login flag, a rank, an AES-encrypted
 * user ID and an install ID encrypted with a key-store public key. Construction encrypts a plain
 * install ID once, guarded by a boolean flag. Reads are synchronous getters. Most writes and
 * deletions return RxJava Observables that do their work on subscription and signal success with
 * Unit or failure with an IOException.
 */
package app.prefs2

import io.reactivex.rxjava3.core.Observable
import android.content.Context
import common.SharedPrefsUtil
import jp.miratia.kinarinoapp.service.sharedpreferences.PreferenceKeys
import jp.miratia.repository.core.CipherHolder
import keystore.KeyStoreHelper
import app.logging.AppLog
import app.support.AesRsaCipher
import java.io.IOException
import java.security.KeyStore
import java.security.PrivateKey

class UserSharedPreferences(context: Context) {
  private val preferences = context.getSharedPreferences("User", Context.MODE_PRIVATE)
  private val tokenCipher = AesRsaCipher()

  /**
   * May be null; then storing the install ID writes nothing and decrypting it returns an empty
   * string.
   */
  private val keyStore: KeyStore? = KeyStoreHelper.getKeyStore("install_id_key")
  private val isLoggedInKey = PreferenceKeys.IsLoggedIn.key
  private val encryptedUserIdKey = PreferenceKeys.EncryptedUserId.key
  /**
   * In-memory copy of the decrypted user ID; an empty value means it has not been decrypted yet.
   */
  private var cachedUserId = ""
  private val userRankKey = PreferenceKeys.UserRank.key
  private val installIdKey = PreferenceKeys.InstallId.key

  init {
    // if the stored install ID is not encrypted yet, encrypt it once
    val encryptedInstallIdKey = PreferenceKeys.EncryptedInstallId.key
    if (!preferences.getBoolean(encryptedInstallIdKey, false)) {
      val rawId = preferences.getString(installIdKey, "")
      if (rawId != null && rawId.isNotEmpty()) {
        storeEncryptedInstallId(rawId.toInt())
      }
      // The flag is set even when no ID was stored or encryption failed, so the conversion is
      // attempted only once.
      preferences.edit().putBoolean(encryptedInstallIdKey, true).apply()
    }
  }

  private val encryptedUserId: String get() = preferences.getString(encryptedUserIdKey, "") ?: ""
  private val decryptedUserId: String
    get() {
      // A missing or blank stored value clears the cache, so the next non-blank value is decrypted
      // afresh.
      if (encryptedUserId.isBlank()) {
        cachedUserId = ""
        return ""
      }
      if (cachedUserId.isEmpty()) {
        cachedUserId = tokenCipher.decryptAes(encryptedUserId)
      }
      return cachedUserId
    }
  val userId: String get() = decryptedUserId

  val userRank: String get() = preferences.getString(userRankKey, "") ?: ""

  /**
   * commit writes synchronously and returns false on failure, which is turned into onError.
   */
  fun deleteUserId(): Observable<Unit> = Observable.create { emitter ->
    if (preferences.edit().remove(encryptedUserIdKey).commit()) {
      emitter.onNext(Unit)
    } else {
      emitter.onError(IOException("SharedPreferenceの削除に失敗しました。"))
    }
  }

  /**
   * install IDを公開鍵で暗号化して保存
   */
  private fun storeEncryptedInstallId(installId: Int) {
    try {
      val publicKey = keyStore?.getCertificate("install_id_key")?.publicKey
      if (publicKey != null) {
        // Any exception from the cipher or key store is logged and swallowed, leaving the
        // previously stored value in place.
        val encrypted = CipherHolder.cipher.encrypt(installId.toString(), publicKey)
        preferences.edit().putString(installIdKey, encrypted).apply()
      }
    } catch (e: Exception) {
      AppLog.error("encrypt token failed: $e")
    }
  }

  /**
   * Emits Unit whether or not encryption succeeded, because storeEncryptedInstallId reports
   * nothing back.
   */
  fun saveInstallId(installId: Int): Observable<Unit> = Observable.create { emitter ->
    storeEncryptedInstallId(installId)
    emitter.onNext(Unit)
  }

  /**
   * install IDを秘密鍵で復号して取得
   */
  fun decryptInstallId(): String {
    return try {
      // A missing key store, a key that is not a PrivateKey, or any decrypt exception all produce
      // an empty string.
      val privateKey = keyStore?.getKey("install_id_key", null) as? PrivateKey
      val encrypted = preferences.getString(installIdKey, "") ?: ""
      if (privateKey != null) {
        CipherHolder.cipher.decrypt(encrypted, privateKey)
      } else {
        ""
      }
    } catch (e: Exception) {
      AppLog.error("decrypt token failed: $e")
      ""
    }
  }

  fun isLoggedIn(): Boolean = preferences.getBoolean(isLoggedInKey, false)

  /**
   * A null rank is stored as an empty string, matching the default that userRank returns.
   */
  fun saveUserRank(rank: String?) = SharedPrefsUtil.saveOnSubscribe(preferences, userRankKey, rank ?: "")

  fun saveIsLoggedIn(loggedIn: Boolean): Observable<Unit> = Observable.create { emitter ->
    val success = preferences.edit().putBoolean(isLoggedInKey, loggedIn).commit()
    if (success) {
      emitter.onNext(Unit)
    } else {
      emitter.onError(IOException("SharedPreferenceの保存に失敗しました。"))
    }
  }

  companion object
}
