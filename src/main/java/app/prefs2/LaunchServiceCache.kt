/*
 * Caches settings delivered at launch in SharedPreferences, with one private file per data group,
 * and reads them back through getters that re-read storage on every access. Missing data falls
 * back to null, an empty list or a built-in default, depending on the getter. Writes go through
 * save methods that return Observables; saveMall and savePressQueries zip several per-file writes,
 * so their result emits once every part has emitted. Mall page-key lookups and titles all derive
 * from itemPageMenus, which only saveMall fills, while reading-page lookups use readingPageMenus.
 * A launch counter lives in its own file and is changed with plain int writes.
 */
package app.prefs2

import android.content.Context
import preferences.getObject
import common.putObservable
import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.category.Category1
import jp.miratia.dto.core.Gift1
import jp.miratia.dto.core.ReadingPageMenuDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.readings.AccessInfoDTO
import jp.miratia.dto.readings.CategoriesDTO
import jp.miratia.dto.settings.SettingsDTO
import jp.miratia.kinarinoapp.service.sharedpreferences.PreferenceKeys
import preferences.putInt2

class LaunchServiceCache(context: Context) {

    /**
     * Read once at construction; saveIntervalTime passes this raw key string, while the other
     * saves pass PreferenceKeys entries directly.
     */
    private val intervalTimeKey = PreferenceKeys.IntervalTime.key

    // --- SharedPreferences ---

    private val pressPopularQueriesPrefs = context.getSharedPreferences(
        "LaunchServicePressPopularQueries",
        Context.MODE_PRIVATE
    )

    /**
     * Each data group has its own preferences file, so a save rewrites only that group's file; the
     * strings are on-disk file names, and renaming one leaves data stored under the old name
     * unread.
     */
    private val searchContentPrefs = context.getSharedPreferences(
        "LaunchServiceSearchContent",
        Context.MODE_PRIVATE
    )

    private val pressCategoryPrefs = context.getSharedPreferences(
        "LaunchServicePressCategory",
        Context.MODE_PRIVATE
    )

    private val itemPopularQueriesPrefs = context.getSharedPreferences(
        "LaunchServiceItemPopularQueries",
        Context.MODE_PRIVATE
    )

    private val intervalTimePrefs = context.getSharedPreferences(
        "LaunchServiceIntervalTime",
        Context.MODE_PRIVATE
    )

    private val readingPageMenusPrefs = context.getSharedPreferences(
        "LaunchServiceReadingPageMenus",
        Context.MODE_PRIVATE
    )

    private val brandsGroupsPrefs = context.getSharedPreferences(
        "LaunchServiceBrandsGroups",
        Context.MODE_PRIVATE
    )

    private val category1sPrefs = context.getSharedPreferences(
        "LaunchServiceCategory1s",
        Context.MODE_PRIVATE
    )

    private val gift1sPrefs = context.getSharedPreferences(
        "LaunchServiceGift1s",
        Context.MODE_PRIVATE
    )

    private val storesPrefs = context.getSharedPreferences(
        "LaunchServiceStores",
        Context.MODE_PRIVATE
    )

    private val itemPageMenusPrefs = context.getSharedPreferences(
        "LaunchServiceItemPageMenus",
        Context.MODE_PRIVATE
    )

    private val mallSearchPrefs = context.getSharedPreferences(
        "LaunchServiceMallSearch",
        Context.MODE_PRIVATE
    )

    private val itemsSortConditionsPrefs = context.getSharedPreferences(
        "LaunchServiceItemsSortConditions",
        Context.MODE_PRIVATE
    )

    private val christmasSortConditionsPrefs = context.getSharedPreferences(
        "LaunchServiceChristmasSortConditions",
        Context.MODE_PRIVATE
    )

    /**
     * Holds only the launch count, stored as a plain int rather than a serialized object.
     */
    private val launchPrefs = context.getSharedPreferences(
        "LaunchService",
        Context.MODE_PRIVATE
    )

    // --- Value ---

    val pressPopularQueries: SettingsDTO.Miratia.Search.Queries?
        get() = pressPopularQueriesPrefs.getObject(
            key = PreferenceKeys.PressPopularQueries,
        )

