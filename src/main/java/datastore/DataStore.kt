package datastore

import android.content.Context
import mypocket.MagazineDataSource
import mypocket.MagazineRepository

/**
 * The pocket store a list's bookmarks read (whether a pocket exists).
 */
typealias DataStore = MagazineRepository

/**
 * Its preferences, or none while the fragment has no context.
 */
fun DataStoreSource(context: Context?): MagazineDataSource? = context?.let { MagazineDataSource(it) }
