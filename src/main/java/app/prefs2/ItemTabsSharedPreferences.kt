package app.prefs2

import android.content.Context
import jp.miratia.dto.mall.MallTopDTO

/**
 * The items tabs: when mall/top last reported each tab updated, and whether the category tooltip
 * has been seen.
 */
class ItemTabsSharedPreferences(context: Context) {
    private val preferences = context.getSharedPreferences("ItemTabs", Context.MODE_PRIVATE)

    fun saveTabsInfo(tabsInfo: List<MallTopDTO.UpdatedItemTabsInfoDTO>) {
        val editor = preferences.edit()
        tabsInfo.forEach { editor.putInt(KEY_UPDATED_AT + it.pageKey, it.updatedAt) }
        editor.apply()
    }

    /**
     * True while the tab's last reported update is newer than the one it was last selected at.
     */
    fun isUpdatedSinceSeen(pageKey: String): Boolean =
        preferences.getInt(KEY_UPDATED_AT + pageKey, 0) > preferences.getInt(KEY_SEEN_AT + pageKey, 0)

    fun saveSeen(pageKey: String) {
        preferences.edit().putInt(KEY_SEEN_AT + pageKey, preferences.getInt(KEY_UPDATED_AT + pageKey, 0)).apply()
    }

    fun shouldShowCategoryTooltip(): Boolean = !preferences.getBoolean(KEY_CATEGORY_TOOLTIP_SHOWN, false)

    fun markCategoryTooltipShown() {
        preferences.edit().putBoolean(KEY_CATEGORY_TOOLTIP_SHOWN, true).apply()
    }

    private companion object {
        const val KEY_UPDATED_AT = "keyTabUpdatedAt_"
        const val KEY_SEEN_AT = "keyTabSeenAt_"
        const val KEY_CATEGORY_TOOLTIP_SHOWN = "keyCategoryTooltipShown"
    }
}
