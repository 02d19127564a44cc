/*
 * Runs a Retrofit call on the IO dispatcher and maps its outcome to a ResultWrapper: Success with
 * the body, ApiError with the server's message, or GenericError for any exception thrown on the
 * way.
 */
package jp.miratia.repository.core

import jp.miratia.dto.core.ErrorMessageDTO
import jp.miratia.dto.core.ResultWrapper
import jp.miratia.repository.core.moshi.MoshiHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class ApiCaller {

    suspend fun <T> call(apiCall: suspend () -> Response<T>): ResultWrapper<T> {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                val response = apiCall.invoke()
                if (response.isSuccessful) {
                    // A successful response with a null body throws here, and the catch below
                    // turns it into GenericError.
                    ResultWrapper.Success(value = response.body() ?: throw NullPointerException())
                } else {
                    val json = response.errorBody()?.string()
                    // The error body is parsed as ErrorMessageDTO with the shared Moshi; an absent
                    // body or errorMessage falls back to the fixed text below, while unparsable
                    // JSON throws and becomes GenericError.
                    val errorResponse = json?.let { MoshiHolder.moshi.adapter(ErrorMessageDTO::class.java).fromJson(it) }
                    ResultWrapper.ApiError(
                        errorMessage = errorResponse?.errorMessage
                            ?: "通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。"
                    )
                }
            } catch (exception: Exception) {
                ResultWrapper.GenericError
            }
        }
    }
}
