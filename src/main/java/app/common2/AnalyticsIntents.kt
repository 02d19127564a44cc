package app.common2

import android.content.Intent

/**
 * This is null when the intent has no data URI or the URI has no app_analytics_ct query parameter.
 */
val Intent.analyticsContentTag: String?
    get() = data?.getQueryParameter("app_analytics_ct")

/** The same tag, in the form the event screen reads it. */
fun Intent.universalLink(): String? = analyticsContentTag
