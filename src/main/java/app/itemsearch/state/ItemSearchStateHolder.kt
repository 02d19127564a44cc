/*
 * Process-wide singleton holding the shared item search state: a primary and a secondary data set
 * plus the current and default search conditions, each starting empty. Every holder instance sees
 * the same values, and whatever writes last wins.
 */
package app.itemsearch.state

import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionFactory
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaDataSet

object ItemSearchStateHolder {
    var primaryDataSet: RenveLiaDataSet = RenveLiaDataSet.empty()
        /**
         * Renamed so the generated JVM setter does not clash with setPrimaryDataSet below, which
         * has the same JVM signature; the two condition setters are renamed the same way.
         */
        @JvmName("assignPrimaryDataSet") set

    var secondaryDataSet: RenveLiaDataSet = RenveLiaDataSet.empty()

    var currentCondition : ItemSearchCondition = ItemSearchConditionFactory.empty()
        @JvmName("assignCurrentCondition") set

    var defaultCondition : ItemSearchCondition = ItemSearchConditionFactory.empty()
        @JvmName("assignDefaultCondition") set

    // Most callers set the shared values through these.
    fun setPrimaryDataSet(dataSet: RenveLiaDataSet) { primaryDataSet = dataSet }

    fun setCurrentCondition(condition: ItemSearchCondition) { currentCondition = condition }

    fun setDefaultCondition(condition: ItemSearchCondition) { defaultCondition = condition }
}
