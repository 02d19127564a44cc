package mypocket

import android.content.Context

/**
 * The preferences file behind MagazineRepository: whether a my pocket exists, whether its tab carries a badge, and the released
 * dates of the newest magazine and magazine index whose promotion was shown.
 */
class MagazineDataSource(context: Context) {
    private val preferences = context.getSharedPreferences("Magazine", Context.MODE_PRIVATE)

    var pocketCreated: Boolean
        get() = preferences.getBoolean(keyPocketCreated, false)
        set(value) = preferences.edit().putBoolean(keyPocketCreated, value).apply()

    var myPocketBadgeActive: Boolean
        get() = preferences.getBoolean(keyMyPocketBadgeActive, false)
        set(value) = preferences.edit().putBoolean(keyMyPocketBadgeActive, value).apply()

    var magazineReleasedDate: Int
        get() = preferences.getInt(keyMagazineReleasedDate, 0)
        set(value) = preferences.edit().putInt(keyMagazineReleasedDate, value).apply()

    var magazineIndexReleasedDate: Int
        get() = preferences.getInt(keyMagazineIndexReleasedDate, 0)
        set(value) = preferences.edit().putInt(keyMagazineIndexReleasedDate, value).apply()

    companion object {
        private const val keyPocketCreated = "keyPocketCreated"
        private const val keyMyPocketBadgeActive = "keyMyPocketBadgeActive"
        private const val keyMagazineReleasedDate = "keyMagazineReleasedDate"
        private const val keyMagazineIndexReleasedDate = "keyMagazineIndexReleasedDate"
    }
}
