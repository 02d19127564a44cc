/*
 * Keeps two most-recent-first search histories in a private SharedPreferences file as JSON
 * strings: plain query strings and suggest items. Both lists are loaded once when the object is
 * built and are then held in memory. Every add or remove rebuilds a list, replaces the property,
 * and writes the whole list back with apply. Adds put the new entry at the front, drop any earlier
 * entry judged equal, and cap the list at ten, and every mutator returns this so calls can be
 * chained.
 */
package jp.miratia.kinarinoapp.service.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import jp.miratia.kinarinoapp.service.gson.GsonHolder
import jp.miratia.kinarinoapp.service.webapi.dto.itemsearch.ItemSearchSuggestItemDTO
import java.lang.reflect.Type

class SearchHistorySharedPreferences(context: Context) {

    private val preferences =
        context.getSharedPreferences("SearchHistory", Context.MODE_PRIVATE)

    /**
     * The delegate is lazy, but it is first touched during construction because the history
     * properties below decode through it.
     */
    private val gson: Gson by lazy { GsonHolder.gson }

    private val maxSize = 10
    private val queriesKey = "queries"
    /**
     * Property initializers run in declaration order, so these keys must stay above the history
     * properties that read them at construction.
     */
    private val suggestItemsKey = "itemSearchSuggestItems"

    /**
     * With no stored value, the empty-string default makes Gson return null, which the elvis
     * operator turns into an empty list.
     */
    var queries: List<String> = preferences.let { prefs ->
        gson.fromJson(prefs.getString(queriesKey, ""), List::class.java) as List<String>?
    } ?: emptyList()
        private set

    /**
     * The TypeToken keeps the element type, so Gson builds ItemSearchSuggestItemDTO objects; a
     * missing key reads as an empty list.
     */
    var suggestItems: List<ItemSearchSuggestItemDTO> = readList(
        preferences,
        suggestItemsKey,
        object : TypeToken<List<ItemSearchSuggestItemDTO>>() {}.type
    )
        private set


