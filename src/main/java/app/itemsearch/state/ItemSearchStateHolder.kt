package app.itemsearch.state

import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionFactory
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaDataSet

/**
 * Process-wide mutable state shared by every screen that reads it; values persist until
 * overwritten.
 */
object ItemSearchStateHolder {
    var primaryDataSet: RenveLiaDataSet = RenveLiaDataSet.EMPTY

    var secondaryDataSet: RenveLiaDataSet = RenveLiaDataSet.EMPTY

    var currentCondition : ItemSearchCondition = ItemSearchConditionFactory.empty()

    var defaultCondition : ItemSearchCondition = ItemSearchConditionFactory.empty()
}
