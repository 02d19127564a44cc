/*
 * Keeps track of which items tab is selected and shows or hides each tab's badge from the values
 * ItemTabsSharedPreferences stores. selectTab only decides the first tab marked seen if it runs
 * before initTabs. initTabs then installs title views and a listener that saves each newly
 * selected tab as seen. showBadges compares stored update and seen values for every unselected
 * tab. Tabs are matched to page keys by their titles.
 */
package app.support

import app.common2.hideTabBadge
import app.common2.setTabTitleView
import app.common2.showTabBadge
import app.prefs2.SharedPreferencesProvider
import com.google.android.material.tabs.TabLayout
import jp.miratia.dto.settings.SettingsDTO

/**
 * The items tabs' badges. A tab shows its badge while mall/top reports it updated later than the
 * last time the tab was selected; the selected tab never shows one.
 */
class TabBadgeManager {
    private var selectedPosition: Int = 0
    /**
     * Kept so that a second initTabs or detachListener removes the old listener instead of
     * stacking another one.
     */
    private var listener: TabLayout.OnTabSelectedListener? = null

    private val preferences get() = SharedPreferencesProvider.itemTabsSharedPreferences

    /**
     * The tab selected when initTabs runs. Its update counts as seen.
     */
    fun selectTab(position: Int) {
        selectedPosition = position
    }

    /**
     * Gives every tab the badge view and marks the selected tab seen, then follows selection.
     */
    fun initTabs(tabLayout: TabLayout) {
        (0 until tabLayout.tabCount).forEach { index ->
            tabLayout.getTabAt(index)?.text?.toString()?.let(tabLayout::setTabTitleView)
        }
        // The listener is added only afterwards, so the tab already selected is marked seen here
        // or it would never be.
        tabLayout.getTabAt(selectedPosition)?.let { markSeen(tabLayout, it) }
        listener?.let(tabLayout::removeOnTabSelectedListener)
        listener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Keeps showBadges from putting a badge on the tab now in view.
                selectedPosition = tab.position
                markSeen(tabLayout, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        }.also(tabLayout::addOnTabSelectedListener)
    }

    fun showBadges(tabLayout: TabLayout) {
        (0 until tabLayout.tabCount).forEach { index ->
            val title = tabLayout.getTabAt(index)?.text?.toString() ?: return@forEach
            val pageKey = pageKeyOf(title)
            // For example, stored update 300 and seen 200 show the badge on an unselected tab;
            // seen 300, no page key, or being selected hides it.
            if (index != selectedPosition && pageKey != null && preferences.isUpdatedSinceSeen(pageKey)) {
                tabLayout.showTabBadge(title)
            } else {
                tabLayout.hideTabBadge(title)
            }
        }
    }

    fun detachListener(tabLayout: TabLayout) {
        listener?.let(tabLayout::removeOnTabSelectedListener)
        listener = null
    }

    private fun markSeen(tabLayout: TabLayout, tab: TabLayout.Tab) {
        // A tab without text has no key, so it returns before hiding and keeps whatever badge it
        // has.
        val title = tab.text?.toString() ?: return
        pageKeyOf(title)?.let(preferences::saveSeen)
        tabLayout.hideTabBadge(title)
    }

    /**
     * Returns the page key of the first menu entry whose title equals the tab title, so duplicate
     * titles resolve to the earliest; Undefined entries never match.
     */
    private fun pageKeyOf(title: String): String? =
        SharedPreferencesProvider.launchServiceSharedPreferences.itemPageMenus
            .firstNotNullOfOrNull {
                when (it) {
                    is SettingsDTO.MallPageMenu.Top -> it.content.title to it.content.pageKey
                    is SettingsDTO.MallPageMenu.Items -> it.content.title to it.content.pageKey
                    is SettingsDTO.MallPageMenu.Store -> it.content.title to it.content.pageKey
                    is SettingsDTO.MallPageMenu.Gift -> it.content.title to it.content.pageKey
                    is SettingsDTO.MallPageMenu.Undefined -> null
                }?.takeIf { (tabTitle, _) -> tabTitle == title }?.second
            }
}