    /**
     * Never null: when getObject yields nothing, a fresh defaultSearchInfo is built on each access
     * and is not saved back.
     */
    val searchInfo: AccessInfoDTO.SearchInfo
        get() = searchContentPrefs.getObject(
            key = PreferenceKeys.SearchContent,
        ) ?: defaultSearchInfo()

    /**
     * Nullable with no fallback, unlike searchInfo, so it is null when nothing is stored.
     */
    val pressCategories: CategoriesDTO?
        get() = pressCategoryPrefs.getObject(
            key = PreferenceKeys.PressCategories,
        )

    /**
     * Like the other list getters, this deserializes on every access, so two reads can differ if a
     * save lands between them, and a missing entry reads as an empty list.
     */
    val readingPageMenus: List<ReadingPageMenuDTO>
        get() = readingPageMenusPrefs.getObject(
            key = PreferenceKeys.ReadingPageMenus,
        ) ?: emptyList()

    val brandsGroups: List<SettingsDTO.BrandsGroup>
        get() = brandsGroupsPrefs.getObject(
            key = PreferenceKeys.BrandsGroups,
        ) ?: emptyList()

    val category1s: List<Category1>
        get() = category1sPrefs.getObject(
            key = PreferenceKeys.Category1s,
        ) ?: emptyList()

    val gift1s: List<Gift1>
        get() = gift1sPrefs.getObject(
            key = PreferenceKeys.Gift1s,
        ) ?: emptyList()

    val stores: List<SettingsDTO.Store>
        get() = storesPrefs.getObject(
            key = PreferenceKeys.Stores,
        ) ?: emptyList()

    /**
     * Private; callers see it only through itemsSortConditionsOrDefault, which replaces an empty
     * result.
     */
    private val itemsSortConditions: List<SettingsDTO.ItemsSortConditions>
        get() = itemsSortConditionsPrefs.getObject(
            key = PreferenceKeys.ItemsSortConditions,
        ) ?: emptyList()

    private val christmasSortConditions: List<SettingsDTO.ItemsSortConditions>
        get() = christmasSortConditionsPrefs.getObject(
            key = PreferenceKeys.ChristmasSortConditions,
        ) ?: emptyList()

    // null when the index is out of range or the menu is undefined
    fun getPageKeyAt(index: Int): String? {
        // pageKey sits on each subtype's own content, so every page-bearing subtype is listed;
        // Undefined and any other case fall to else and give null.
        return when (val menu = itemPageMenus.getOrNull(index)) {
            is SettingsDTO.MallPageMenu.Top -> menu.content.pageKey
            is SettingsDTO.MallPageMenu.Items -> menu.content.pageKey
            is SettingsDTO.MallPageMenu.Store -> menu.content.pageKey
            is SettingsDTO.MallPageMenu.Gift -> menu.content.pageKey
            else -> null
        }
    }

    /**
     * Returns the first menu whose key matches, or -1. Undefined entries still occupy positions,
     * so with menus [Top "top", Undefined, Items "sale"] the key "sale" gives 2. The when has no
     * else, so adding a MallPageMenu subtype fails compilation here until it is handled.
     */
    fun indexOfPageKey(pageKey: String): Int {
        return itemPageMenus.indexOfFirst {
            when (it) {
                is SettingsDTO.MallPageMenu.Top -> it.content.pageKey == pageKey
                is SettingsDTO.MallPageMenu.Items -> it.content.pageKey == pageKey
                is SettingsDTO.MallPageMenu.Store -> it.content.pageKey == pageKey
                is SettingsDTO.MallPageMenu.Gift -> it.content.pageKey == pageKey
                is SettingsDTO.MallPageMenu.Undefined -> false
            }
        }
    }

    // The item tab's page index for a page key, -1 when none has it
    fun getItemTabType(pageKey: String): Int = indexOfPageKey(pageKey)

    // The contents tab's page index for a page key, -1 when none has it
    fun getPressTabType(pageKey: String): Int = readingPageMenus.indexOfFirst { it.content.pageKey == pageKey }

    /**
     * Filled only by saveMall from mall.pageMenus; every mall page-key lookup in this class goes
     * through it.
     */
    val itemPageMenus: List<SettingsDTO.MallPageMenu>
        get() = itemPageMenusPrefs.getObject(
            key = PreferenceKeys.ItemPageMenus
        ) ?: emptyList()

