/*
 * Produces new ItemSearchCondition values from user choices. Each function returns a copy with one
 * section replaced and leaves the input untouched. Results from a RenveLia screen also rewrite
 * that section's data set. Every element whose query parameter equals the chosen one is marked
 * fixed, and all others are unmarked, recursively through nested child data sets.
 */
package jp.miratia.kinarinoapp.service.domain.itemsearch

import jp.miratia.dto.core.KeyValueDTO
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaDataSet
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement
import jp.miratia.kinarinoapp.service.util.URLQueryParameter
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaActivityResult

object ItemSearchConditionUpdater {
    /**
     * Title, element marks and query all come from the result.
     */
    fun updateRenveLia(conditionResult: RenveLiaActivityResult, currentCondition: ItemSearchCondition) =
        currentCondition.copy(
            category = currentCondition.category.copy(
                title = conditionResult.conditionTitle,
                dataSet = currentCondition.category.dataSet.applyChoiceSelection(conditionResult),
                query = conditionResult.conditionQuery
            )
        )

    fun updateKeyword(keyword: String, currentCondition: ItemSearchCondition) =
        currentCondition.copy(
            keyword = currentCondition.keyword.copy(
                input = keyword
            )
        )

    /**
     * Resets the title to the fixed title and leaves the data set's marks as they are. The new
     * query combines the given parameter with the fixed query's catalyst data.
     */
    fun updateCategory(categoryParameter: KeyValueDTO, currentCondition: ItemSearchCondition) =
        currentCondition.copy(
            category = currentCondition.category.copy(
                title = currentCondition.category.fixedConditionTitle,
                dataSet = currentCondition.category.dataSet,
                query = ItemSearchConditionQuery(
                    queryParameter = URLQueryParameter(categoryParameter),
                    catalystData = currentCondition.category.fixedConditionQuery.catalystData
                )
            )
        )

    fun updateFirstSwitch(isOn: Boolean, currentCondition: ItemSearchCondition) =
        currentCondition.copy(
            availableStock = currentCondition.availableStock.copy(
                isChecked = isOn
            )
        )

    /**
     * Values are parsed with toIntOrNull, so "3000" gives 3000, while a null entry or non-numeric
     * text gives null. The keys are stored even when the value does not parse.
     */
    fun updatePriceRange(from: KeyValueDTO?,
                         to: KeyValueDTO?,
                         currentCondition: ItemSearchCondition) =
        currentCondition.copy(
            price = currentCondition.price.copy(
                from = from?.value?.toIntOrNull(),
                to = to?.value?.toIntOrNull(),
                fromParameterKey = from?.key,
                toParameterKey = to?.key
            )
        )

    /**
     * Sets only the upper bound. The parameter keys are left unchanged.
     */
    fun updatePriceMax(priceMax: Int?, currentCondition: ItemSearchCondition) =
        currentCondition.copy(
            price = currentCondition.price.copy(
                to = priceMax
            )
        )

    /**
     * Sets only the lower bound. The parameter keys are left unchanged.
     */
    fun updatePrice(price: Int?, currentCondition: ItemSearchCondition) =
        currentCondition.copy(
            price = currentCondition.price.copy(
                from = price
            )
        )

    fun updateSecondSwitch(isOn: Boolean, currentCondition: ItemSearchCondition) =
        currentCondition.copy(
            onlySale = currentCondition.onlySale.copy(
                isChecked = isOn
            )
        )

    /**
     * Unlike the other RenveLia updates, this leaves the brand data set's marks untouched.
     */
    fun updateBrand(conditionResult: RenveLiaActivityResult, currentCondition: ItemSearchCondition) =
        currentCondition.copy(
            brand = currentCondition.brand.copy(
                title = conditionResult.conditionTitle,
                query = conditionResult.conditionQuery
            )
        )

    fun updateSecondRenveLia(conditionResult: RenveLiaActivityResult, currentCondition: ItemSearchCondition) =
        currentCondition.copy(
            salesType = currentCondition.salesType.copy(
                title = conditionResult.conditionTitle,
                dataSet = currentCondition.salesType.dataSet.applyChoiceSelection(conditionResult),
                query = conditionResult.conditionQuery
            )
        )

    fun updateThirdRenveLia(conditionResult: RenveLiaActivityResult, currentCondition: ItemSearchCondition) =
        currentCondition.copy(
            sort = currentCondition.sort.copy(
                title = conditionResult.conditionTitle,
                dataSet = currentCondition.sort.dataSet.applyChoiceSelection(conditionResult),
                query = conditionResult.conditionQuery
            )
        )

    fun updateFourthRenveLia(conditionResult: RenveLiaActivityResult, currentCondition: ItemSearchCondition) =
        currentCondition.copy(
            store = currentCondition.store.copy(
                title = conditionResult.conditionTitle,
                dataSet = currentCondition.store.dataSet.applyChoiceSelection(conditionResult),
                query = conditionResult.conditionQuery
            )
        )

    /**
     * Marks elements against the chosen query parameter, keeping the rest of the data set.
     */
    private fun RenveLiaDataSet.applyChoiceSelection(conditionResult: RenveLiaActivityResult) =
        copy(
            elements = elements.markSelectedElements(conditionResult.conditionQuery.queryParameter)
        )

    /**
     * Returns the same list when empty. Otherwise it builds a new list of the same size and order
     * in which every element's isFixed is overwritten, so earlier selections are cleared.
     */
    private fun List<RenveLiaElement>.markSelectedElements(query: URLQueryParameter): List<RenveLiaElement> {
        if (isEmpty()) return this

        val updatedList = ArrayList<RenveLiaElement>(size)

        for (element in this) {
            val childList = element.childDataSet.elements
            val childDataSet = element.childDataSet
            val dataSet = if (childList.isEmpty()) {
                // 2階層目が無いので処理しない
                childDataSet
            } else {
                // 2階層目を処理する
                childDataSet.copy(
                    elements = childList.markSelectedElements(query)
                )
            }

            // Compared with URLQueryParameter equality. A parent and a child can both be marked if
            // they carry equal parameters.
            val isSelected = element.conditionQuery.queryParameter == query

            updatedList.add(
                element.copy(
                    childDataSet = dataSet,
                    isFixed = isSelected)
            )
        }

        return updatedList
    }
}
