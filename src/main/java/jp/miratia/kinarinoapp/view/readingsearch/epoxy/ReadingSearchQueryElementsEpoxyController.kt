/*
 * Builds one search-word row per popular query, passing each row the query, the area title and the
 * listener that is told when a word is chosen. Rows appear in the order the list gives them.
 */
package jp.miratia.kinarinoapp.view.readingsearch.epoxy

import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.dto.itemsearch.PopularQueriesItemDTO
import jp.miratia.kinarinoapp.RichSearchQueryElementBindingModel
import jp.miratia.kinarinoapp.view.find.FindActionListener
import java.lang.ref.WeakReference
import app.common2.getOrNull

/**
 * Holds the listener only weakly, so this controller does not keep it alive.
 */
class ReadingSearchQueryElementsEpoxyController(
    /**
     * 人気の検索ワードエリアのタイトル.
     */
    private val popularQueryTitle: String,
    /**
     * 検索ワードを選択したときに通知をするリスナ.
     */
    private val wFindViewDelegate: WeakReference<FindActionListener>,
) : FilteringDuplicatesTypedEpoxyController<List<PopularQueriesItemDTO>>() {
    override fun buildModels(popularQueries: List<PopularQueriesItemDTO>) {
        // If the listener has been cleared, the build ends here and adds no rows.
        val delegate = wFindViewDelegate.getOrNull() ?: return

        // Each row's id is its query text, so two entries with the same text get the same id.
        popularQueries.forEach {
            RichSearchQueryElementBindingModel()
                .setPopularQuery(it)
                .setAreaTitle(popularQueryTitle)
                .setDelegate(delegate)
                .id(it.query)
                .addTo(this)
        }
    }
}
