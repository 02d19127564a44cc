package navigation

/**
 * Tab moves on the main screen. index is the page to open inside the tab.
 */
sealed class ViewEvents {
    // 記事タブ
    data class Contents(val index: Int) : ViewEvents()

    // アイテムタブ
    data class Items(val index: Int) : ViewEvents()
}
