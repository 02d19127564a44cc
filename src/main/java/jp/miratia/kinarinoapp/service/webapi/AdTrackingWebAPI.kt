/*
 * Builds an ad-tracking URL from an AdTrackingObject's url and parameters, picking the query
 * format by the object's type, and sends a GET whose outcome is only logged. A null object, a null
 * type or an unknown type sends nothing.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import app.navigation3.DeepLinkDestination
import jp.miratia.dto.core.AdTrackingObject
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

class AdTrackingWebAPI {
  interface Request {
    @GET
    fun adTracking(@Url path: String): Observable<Response<ResponseBody>>
  }

  private val request: Request

  init {
    request = WebAPIClient.retrofit.create(Request::class.java)
  }

  fun trackAd(trackingObject: AdTrackingObject?, adId: String, limitAdTracking: Boolean) {
    val tag = trackingObject?.type ?: return
    val path: String?

    when (tag) {
      "rakuten_brand_lift" -> {
        if (limitAdTracking) {
          return // No tracking if LAT enabled
        }
        // Each parameter map becomes "key=value"; a missing key or value is interpolated as the
        // text "null".
        val parameters = trackingObject.parameters.map { "${it["key"]}=${it["value"]}" }
        // E.g. parameters [a=1] with adId X give "a=1&c2=aaid&c3=X".
        val citicQuery = (parameters + listOf("c2=aaid", "c3=$adId")).joinToString("&")
        path = "${trackingObject.url}?$citicQuery"
      }

      "dcm_tag" -> {
        val parameters = trackingObject.parameters.map { "${it["key"]}=${it["value"]}" }
        val alternativeQuery = (parameters + listOf(
          "dc_lat=${DeepLinkDestination.dcLat(limitAdTracking)}",
          "dc_rdid=$adId"
        )).joinToString(";")
        // Parameters are joined with ";" and the URL ends with "?", e.g.
        // "url;a=1;dc_lat=...;dc_rdid=X?".
        path = "${trackingObject.url};$alternativeQuery?"
      }

      else -> return // No tracking if unknown type specified
    }

    // Subscribing starts the request immediately and routes the result to the loggers under the
    // type tag.
    request.adTracking(path)
      .subscribe(ResponseLogger(tag), ErrorLogger(tag))
  }
}
