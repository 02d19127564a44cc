package app.support

import com.adobe.marketing.mobile.Identity

/**
 * Adobe's visitor id for this install, as the web API and the web pages receive it.
 */
object VisitorIdProvider {
    /**
     * Null while the SDK has no id yet; the request then goes without one.
     */
    val visitorId: String?
        get() {
            var id: String? = null
            Identity.getExperienceCloudId { id = it }
            return id
        }

    /**
     * The url with the visitor's info appended, or the url itself when the SDK adds nothing.
     */
    fun decorateUrl(url: String): String {
        var decorated = url
        Identity.appendVisitorInfoForURL(url) { decorated = it ?: url }
        return decorated
    }
}
