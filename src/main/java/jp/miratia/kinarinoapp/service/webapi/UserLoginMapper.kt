/*
 * Turns a Retrofit login response into a LoginLogoutResult for the Rx chain in UsersWebAPI.login.
 * On a successful response the DTO comes from the body; otherwise it is parsed from the error body
 * with the shared Moshi instance. A missing DTO, a server error message and the status code then
 * decide between Failure and Success.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.functions.Function

import jp.miratia.component.core.util.ErrorResponseCode
import jp.miratia.dto.user.login.LoginLogoutResult
import jp.miratia.dto.user.login.UserLoginResponseDTO
import jp.miratia.kinarinoapp.service.moshi.MoshiHolder

import retrofit2.Response

internal object UserLoginMapper : Function<Response<*>, LoginLogoutResult> {

    override fun apply(response: Response<*>): LoginLogoutResult {
        return toLoginLogoutResult(response)
    }

    private fun toLoginLogoutResult(response: Response<*>): LoginLogoutResult {
        val result = if (response.isSuccessful) {
            response.body() as UserLoginResponseDTO?
        } else {
            response.errorBody()
                ?.source()
                ?.let {
                    // A malformed error body makes Moshi throw, which reaches the subscriber as an
                    // Observable error rather than as a Failure.
                    MoshiHolder.moshi
                        .adapter(UserLoginResponseDTO::class.java)
                        .fromJson(it)
                }
        }

        if (result == null) {
            return LoginLogoutResult.Failure()
        }

        // This is checked before the status, so even a 2xx body carrying a non-empty errorMessage
        // yields Failure(errorMessage).
        if (result.errorMessage.isNotEmpty()) {
            return LoginLogoutResult.Failure(result.errorMessage)
        }

        val statusCode = response.code()
        // An error-body DTO whose status equals ErrorResponseCode.Conflict.code counts as a
        // success; any other non-2xx status, such as 500, ends in Failure().
        if (statusCode in 200..299 || statusCode == ErrorResponseCode.Conflict.code) {
            return LoginLogoutResult.Success(
                result.completeMessage,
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
