/*
 * Keeps two most-recent-first search histories in the "SearchHistory" preferences file: plain
 * query strings and suggest-item DTOs. Both lists are read once at construction through
 * SharedPrefsUtil and cached in properties that only this class can reassign. After every add or
 * remove, the whole list is written back to the store. Adding moves an entry to the front, drops
 * any earlier match and trims to maxSize, while removing only filters matches out. Every mutator
 * returns the same instance, so calls can be chained.
 */
package app.prefs2

import android.content.Context
import common.SharedPrefsUtil
import jp.miratia.dto.itemsearch.ItemSearchSuggestItemDTO
import jp.miratia.kinarinoapp.service.sharedpreferences.PreferenceKeys

class SearchHistorySharedPreferences(context: Context) {
  private val preferences = context.getSharedPreferences("SearchHistory", Context.MODE_PRIVATE)
  /**
   * Upper bound shared by both histories, enforced only when an entry is added.
   */
  private val maxSize = 10

  @Suppress("UNCHECKED_CAST")
  var readingsQueries = SharedPrefsUtil[preferences, PreferenceKeys.ReadingsQueries] as List<String>? ?: emptyList()
    private set
  @Suppress("UNCHECKED_CAST")
  var itemSearchSuggestItems = SharedPrefsUtil[preferences, PreferenceKeys.ItemSearchSuggestItems] as List<ItemSearchSuggestItemDTO>? ?: emptyList()
    private set

  fun removeReadingsQuery(query: String): SearchHistorySharedPreferences {
    // Drops every equal entry, not just the first; when the query is absent the unchanged list is
    // still written back.
    readingsQueries = readingsQueries.filterNot { it == query }
    SharedPrefsUtil.put(preferences, PreferenceKeys.ReadingsQueries, readingsQueries)
    return this
  }

  fun addReadingsQuery(query: String): SearchHistorySharedPreferences {
    // Empty or whitespace-only input returns early without touching the store.
    if (query.isBlank()) return this
    // An existing query is moved to the front instead of duplicated: with [b, a, c], adding a
    // gives [a, b, c].
    readingsQueries = listOf(query) + readingsQueries.filter { it != query }
    // Caps the list at maxSize, dropping the oldest entries at the end: with 11 entries the
    // eleventh goes.
    if (readingsQueries.size > maxSize) {
      readingsQueries = readingsQueries.take(maxSize)
    }
    SharedPrefsUtil.put(preferences, PreferenceKeys.ReadingsQueries, readingsQueries)
    return this
  }

  fun removeItemSearchSuggestItem(dto: ItemSearchSuggestItemDTO): SearchHistorySharedPreferences {
    // A stored item matches dto only when both transitionInfo values are the same subtype: Brand
    // and Category compare key and value, FreeWord compares query, and Store compares id. A Brand
    // and a Category with equal key and value therefore never match.
    itemSearchSuggestItems = itemSearchSuggestItems.filterNot { item ->
      when (val transitionInfo = item.transitionInfo) {
        is ItemSearchSuggestItemDTO.TransitionInfo.Brand -> {
          when (val transitionInfo2 = dto.transitionInfo) {
            is ItemSearchSuggestItemDTO.TransitionInfo.Brand -> {
              transitionInfo.key == transitionInfo2.key && transitionInfo.value == transitionInfo2.value
            }
            else -> false
          }
        }
        is ItemSearchSuggestItemDTO.TransitionInfo.Category -> {
          when (val transitionInfo2 = dto.transitionInfo) {
            is ItemSearchSuggestItemDTO.TransitionInfo.Category -> {
              transitionInfo.key == transitionInfo2.key && transitionInfo.value == transitionInfo2.value
            }
            else -> false
          }
        }
        is ItemSearchSuggestItemDTO.TransitionInfo.FreeWord -> {
          when (val transitionInfo2 = dto.transitionInfo) {
            is ItemSearchSuggestItemDTO.TransitionInfo.FreeWord -> {
              transitionInfo.query == transitionInfo2.query
            }
            else -> false
          }
        }
        is ItemSearchSuggestItemDTO.TransitionInfo.Store -> {
          when (val transitionInfo2 = dto.transitionInfo) {
            is ItemSearchSuggestItemDTO.TransitionInfo.Store -> {
              transitionInfo.id == transitionInfo2.id
            }
            else -> false
          }
        }
        else -> true
      }
    }
    // The filtered list is persisted even when nothing was removed.
    SharedPrefsUtil.put(preferences, PreferenceKeys.ItemSearchSuggestItems, itemSearchSuggestItems)
    return this
  }

  /**
   * Puts dto first after removing stored entries that match it under the same rules as
   * removeItemSearchSuggestItem. A FreeWord dto with a blank query is ignored and nothing is
   * written. The method returns this, so calls can be chained.
   */
  fun addItemSearchSuggestItem(dto: ItemSearchSuggestItemDTO): SearchHistorySharedPreferences {
    val newInfo = dto.transitionInfo
    // Only FreeWord is checked for blank content; the other subtypes are added without any content
    // check.
    if (newInfo is ItemSearchSuggestItemDTO.TransitionInfo.FreeWord && newInfo.query.isBlank()) return this
    // The new dto goes first, so an older match is replaced rather than kept: with stored [Store
    // id 5, FreeWord x] and a new Store id 5, the result is [new Store id 5, FreeWord x].
    itemSearchSuggestItems = listOf(dto) + itemSearchSuggestItems.filterNot { d ->
      when (val transitionInfo = d.transitionInfo) {
        is ItemSearchSuggestItemDTO.TransitionInfo.Brand -> {
          when (val transitionInfo2 = dto.transitionInfo) {
            is ItemSearchSuggestItemDTO.TransitionInfo.Brand -> {
              transitionInfo.key == transitionInfo2.key && transitionInfo.value == transitionInfo2.value
            }
            else -> false
          }
        }
        is ItemSearchSuggestItemDTO.TransitionInfo.Category -> {
          when (val transitionInfo2 = dto.transitionInfo) {
            is ItemSearchSuggestItemDTO.TransitionInfo.Category -> {
              transitionInfo.key == transitionInfo2.key && transitionInfo.value == transitionInfo2.value
            }
            else -> false
          }
        }
        is ItemSearchSuggestItemDTO.TransitionInfo.FreeWord -> {
          when (val transitionInfo2 = dto.transitionInfo) {
            is ItemSearchSuggestItemDTO.TransitionInfo.FreeWord -> {
              transitionInfo.query == transitionInfo2.query
            }
            else -> false
          }
        }
        is ItemSearchSuggestItemDTO.TransitionInfo.Store -> {
          when (val transitionInfo2 = dto.transitionInfo) {
            is ItemSearchSuggestItemDTO.TransitionInfo.Store -> {
              transitionInfo.id == transitionInfo2.id
            }
            else -> false
          }
        }
        else -> true
      }
    }
    // Trimming happens after the prepend, so with ten stored items and a new non-matching one, the
    // tenth and oldest entry is dropped.
    if (itemSearchSuggestItems.size > maxSize) {
      itemSearchSuggestItems = itemSearchSuggestItems.take(maxSize)
    }
    SharedPrefsUtil.put(preferences, PreferenceKeys.ItemSearchSuggestItems, itemSearchSuggestItems)
    return this
  }
}
