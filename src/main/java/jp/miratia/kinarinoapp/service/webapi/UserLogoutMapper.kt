/*
 * Maps a Retrofit logout response to a LoginLogoutResult in the same way as the login mapper,
 * reading the DTO from the body or, on a non-2xx status, parsing it from the error body via Moshi.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.functions.Function

import jp.miratia.component.core.util.ErrorResponseCode
import jp.miratia.dto.user.login.LoginLogoutResult
import jp.miratia.dto.user.login.UserLogoutDTO
import jp.miratia.kinarinoapp.service.moshi.MoshiHolder

import retrofit2.Response

internal object UserLogoutMapper : Function<Response<*>, LoginLogoutResult> {

    override fun apply(response: Response<*>): LoginLogoutResult {
        return toLogoutResult(response)
    }

    private fun toLogoutResult(response: Response<*>): LoginLogoutResult {
        val result = if (response.isSuccessful) {
            response.body() as UserLogoutDTO?
        } else {
            response.errorBody()
                ?.source()
                ?.let {
                    MoshiHolder.moshi
                        .adapter(UserLogoutDTO::class.java)
                        .fromJson(it)
                }
        }

        // A missing body, or an error body that parsed to JSON null, gives Failure().
        if (result == null) {
            return LoginLogoutResult.Failure()
        }

        // Unlike login, no server error message is checked: a DTO under a 2xx or Conflict status
        // is always a Success, and its message is the empty string.
        val statusCode = response.code()
        if (statusCode in 200..299 || statusCode == ErrorResponseCode.Conflict.code) {
            return LoginLogoutResult.Success(
                "",
                result.userId,
                result.userRank,
                result.cartItemCount,
                result.notificationCount,
                result.accessToken,
                result.refreshToken,
            )
        }

        return LoginLogoutResult.Failure()
    }
}
