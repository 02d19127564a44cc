package app.prefs2

import android.content.Context
import jp.miratia.dto.readings.AccessInfoDTO

/**
 * The app-review modal: its image as access info last sent it, and when it was last shown. It is
 * shown again only after the server's number of days without it has passed.
 */
class AppReviewDialogSharedPreferences(context: Context) {
    private val preferences = context.getSharedPreferences("AppReviewDialog", Context.MODE_PRIVATE)

    val imageUrl: String
        get() = preferences.getString(KEY_IMAGE_URL, "") ?: ""

    val aspectRatio: Float
        get() = preferences.getFloat(KEY_ASPECT_RATIO, 1f)

    fun saveReviewModalImage(image: AccessInfoDTO.ReviewModalImageDTO) {
        preferences.edit().putString(KEY_IMAGE_URL, image.imageUrl).putFloat(KEY_ASPECT_RATIO, image.aspectRatio).apply()
    }

    fun saveNoPresentReviewModalDays(days: Int) {
        preferences.edit().putInt(KEY_NO_PRESENT_DAYS, days).apply()
    }

    fun shouldShow(): Boolean {
        val shownAt = preferences.getLong(KEY_SHOWN_AT, 0L)
        val days = preferences.getInt(KEY_NO_PRESENT_DAYS, 0)
        return shownAt == 0L || System.currentTimeMillis() - shownAt >= days * DAY_MILLIS
    }

    fun markShown() {
        preferences.edit().putLong(KEY_SHOWN_AT, System.currentTimeMillis()).apply()
    }

    private companion object {
        const val KEY_IMAGE_URL = "keyReviewModalImageUrl"
        const val KEY_ASPECT_RATIO = "keyReviewModalAspectRatio"
        const val KEY_NO_PRESENT_DAYS = "keyNoPresentReviewModalDays"
        const val KEY_SHOWN_AT = "keyReviewModalShownAt"
        const val DAY_MILLIS = 24L * 60 * 60 * 1000
    }
}
