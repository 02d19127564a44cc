package app.navigation13

/**
 * Effects of the reading search input screen: ask before removing a saved query, or open the
 * results for a query as a new activity or in place of the current fragment.
 */
sealed class Navigation {
    data class ConfirmRemoveHistory(val query: String) : Navigation()
    data class SearchActivity(val query: String) : Navigation()
    data class SearchFragment(val query: String) : Navigation()
}
