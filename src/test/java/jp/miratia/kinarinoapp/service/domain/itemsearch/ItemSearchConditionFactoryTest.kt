/*
 * Builds an item search condition from a server condition DTO with
 * ItemSearchConditionFactory.fromDto and checks how each parameter maps onto the condition's
 * fields. It then applies a selling type choice through
 * ItemSearchConditionUpdater.updateSecondRenveLia to see the selection move.
 */
package jp.miratia.kinarinoapp.service.domain.itemsearch

import org.robolectric.RuntimeEnvironment
import app.prefs2.SharedPreferencesProvider
import jp.miratia.dto.core.KeyValueDTO
import jp.miratia.dto.core.MallSearchItemsConditionDTO
import jp.miratia.kinarinoapp.service.util.URLQueryParameter
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaActivityResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ItemSearchConditionFactoryTest {

    @Before
    fun setUp() {
        SharedPreferencesProvider.init(RuntimeEnvironment.getApplication())
    }

    /**
     * An empty value stands for a parameter left unset.
     */
    private fun kv(key: String, value: String = "") = KeyValueDTO(key, value)

    private fun dto(sellingType: String, minPrice: String) = MallSearchItemsConditionDTO(
        categoryParameter = kv("category_id"),
        brandParameter = kv("brand_id"),
        storeParameter = kv("store_id"),
        queryParameter = kv("query", "bag"),
        minPriceParameter = kv("min_price", minPrice),
        maxPriceParameter = kv("max_price", "5000"),
        onlySaleParameter = kv("only_sale", "1"),
        sellingTypeParameter = kv("selling_type", sellingType),
        availableParameter = kv("available"),
        sortParameter = kv("sort"),
        optionalParameters = null,
    )

    @Test
    fun serverConditionSelectsItsSellingTypeAndAChoiceMovesTheSelection() {
        // Worked through: "1,000" yields no lower price, while "5000" gives an upper price of
        // 5000. The value "1" checks only_sale, and an empty available stays unchecked. The
        // selling type preorder titles the row 予約アイテム and fixes the third element.
        val condition = ItemSearchConditionFactory.fromDto(dto("preorder", "1,000"))

        assertEquals("bag", condition.keyword.input)
        assertNull(condition.price.from)
        assertEquals(5000, condition.price.to)
        assertEquals(true, condition.onlySale.isChecked)
        assertEquals(false, condition.availableStock.isChecked)
        assertEquals("予約アイテム", condition.salesType.title)
        assertEquals(listOf(false, false, true), condition.salesType.dataSet.elements.map { it.isFixed })

        // Element 1 is the normal selling type. Passing its fixed title and query back as a picker
        // result, with an empty third value, must retitle the row 通常アイテム, set selling_type=normal
        // and move the fixed mark from the third element to the second.
        val normal = condition.salesType.dataSet.elements[1]
        val updated = ItemSearchConditionUpdater.updateSecondRenveLia(
            RenveLiaActivityResult(normal.fixedTitle, normal.conditionQuery, ""),
            condition,
        )
        assertEquals("通常アイテム", updated.salesType.title)
        assertEquals(URLQueryParameter("selling_type", "normal"), updated.salesType.query.queryParameter)
        assertEquals(listOf(false, true, false), updated.salesType.dataSet.elements.map { it.isFixed })
    }
}
