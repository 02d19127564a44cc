package jp.miratia.kinarinoapp.view.itemsearch

import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaActivityResult

/**
 * The search result screen, as its sort panel, filter panel and result list reach it: each one
 * hands over the condition it changed and the screen runs the search again.
 */
interface ItemSearchFilterDelegate {
    fun showRenveLia(activityResult: RenveLiaActivityResult)

    fun showSearchCondition(newCondition: ItemSearchCondition)

    fun setLoading(isChecked: Boolean)
}
