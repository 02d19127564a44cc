@file:JvmName("MenuItemFinder")

package app.common2

import android.annotation.SuppressLint
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.IdRes

/**
 * Returns the item with this id, or null when no item has it.
 */
@SuppressLint("UseKtx")
fun Menu.findMenuItem(@IdRes id: Int): MenuItem? = findItem(id)
