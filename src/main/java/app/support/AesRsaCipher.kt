package app.support

import android.util.Base64
import jp.miratia.repository.core.CipherHolder
import keystore.KeyStoreHelper
import java.security.PrivateKey
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Reads values stored as "<RSA-wrapped AES key>:<IV + AES-GCM ciphertext>", both Base64. The AES
 * key is unwrapped with the key store's RSA key. Anything unreadable gives "".
 */
class AesRsaCipher {
    private val keyStore = KeyStoreHelper.getKeyStore(KEY_ALIAS)

    fun decryptAes(encrypted: String): String {
        return try {
            val (wrappedKey, body) = encrypted.split(':', limit = 2)
            val privateKey = keyStore?.getKey(KEY_ALIAS, null) as? PrivateKey ?: return ""
            val aesKey = Base64.decode(CipherHolder.cipher.decrypt(wrappedKey, privateKey), Base64.NO_WRAP)
            val bytes = Base64.decode(body, Base64.NO_WRAP)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(aesKey, "AES"), GCMParameterSpec(128, bytes, 0, IV_SIZE))
            String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE), Charsets.UTF_8)
        } catch (e: Exception) {
            ""
        }
    }

    private companion object {
        const val KEY_ALIAS = "aes_rsa_key"
        const val IV_SIZE = 12
    }
}
