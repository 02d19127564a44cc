/*
 * Logs an ad-tracking request that got an HTTP response: verbose for a 2xx status, debug with the
 * status code otherwise. Failures with no response go to ErrorLogger instead.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.functions.Consumer
import app.logging.AppLog
import okhttp3.ResponseBody
import retrofit2.Response

internal class ResponseLogger(private val tag: String?) : Consumer<Response<ResponseBody>> {
  override fun accept(response: Response<ResponseBody>) {
    if (response.isSuccessful) {
      AppLog.verbose("$tag AdTracking Success!!")
    } else {
      AppLog.debug("$tag AdTracking Failed!! "
        + "statusCode = ${response.code()}")
    }
  }
}
