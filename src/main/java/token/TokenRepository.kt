package token

import app.prefs.TokenStore

/**
 * The API tokens as the client and the start-up read them, kept encrypted by TokenStore.
 */
class TokenRepository(private val store: TokenStore) {
    val token: String
        get() = store.accessToken

    val bearerToken: String
        get() = "Bearer $token"

    /**
     * True once the server has handed this install an access token.
     */
    val isLoggedIn: Boolean
        get() = token.isNotBlank()

    fun saveAccessToken(value: String) = store.saveAccessToken(value)

    fun saveRefreshToken(value: String) = store.saveRefreshToken(value)

    fun getRefreshToken(): String = store.refreshToken

    /**
     * Both tokens are needed to refresh; without either a new one-time token is fetched.
     */
    fun isTokenValid(): Boolean = token.isNotBlank() && getRefreshToken().isNotBlank()
}
