package jp.miratia.repository.core

import jp.miratia.dto.core.ResultWrapper
import kotlinx.coroutines.Deferred
import retrofit2.Response

/**
 * Awaits the request inside ApiCaller.call, creating a new ApiCaller on every call.
 */
suspend fun <T : Any> Deferred<Response<T>>.call(): ResultWrapper<T> = ApiCaller().call { this.await() }
