/*
 * Turns a list of popular search queries into one row per query. Every row shares the area title
 * passed to the constructor and a find-action listener that is held weakly.
 */
package jp.miratia.kinarinoapp.view.search.epoxy

import app.common2.getOrNull
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.dto.itemsearch.PopularQueriesItemDTO
import jp.miratia.kinarinoapp.RichSearchQueryElementBindingModel
import jp.miratia.kinarinoapp.view.find.FindActionListener

class SearchQueryElementsEpoxyController(
    private val popularQueryTitle: String,
    private val wFindViewDelegate: WeakReference<FindActionListener>
) : FilteringDuplicatesTypedEpoxyController<List<PopularQueriesItemDTO>>() {

    override fun buildModels(popularQueries: List<PopularQueriesItemDTO>) {
        // Without a live listener the method returns before adding anything, so no query rows
        // appear.
        val findDelegate = wFindViewDelegate.getOrNull() ?: return
        // Rows are keyed only by the query text, for example "richQuery:coat". Changing
        // popularQueryTitle therefore changes what each row shows but not its identity.
        popularQueries.forEachIndexed { index, popularQuery ->
            RichSearchQueryElementBindingModel()
                .setPopularQuery(popularQuery)
                .setAreaTitle(popularQueryTitle)
                .setDelegate(findDelegate)
                .id("richQuery:${popularQuery.query}")
                .addTo(this)
        }
    }
}
