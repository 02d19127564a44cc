package mypocket

import android.content.Context

/**
 * Where MagazineRepository keeps its values on the device.
 */
class MagazineDataSource(context: Context) {
    private val preferences = context.getSharedPreferences("MagazineDataSource", Context.MODE_PRIVATE)

    var pocketCreated: Boolean
        get() = preferences.getBoolean(KEY_POCKET_CREATED, false)
        set(value) = preferences.edit().putBoolean(KEY_POCKET_CREATED, value).apply()

    var magazineReleasedDate: Int
        get() = preferences.getInt(KEY_MAGAZINE_RELEASED_DATE, 0)
        set(value) = preferences.edit().putInt(KEY_MAGAZINE_RELEASED_DATE, value).apply()

    var magazineIndexReleasedDate: Int
        get() = preferences.getInt(KEY_MAGAZINE_INDEX_RELEASED_DATE, 0)
        set(value) = preferences.edit().putInt(KEY_MAGAZINE_INDEX_RELEASED_DATE, value).apply()

    private companion object {
        const val KEY_POCKET_CREATED = "keyPocketCreated"
        const val KEY_MAGAZINE_RELEASED_DATE = "keyMagazineReleasedDate"
        const val KEY_MAGAZINE_INDEX_RELEASED_DATE = "keyMagazineIndexReleasedDate"
    }
}