    /**
     * Gives an empty string for any key not in pageTitleMap; the map is rebuilt from storage on
     * each call.
     */
    fun getTitleForPageKey(pageKey: String): String {
        return pageTitleMap[pageKey] ?: ""
    }

    /**
     * Undefined menus are dropped by mapNotNull. toMap keeps the last pair for a repeated key,
     * whereas indexOfPageKey finds the first: with Top "a" titled X at 0 and Items "a" titled Y at
     * 1, the title is Y but the index is 0.
     */
    val pageTitleMap: Map<String, String> get() {
        return itemPageMenus
            .mapNotNull {
                when (it) {
                    is SettingsDTO.MallPageMenu.Top -> it.content.pageKey to it.content.title
                    is SettingsDTO.MallPageMenu.Items -> it.content.pageKey to it.content.title
                    is SettingsDTO.MallPageMenu.Store -> it.content.pageKey to it.content.title
                    is SettingsDTO.MallPageMenu.Gift -> it.content.pageKey to it.content.title
                    is SettingsDTO.MallPageMenu.Undefined -> null
                }
            }
            .toMap()
    }

    /**
     * Wraps the stored sections; with nothing stored the sections list is empty, not null.
     */
    val search: SettingsDTO.Search
        get() = SettingsDTO.Search(sections = mallSearch)

    private val mallSearch: List<SettingsDTO.SearchSection>
        get() = mallSearchPrefs.getObject(
            key = PreferenceKeys.MallSearch
        ) ?: emptyList()

    /**
     * ifEmpty also replaces a stored empty list, not only missing data, with one entry keyed
     * "sort" whose title, value and tracking fields are blank.
     */
    val itemsSortConditionsOrDefault: List<SettingsDTO.ItemsSortConditions>
        get() = itemsSortConditions.ifEmpty {
            listOf(
                SettingsDTO.ItemsSortConditions(
                    title = "",
                    key = "sort",
                    value = "",
                    catalyst = CatalystTrackActionDTO(
                        trackAction = "",
                        parameters = emptyMap()
                    )
                )
            )
        }

    /**
     * Same fallback rule and default entry as itemsSortConditionsOrDefault, but read from its own
     * file.
     */
    val christmasSortConditionsOrDefault: List<SettingsDTO.ItemsSortConditions>
        get() = christmasSortConditions.ifEmpty {
            listOf(
                SettingsDTO.ItemsSortConditions(
                    title = "",
                    key = "sort",
                    value = "",
                    catalyst = CatalystTrackActionDTO(
                        trackAction = "",
                        parameters = emptyMap()
                    )
                )
            )
        }

    /**
     * 0 when never written or after resetLaunchCount.
     */
    val launchCount: Int
        get() = launchPrefs.getInt(PreferenceKeys.LaunchCount.key, 0)

    // --- Rx ---

    fun saveIntervalTime(intervalTime: Long): Observable<Unit> {
        return intervalTimePrefs.putObservable(
            key = intervalTimeKey,
            value = intervalTime,
        )
    }

    fun saveReadingPageMenus(readingPageMenus: List<ReadingPageMenuDTO>): Observable<Unit> {
        return readingPageMenusPrefs.putObservable(
            key = PreferenceKeys.ReadingPageMenus,
            value = readingPageMenus,
        )
    }

    fun saveSearchContent(search: AccessInfoDTO.SearchInfo): Observable<Unit> {
        return searchContentPrefs.putObservable(
            key = PreferenceKeys.SearchContent,
            value = search,
        )
    }

    fun savePressQueries(searchDTO: SettingsDTO.Miratia.Search): Observable<Unit> {
        // zip emits one Unit after both writes have emitted; an error from either errors the
        // result. The two values go to separate files, so one may be stored while the other fails.
        return Observable.zip(
            pressPopularQueriesPrefs.putObservable(
                key = PreferenceKeys.PressPopularQueries,
                value = searchDTO.queries,
            ),
            pressCategoryPrefs.putObservable(
                key = PreferenceKeys.PressCategories,
                value = searchDTO.categories,
            ),
        ) { _, _ -> }
    }

