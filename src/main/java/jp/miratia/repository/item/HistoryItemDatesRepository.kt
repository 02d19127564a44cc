/*
 * Keeps a newest-first list of item ids with timestamps in a store, capped at sixty entries, and
 * turns it into request parameters. Every write loads the whole list, changes it and saves it
 * back.
 */
package jp.miratia.repository.item

import jp.miratia.dto.item.HistoryItemDatesDTO
import app.data.HistoryItemDatesStore
import java.util.Date

class HistoryItemDatesRepository(
    private val preferencesAccessor: HistoryItemDatesStore
) {
    /**
     * Any earlier entry for the id is removed before the new one goes to the front, so each id
     * appears once. For example, 60 stored entries without this id plus the new one make 61, and
     * dropLast(1) then removes the oldest.
     */
    fun prependItem(id: Int) {
        // かならず現在の端末時間を使う
        // 直近のアイテムは必ず含めるようにする
        val latestHistories = (preferencesAccessor.loadHistoryItemDates()
            .filterNot { it.id == id } as MutableList<HistoryItemDatesDTO>)
            .apply { add(0, HistoryItemDatesDTO(id = id, datetime = Date().time)) }
            // もしリストが上限を超えていた場合、
            // 上限ぶんのリストになるように古いもの（後方）を削る
            .let {
                if (it.size > MAX_HISTORY_SIZE) {
                    it.dropLast(it.size - MAX_HISTORY_SIZE)
                } else {
                    it
                }
            }
        preferencesAccessor.saveHistoryItemDates(latestHistories)
    }

    fun clear() {
        // Stored keys are migrated before the list is overwritten with an empty one.
        preferencesAccessor.migrateStoredKeys()
        preferencesAccessor.saveHistoryItemDates(emptyList<HistoryItemDatesDTO>())
    }

    /**
     * Each entry gives an id pair and a datetime pair, and all pairs are joined with &.
     */
    fun getHistoryItemDatesParameter(): String {
        return preferencesAccessor.loadHistoryItemDates()
            .joinToString("&") { "history_item_dates[][id]=${it.id}&history_item_dates[][datetime]=${it.datetime}" }
    }

    fun getItemIds(): List<Int> {
        return preferencesAccessor.loadHistoryItemDates()
            .map { it.id }
    }

    fun getLatestDatetime(): Long? {
        return preferencesAccessor.loadHistoryItemDates().firstOrNull()?.datetime
    }

    fun removeItems(ids: List<Int>) {
        val histories = preferencesAccessor.loadHistoryItemDates()
            .filterNot { ids.contains(it.id) }
        preferencesAccessor.saveHistoryItemDates(histories)
    }

    companion object {
        private const val MAX_HISTORY_SIZE: Int = 60
    }
}
