/*
 * Opens the app's preference stores once per process: two encrypted with one Keystore-backed
 * master key, one plain, plus TokenStore and TextSizePreferences objects built from the context.
 * init must run before any property is read, since each is lateinit with a private setter.
 * Encrypted stores go through openPreferences, which first clears a file under an older name. It
 * then retries creation, wiping the file and, after later failures, the master key. Under
 * Robolectric the Keystore is skipped and the encrypted stores fall back to plain preferences.
 */
package jp.miratia.repository.core

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.security.KeyStore
import java.security.KeyStoreException
import app.prefs.TextSizePreferences
import app.prefs.TokenStore

/**
 * AndroidKeyStoreとSharedPreferencesからデータを暗号化して、読み書きを行うクラス。
 * 「マスターキー」を生成・管理して、暗号化された安全なデータの読み書きを行う
 */
internal object SecurePreferences {

    lateinit var weatherForecastEncryptedPreferences: SharedPreferences
        private set

    lateinit var tokenSharedPreference: TokenStore
        private set

    lateinit var textSizeSharedPreference: TextSizePreferences
        private set

    lateinit var userEncryptedPreferences: SharedPreferences
        private set

    lateinit var userPreferences: SharedPreferences
        private set


    /**
     * 暗号化情報を持つ AndroidKeyStore
     */
    private val keyStore = if (isRobolectric()) {
        // Null under Robolectric, so every keyStore?. call below does nothing in tests.
        null
    } else {
        KeyStore.getInstance(ANDROID_KEY_STORE_NAME)
    }

    init {
        // An AndroidKeyStore must be loaded before entries can be deleted; this runs once, when
        // the object is first accessed.
        this.keyStore?.load(null)
    }

    private fun createEncryptedPreferences(applicationContext: Context, sharedPreferenceName: String): SharedPreferences {
        // Both encrypted stores use this one alias, so they share a single master key; build
        // reuses the Keystore entry if present and creates it otherwise.
        val masterKey = MasterKey.Builder(applicationContext, MASTER_KEY_ALIAS)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        // Preference names are encrypted deterministically with AES256-SIV, so the same name
        // always maps to the same stored key, and values with AES256-GCM.
        return EncryptedSharedPreferences.create(
            applicationContext,
            sharedPreferenceName,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    private fun openPreferences(sharedPreferencesFileName: String, applicationContext: Context): SharedPreferences {
        // Robolectric の場合、KeyStore は利用できないので暗号化しない端末に保存
        if (isRobolectric()) {
            return applicationContext.getSharedPreferences(sharedPreferencesFileName, Context.MODE_PRIVATE)
        }

        // 以前の名前の SharedPreferences があれば削除
        val previousSharedPreferencesFileName = applicationContext.packageName + " + " + sharedPreferencesFileName
        // The store under this name is cleared on every open, even if it never existed; the
        // current name has no separator, e.g. package com.example gives
        // com.example_user_encrypted_preferences.
        deletePreferences(applicationContext, previousSharedPreferencesFileName)

        // 現在の名前
        val currentSharedPreferencesFileName = applicationContext.packageName + sharedPreferencesFileName

        // ３回繰り返し
        repeat(3) {
            // Up to three guarded attempts. After each failure this file is deleted, and after
            // later failures the master key too, so stored values are lost and the next attempt
            // starts fresh. A fourth, unguarded attempt follows, and its exception reaches the
            // caller of init.
            try {
                return createEncryptedPreferences(applicationContext, currentSharedPreferencesFileName)
            } catch (exception: Exception) {
                // Only these two exception types are sent to Crashlytics; any other failure is
                // still retried but not recorded.
                if (exception is InvalidProtocolBufferException || exception is KeyStoreException) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
                // 一度消す
                if (it > 0) {
                    // Skipped on the first failure (it = 0); from the second on, the master key is
                    // removed, so the next build makes a new key and data under the old key is
                    // unreadable.
                    this.keyStore?.deleteEntry(MASTER_KEY_ALIAS)
                }
                deletePreferences(applicationContext, currentSharedPreferencesFileName)
            }
        }
        // 最後の記録。これで発生した場合は、仕方ない。諦める。
        return createEncryptedPreferences(applicationContext, currentSharedPreferencesFileName)
    }

    /**
     * 単体テストを実行しているのかをチェックする
     * @return 単体テストを実行している場合は「true」を返す
     */
    private fun isRobolectric(): Boolean = ("robolectric" == Build.FINGERPRINT)

    private fun deletePreferences(applicationContext: Context, sharedPreferenceName: String) {
        // Clearing through the editor empties the cached in-process instance for this name before
        // the XML file itself is removed.
        applicationContext.getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE).edit().clear().apply()
        // データ削除
        val dir = File(applicationContext.filesDir?.parent + "/shared_prefs/")
        val file = File(dir, sharedPreferenceName + ".xml")
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * SharedPreferencesの初期化を実行するメソッド。
     *
     * @param applicationContext Application の Context
     */
    fun init(applicationContext: Context) {
        // These two are built directly from the context and never go through openPreferences or
        // its retries.
        this.tokenSharedPreference = TokenStore(context = applicationContext)
        this.textSizeSharedPreference = TextSizePreferences(context = applicationContext)
        // If opening this store throws, init stops here and the later properties stay unassigned.
        this.weatherForecastEncryptedPreferences = openPreferences(SHARED_PREFERENCES_NAME_WEATHER_FORECAST, applicationContext)
        this.userEncryptedPreferences = openPreferences(SHARED_PREFERENCES_NAME_USER, applicationContext)
        // Stored without encryption on every device, not only under Robolectric.
        this.userPreferences = applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME_USER_PREFERENCE, Context.MODE_PRIVATE)
    }

    /**
     * AndroidKeyStoreのプロバイダ名
     * @see java.security.KeyStore.getInstance で利用
     */
    private const val ANDROID_KEY_STORE_NAME = "AndroidKeyStore"

    /**
     * MasterKey の別名
     * @see androidx.security.crypto.MasterKey.Builder で利用
     */
    private const val MASTER_KEY_ALIAS = "_androidx_security_master_key_"

    /**
     * 天気予報を保存しているSharedPreferencesのファイル名
     * @see android.content.Context.getSharedPreferences
     */
    private const val SHARED_PREFERENCES_NAME_WEATHER_FORECAST = "_weather_forecast_encrypted_preferences"

    /**
     * アカウント情報を保存しているSharedPreferencesのファイル名
     * @see android.content.Context.getSharedPreferences
     */
    private const val SHARED_PREFERENCES_NAME_USER = "_user_encrypted_preferences"

    /**
     * 端末毎のユーザの設定を保存しているSharedPreferencesのファイル名
     * @see android.content.Context.getSharedPreferences
     */
    private const val SHARED_PREFERENCES_NAME_USER_PREFERENCE = "UserPreference"
}