    fun saveMall(mall: SettingsDTO.Mall): Observable<Unit> {
        // Zips nine writes, one per file, and emits once all have emitted; nothing is rolled back
        // if one fails after others succeeded. popularWords lands in itemPopularQueriesPrefs, and
        // the last two sources reuse the sort-condition save methods.
        return Observable.zip(
            itemPopularQueriesPrefs.putObservable(
                key = PreferenceKeys.ItemPopularQueries,
                value = mall.popularWords
            ),
            brandsGroupsPrefs.putObservable(
                key = PreferenceKeys.BrandsGroups,
                value = mall.brandsGroups
            ),
            category1sPrefs.putObservable(
                key = PreferenceKeys.Category1s,
                value = mall.category1s
            ),
            gift1sPrefs.putObservable(
                key = PreferenceKeys.Gift1s,
                value = mall.gift1s
            ),
            storesPrefs.putObservable(
                key = PreferenceKeys.Stores,
                value = mall.stores
            ),
            itemPageMenusPrefs.putObservable(
                key = PreferenceKeys.ItemPageMenus,
                value = mall.pageMenus
            ),
            mallSearchPrefs.putObservable(
                key = PreferenceKeys.MallSearch,
                value = mall.search.sections
            ),
            saveItemsSortConditions(
                itemsSortConditions = mall.itemsSortConditions
            ),
            saveChristmasSortConditions(
                sortConditions = mall.christmasGiftSortConditions
            )
        ) { _, _, _, _, _, _, _, _, _ -> }
    }

    /**
     * Public, so item sort conditions can be replaced without a full saveMall.
     */
    fun saveItemsSortConditions(itemsSortConditions: List<SettingsDTO.ItemsSortConditions>): Observable<Unit> {
        return itemsSortConditionsPrefs.putObservable(
            key = PreferenceKeys.ItemsSortConditions,
            value = itemsSortConditions
        )
    }

    /**
     * Private; reached only through saveMall.
     */
    private fun saveChristmasSortConditions(sortConditions: List<SettingsDTO.ItemsSortConditions>): Observable<Unit> {
        return christmasSortConditionsPrefs.putObservable(
            key = PreferenceKeys.ChristmasSortConditions,
            value = sortConditions
        )
    }

    /**
     * Same result as getPressTabType: the first reading menu with the key, or -1.
     */
    fun indexOfReadingPage(pageKey: String): Int {
        return readingPageMenus.indexOfFirst {
            it.content.pageKey == pageKey
        }
    }

    /**
     * Reads launchCount and writes it plus one, so a count of 4 becomes 5; the read and the write
     * are separate steps, and at Int.MAX_VALUE the addition wraps to Int.MIN_VALUE.
     */
    fun incrementLaunchCount() {
        launchPrefs.putInt2(
            key = PreferenceKeys.LaunchCount.key,
            value = launchCount + 1
        )
    }

    /**
     * Writes 0, which launchCount also returns when nothing is stored, so a reset count reads the
     * same as one never written.
     */
    fun resetLaunchCount() {
        launchPrefs.putInt2(
            key = PreferenceKeys.LaunchCount.key,
            value = 0
        )
    }

    /** デフォルトの一覧
     * コンテンツ
     * お買いもの
     */
    private fun defaultSearchInfo(): AccessInfoDTO.SearchInfo {
        // Builds two tabs, TabType.Content first and TabType.Mall second, each with an empty
        // tracking state and no parameters.
        return AccessInfoDTO.SearchInfo(
            tabSort = listOf(
                AccessInfoDTO.SearchInfo.Tab(
                    tabType = AccessInfoDTO.SearchInfo.Tab.TabType.Content,
                    tabName = "コンテンツ",
                    catalyst = CatalystTrackStateDTO(
                        trackState = "",
                        parameters = emptyMap()
                    )
                ),
                AccessInfoDTO.SearchInfo.Tab(
                    tabType = AccessInfoDTO.SearchInfo.Tab.TabType.Mall,
                    tabName = "お買いもの",
                    catalyst = CatalystTrackStateDTO(
                        trackState = "",
                        parameters = emptyMap()
                    )
                ),
            )
        )
    }
}
