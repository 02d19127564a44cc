/*
 * Builds updated copies of an ItemSearchCondition, each with one input replaced by a result value:
 * a switch flag, a brand, a keyword, a price bound or range, or one of four select inputs. Each
 * function returns condition.copy with a nested copy of the single changed input, so callers must
 * use the returned value. The select variants also rebuild that input's data set through
 * updateElements, so the elements matching the result's query parameter are marked selected.
 */
package jp.miratia.kinarinoapp.service.domain.itemsearch

import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaDataSet
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaResult

object ItemSearchConditionCopier {
    // Marks the elements matching the chosen query parameter as selected.
    private fun RenveLiaDataSet.updateDataSet(
        activityResult: RenveLiaResult,
    ): RenveLiaDataSet {
        // Only elements changes; a result whose query parameter matches no element leaves every
        // element unselected.
        return copy(
            elements = updateElements(elements, activityResult.value.queryParameter),
        )
    }

    fun withSwitchInput(
        activityResult: Boolean,
        condition: ItemSearchCondition,
    ): ItemSearchCondition {
        // Both switch setters replace only isOn with the boolean result.
        return condition.copy(
            switchInput = condition.switchInput.copy(
                isOn = activityResult,
            )
        )
    }

    fun withBrandInput(
        activityResult: RenveLiaResult,
        condition: ItemSearchCondition,
    ): ItemSearchCondition {
        // The brand input keeps its data set; only label and value change, unlike the select
        // inputs.
        return condition.copy(
            brandInput = condition.brandInput.copy(
                label = activityResult.label,
                value = activityResult.value,
            )
        )
    }

    fun withSelectInput(
        activityResult: RenveLiaResult,
        condition: ItemSearchCondition,
    ): ItemSearchCondition {
        // The data set is updated first so the label, value and selected elements all come from
        // the same result.
        val updatedDataSet = condition.selectInput.dataSet.updateDataSet(activityResult)
        return condition.copy(
            selectInput = condition.selectInput.copy(
                label = activityResult.label,
                dataSet = updatedDataSet,
                value = activityResult.value,
            )
        )
    }

    fun withPriceLow(
        activityResult: Int?,
        condition: ItemSearchCondition,
    ): ItemSearchCondition {
        // Only lowPrice changes; highPrice is kept as is.
        return condition.copy(
            priceInput = condition.priceInput.copy(
                lowPrice = activityResult,
            )
        )
    }

    fun withKeyword(
        keyword: String,
        condition: ItemSearchCondition,
    ): ItemSearchCondition {
        return condition.copy(
            keywordInput = condition.keywordInput.copy(
                text = keyword,
            )
        )
    }

    fun withOtherSwitchInput(
        activityResult: Boolean,
        condition: ItemSearchCondition,
    ): ItemSearchCondition {
        return condition.copy(
            otherSwitchInput = condition.otherSwitchInput.copy(
                isOn = activityResult,
            )
        )
    }

    fun withPriceRange(
        lowPrice: Int?,
        highPrice: Int?,
        condition: ItemSearchCondition,
    ): ItemSearchCondition {
        // Both bounds are replaced together, so (1000, null) drops any earlier highPrice, unlike
        // withPriceLow.
        return condition.copy(
            priceInput = condition.priceInput.copy(
                lowPrice = lowPrice,
                highPrice = highPrice,
            )
        )
    }

    /**
     * Same as withSelectInput, applied to selectInputOne; Two and Three below follow it too, each
     * touching only its own input.
     */
    fun withSelectInputOne(
        activityResult: RenveLiaResult,
        condition: ItemSearchCondition,
    ): ItemSearchCondition {
        val updatedDataSet = condition.selectInputOne.dataSet.updateDataSet(activityResult)
        return condition.copy(
            selectInputOne = condition.selectInputOne.copy(
                label = activityResult.label,
                dataSet = updatedDataSet,
                value = activityResult.value,
            )
        )
    }

    fun withSelectInputTwo(
        activityResult: RenveLiaResult,
        condition: ItemSearchCondition,
    ): ItemSearchCondition {
        val updatedDataSet = condition.selectInputTwo.dataSet.updateDataSet(activityResult)
        return condition.copy(
            selectInputTwo = condition.selectInputTwo.copy(
                label = activityResult.label,
                dataSet = updatedDataSet,
                value = activityResult.value,
            )
        )
    }

    fun withSelectInputThree(
        activityResult: RenveLiaResult,
        condition: ItemSearchCondition,
    ): ItemSearchCondition {
        val updatedDataSet = condition.selectInputThree.dataSet.updateDataSet(activityResult)
        return condition.copy(
            selectInputThree = condition.selectInputThree.copy(
                label = activityResult.label,
                dataSet = updatedDataSet,
                value = activityResult.value,
            )
        )
    }

    fun withPriceHigh(
        activityResult: Int?,
        condition: ItemSearchCondition,
    ): ItemSearchCondition {
        // Mirror of withPriceLow: lowPrice is kept.
        return condition.copy(
            priceInput = condition.priceInput.copy(
                highPrice = activityResult,
            )
        )
    }
}
