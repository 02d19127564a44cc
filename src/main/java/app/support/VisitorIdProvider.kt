package app.support

import android.net.Uri
import jp.miratia.kinarinoapp.service.web.WebURLValidation

/**
 * The analytics visitor id that the app's own site and press API are told about. Null while no
 * id is known (the analytics SDK is a stand-in here), and then URLs pass through unchanged.
 */
object VisitorIdProvider {
    @Volatile
    var visitorId: String? = null

    /**
     * Adds the id to a page of the app's own hosts that does not carry it yet.
     */
    fun decorateUrl(url: String): String {
        val id = visitorId ?: return url
        if (!WebURLValidation.hasKnownHost(url)) return url
        val uri = Uri.parse(url)
        if (uri.getQueryParameter(KEY_VISITOR_ID) != null) return url
        return uri.buildUpon().appendQueryParameter(KEY_VISITOR_ID, id).build().toString()
    }

    private const val KEY_VISITOR_ID = "adobe_uid"
}
