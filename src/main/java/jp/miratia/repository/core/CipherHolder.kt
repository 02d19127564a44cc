/*
 * Holds a process-wide RsaCipher; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package jp.miratia.repository.core

object CipherHolder {

    lateinit var cipher: RsaCipher
}
