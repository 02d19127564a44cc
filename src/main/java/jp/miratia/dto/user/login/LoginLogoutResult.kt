/*
 * Sealed login or logout outcome: Success carries user counters and both tokens, Failure only a
 * message, so a when over it needs no else branch.
 */
package jp.miratia.dto.user.login

sealed class LoginLogoutResult {
    data class Success(
        val completeMessage: String,
        val userId: Int,
        val userRank: String?,
        val cartItemCount: Int,
        val notificationCount: Int,
        val accessToken: String,
        val refreshToken: String
    ) : LoginLogoutResult()

    data class Failure(
        val errorMessage: String = ""
    ) : LoginLogoutResult()
}
