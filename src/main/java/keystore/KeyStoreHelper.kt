package keystore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.logging.AppLog
import java.security.KeyPairGenerator
import java.security.KeyStore

/**
 * Opens the AndroidKeyStore and makes sure an RSA key pair stands under the alias, creating one on
 * first use. Returns null when the key store can't be opened, so callers save nothing.
 */
object KeyStoreHelper {
    private const val ANDROID_KEY_STORE = "AndroidKeyStore"

    fun getKeyStore(alias: String): KeyStore? {
        return try {
            val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
            keyStore.load(null)
            if (!keyStore.containsAlias(alias)) {
                val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE)
                generator.initialize(
                    KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                        .build(),
                )
                generator.generateKeyPair()
            }
            keyStore
        } catch (e: Exception) {
            AppLog.error("key store unavailable: $e")
            null
        }
    }
}
