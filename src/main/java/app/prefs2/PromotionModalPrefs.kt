/*
 * Stores four promotion display markers in one private preferences file, read from storage on each
 * get. The three String markers default to "0" and shownStoreId to 0, so an unset marker reads the
 * same as one explicitly set to that value.
 */
package app.prefs2

import android.content.Context
import jp.miratia.kinarinoapp.service.sharedpreferences.PreferenceKeys

class PromotionModalPrefs(context: Context) {

    private val promotionPrefs = context.getSharedPreferences(
        "PromotionModal",
        Context.MODE_PRIVATE
    )

    private val shownLimitedBannerStartAtKey = PreferenceKeys.ShownLimitedBannerStartAt.key
    private val shownAwardModalStartAtKey = PreferenceKeys.ShownAwardModalStartAt.key
    private val shownTopicPublishedAtKey = PreferenceKeys.ShownTopicPublishedAt.key
    private val shownStoreIdKey = PreferenceKeys.ShownStoreId.key

    /**
     * Setters use apply(), which updates the in-memory values at once and writes to disk in the
     * background, so a get right after a set already sees the new value.
     */
    var limitedBannerStartAt: String
        get() = promotionPrefs.getString(shownLimitedBannerStartAtKey, "0") ?: "0"
        set(value) = promotionPrefs.edit().putString(shownLimitedBannerStartAtKey, value).apply()

    var awardModalStartAt: String
        get() = promotionPrefs.getString(shownAwardModalStartAtKey, "0") ?: "0"
        set(value) = promotionPrefs.edit().putString(shownAwardModalStartAtKey, value).apply()

    var topicPublishedAt: String
        get() = promotionPrefs.getString(shownTopicPublishedAtKey, "0") ?: "0"
        set(value) = promotionPrefs.edit().putString(shownTopicPublishedAtKey, value).apply()

    var shownStoreId: Int
        get() = promotionPrefs.getInt(shownStoreIdKey, 0)
        set(value) = promotionPrefs.edit().putInt(shownStoreIdKey, value).apply()
}