    /**
     * クエリを保存する処理
     *
     * @param itemSearchSuggestItemDTO [ItemSearchSuggestItemDTO]
     */
    fun addSuggestItem(itemSearchSuggestItemDTO: ItemSearchSuggestItemDTO): SearchHistorySharedPreferences {
        val newInfo = itemSearchSuggestItemDTO.transitionInfo
        // A blank free-word entry is ignored entirely, so neither memory nor storage changes.
        if (newInfo is ItemSearchSuggestItemDTO.TransitionInfo.FreeWord && newInfo.query.isBlank()) return this
        // Example: with [Brand(k1,v1), FreeWord("coat")], adding FreeWord("coat") gives
        // [FreeWord("coat"), Brand(k1,v1)], so a repeat moves to the front instead of being
        // duplicated.
        suggestItems = listOf(itemSearchSuggestItemDTO) + suggestItems.filter {
            // An old entry survives unless it has the same kind as the new one and matches it:
            // free words by query, brands and categories by both key and value, and stores by id.
            // Entries of any other kind hit the else branch and are dropped on every add.
            when (val transitionInfo = it.transitionInfo) {
                is ItemSearchSuggestItemDTO.TransitionInfo.FreeWord -> {
                    if (itemSearchSuggestItemDTO.transitionInfo !is ItemSearchSuggestItemDTO.TransitionInfo.FreeWord) {
                        return@filter true
                    }

                    val dtoQuery = (itemSearchSuggestItemDTO.transitionInfo as
                            ItemSearchSuggestItemDTO.TransitionInfo.FreeWord).query

                    dtoQuery.isNotBlank() && transitionInfo.query != dtoQuery
                }
                is ItemSearchSuggestItemDTO.TransitionInfo.Brand -> {
                    when (itemSearchSuggestItemDTO.transitionInfo) {
                        is ItemSearchSuggestItemDTO.TransitionInfo.Brand -> {
                            transitionInfo.key != (itemSearchSuggestItemDTO.transitionInfo as ItemSearchSuggestItemDTO.TransitionInfo.Brand).key
                                    || transitionInfo.value != (itemSearchSuggestItemDTO.transitionInfo as ItemSearchSuggestItemDTO.TransitionInfo.Brand).value
                        }
                        else -> true
                    }
                }
                is ItemSearchSuggestItemDTO.TransitionInfo.Category -> {
                    when (itemSearchSuggestItemDTO.transitionInfo) {
                        is ItemSearchSuggestItemDTO.TransitionInfo.Category -> {
                            transitionInfo.key != (itemSearchSuggestItemDTO.transitionInfo as ItemSearchSuggestItemDTO.TransitionInfo.Category).key
                                    || transitionInfo.value != (itemSearchSuggestItemDTO.transitionInfo as ItemSearchSuggestItemDTO.TransitionInfo.Category).value
                        }
                        else -> true
                    }
                }
                is ItemSearchSuggestItemDTO.TransitionInfo.Store -> {
                    when (itemSearchSuggestItemDTO.transitionInfo) {
                        is ItemSearchSuggestItemDTO.TransitionInfo.Store -> {
                            transitionInfo.id != (itemSearchSuggestItemDTO.transitionInfo as ItemSearchSuggestItemDTO.TransitionInfo.Store).id
                        }
                        else -> true
                    }
                }
                else -> false
            }
        }
        // Example: ten entries plus a new distinct one make eleven, so dropLast(1) removes the
        // last and oldest entry.
        if (suggestItems.size > maxSize) {
            // 最大数以上の場合は一番古いものから削除
            suggestItems = suggestItems.dropLast(suggestItems.size - maxSize)
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a failed disk write is not reported to this method.
        preferences
            .edit()
            .putString(suggestItemsKey, gson.toJson(suggestItems))
            .apply()

        return this
    }

    /**
     * クエリを保存する処理
     *
     * @param query 検索ワード
     */
    fun addQuery(query: String): SearchHistorySharedPreferences {
        // Blank queries such as "  " are ignored, and nothing is written.
        if (query.isBlank()) return this

        // Example: ["bag", "coat"] plus "coat" becomes ["coat", "bag"]; the comparison is exact
        // and case-sensitive.
        queries = (listOf(query) + queries.filter { it != query })
        if (queries.size > maxSize) {
            // 最大数以上の場合は一番古いものから削除
            queries = queries.dropLast(queries.size - maxSize)
        }

        preferences
            .edit()
            .putString(queriesKey, gson.toJson(queries))
            .apply()

        return this
    }

    /**
     * クエリを削除する処理
     *
     * @param itemSearchSuggestItemDTO [ItemSearchSuggestItemDTO]
     */
    fun removeSuggestItem(itemSearchSuggestItemDTO: ItemSearchSuggestItemDTO): SearchHistorySharedPreferences {
        // Uses the same matching rules as addSuggestItem, so every stored entry equal to the given
        // one is removed, and entries of unlisted kinds are dropped here too. Unlike adding, a
        // blank free word is not rejected; it removes matching blank entries.
        suggestItems = suggestItems.filter {
            when (val transitionInfo = it.transitionInfo) {
                is ItemSearchSuggestItemDTO.TransitionInfo.FreeWord -> {
                    if (itemSearchSuggestItemDTO.transitionInfo !is ItemSearchSuggestItemDTO.TransitionInfo.FreeWord) {
                        return@filter true
                    }

                    transitionInfo.query != (itemSearchSuggestItemDTO.transitionInfo as
                            ItemSearchSuggestItemDTO.TransitionInfo.FreeWord).query
                }
                is ItemSearchSuggestItemDTO.TransitionInfo.Brand -> {
                    when (itemSearchSuggestItemDTO.transitionInfo) {
                        is ItemSearchSuggestItemDTO.TransitionInfo.Brand -> {
                            transitionInfo.key != (itemSearchSuggestItemDTO.transitionInfo as ItemSearchSuggestItemDTO.TransitionInfo.Brand).key
                                    || transitionInfo.value != (itemSearchSuggestItemDTO.transitionInfo as ItemSearchSuggestItemDTO.TransitionInfo.Brand).value
                        }
                        else -> true
                    }
                }
                is ItemSearchSuggestItemDTO.TransitionInfo.Category -> {
                    when (itemSearchSuggestItemDTO.transitionInfo) {
                        is ItemSearchSuggestItemDTO.TransitionInfo.Category -> {
                            transitionInfo.key != (itemSearchSuggestItemDTO.transitionInfo as ItemSearchSuggestItemDTO.TransitionInfo.Category).key
                                    || transitionInfo.value != (itemSearchSuggestItemDTO.transitionInfo as ItemSearchSuggestItemDTO.TransitionInfo.Category).value
                        }
                        else -> true
                    }
                }
                is ItemSearchSuggestItemDTO.TransitionInfo.Store -> {
                    when (itemSearchSuggestItemDTO.transitionInfo) {
                        is ItemSearchSuggestItemDTO.TransitionInfo.Store -> {
                            transitionInfo.id != (itemSearchSuggestItemDTO.transitionInfo as ItemSearchSuggestItemDTO.TransitionInfo.Store).id
                        }
                        else -> true
                    }
                }
                else -> false
            }
        }

        preferences
            .edit()
            .putString(suggestItemsKey, gson.toJson(suggestItems))
            .apply()

        return this
    }

    /**
     * クエリを削除する処理
     *
     * @param query 検索ワード
     */
    fun removeQuery(query: String): SearchHistorySharedPreferences {
        queries = queries.filter { it != query }

        preferences
            .edit()
            .putString(queriesKey, gson.toJson(queries))
            .apply()

        return this
    }

    /**
     * SharedPreferencesからJSON文字列を取り出して、リストに変換する処理
     *
     * @param T リストの戻り型
     * @param pref SharedPreferences
     * @param key キー
     * @param type 取り出したリストを変換するのに必要な型の情報
     */
    private fun <T> readList(
        pref: SharedPreferences,
        key: String,
        type: Type
    ): List<T> {
        // A missing key gives an empty list without calling Gson.
        val json = pref.getString(key, null) ?: return emptyList()
        // The type must describe a List of T. The caller's TypeToken supplies it, and the result
        // is not checked against T at run time.
        return gson.fromJson(json, type)
    }

}
