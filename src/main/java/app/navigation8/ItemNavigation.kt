package app.navigation8

/**
 * Requests that ItemNavigator turns into an item screen or an external page.
 */
sealed class ItemNavigation {
    data class OpenItem(val url: String, val itemName: String?) : ItemNavigation()

    data class OpenUrl(val url: String) : ItemNavigation()
}
