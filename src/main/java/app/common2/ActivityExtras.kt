package app.common2

import android.app.Activity

/**
 * Reads what a link into the app names, from the data of the intent that started the activity:
 * the id is the last path segment ("/applaunch/magazines/12" gives 12) and the preview key the
 * preview_key query parameter.
 */
object ActivityExtras {
    /**
     * 0 when the link has no numeric last segment.
     */
    fun getId(activity: Activity): Int =
        activity.intent?.data?.lastPathSegment?.toIntOrNull() ?: 0

    fun getPreviewKey(activity: Activity): String? =
        activity.intent?.data?.getQueryParameter("preview_key")
}

/** The same id, in the form the event screen reads it. */
fun Activity.indexingId(): Int = ActivityExtras.getId(this)
