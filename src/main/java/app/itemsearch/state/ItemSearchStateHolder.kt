package app.itemsearch.state

import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionFactory
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaDataSet

/**
 * Process-wide mutable state shared by every screen that reads it; values persist until
 * overwritten.
 */
object ItemSearchStateHolder {
    var primaryDataSet: RenveLiaDataSet = RenveLiaDataSet.empty()

    var secondaryDataSet: RenveLiaDataSet = RenveLiaDataSet.empty()

    var currentCondition : ItemSearchCondition = ItemSearchConditionFactory.empty()

    var defaultCondition : ItemSearchCondition = ItemSearchConditionFactory.empty()
}
