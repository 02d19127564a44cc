/*
 * Builds ItemSearchCondition values for the item search screens. Every public entry point funnels
 * into build, which fills each unspecified field with an empty default and turns each raw value
 * into an input model. The category, store, selling-type and sort inputs get their choice trees
 * from RenveLiaDataSetFactory, and the brand input gets its sections from TalroTroSectionBuilder.
 * findSelectedElement then walks those trees for the element marked fixed, whose title and
 * condition query become the input's current state. The object holds no state, so its methods can
 * be called in any order.
 */
package jp.miratia.kinarinoapp.service.domain.itemsearch

import app.talrotro.TalroTroSectionBuilder
import jp.miratia.dto.core.KeyValueDTO
import jp.miratia.dto.core.MallSearchItemsConditionDTO
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaDataSetFactory
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement
import jp.miratia.kinarinoapp.service.util.URLQueryParameter

object ItemSearchConditionFactory {
    fun empty(): ItemSearchCondition {
        return build()
    }

    fun withKeyword(keyword: String): ItemSearchCondition {
        return build(
            keyword = keyword
        )
    }

    fun withSort(sort: String): ItemSearchCondition {
        return build(
            sort = sort
        )
    }

    fun withTitleAndSort(id: Int, title: String, sort: String): ItemSearchCondition {
        return build(
            couponId = id,
            couponValue = title,
            sort = sort
        )
    }

    fun withBrand(queryParameter: URLQueryParameter): ItemSearchCondition {
        return build(categoryQueryParameter = queryParameter)
    }

    fun withStore(queryParameter: URLQueryParameter): ItemSearchCondition {
        return build(brandQueryParameter = queryParameter)
    }

    /**
     * A null storeId gives an empty URLQueryParameter, the same value build uses by default, so no
     * store_id is passed on. The coupon input is still built from id and title.
     */
    fun withStoreId(id: Int, title: String, storeId: Int?, available: Boolean): ItemSearchCondition {
        return build(
            storeQueryParameter = if (storeId != null) URLQueryParameter(
                key = "store_id",
                value = storeId.toString(),
            ) else URLQueryParameter(),
            available = available,
            couponId = id,
            couponValue = title,
        )
    }

    fun fromDto(
        dto: MallSearchItemsConditionDTO,
        title: String? = null,
        isChristmasGift: Boolean = false,
    ): ItemSearchCondition {
        // Each flag is on when its parameter value is non-empty, so any text, even "0", turns
        // onlySale or available on. A price that does not parse as an Int, such as "1,000",
        // becomes null, the same as giving no bound. title becomes the label of the optional
        // parameters, and isChristmasGift is passed through as sortFlag.
        return build(
            keyword = dto.queryParameter.value,
            categoryQueryParameter = URLQueryParameter(dto.categoryParameter),
            brandQueryParameter = URLQueryParameter(dto.brandParameter),
            storeQueryParameter = URLQueryParameter(dto.storeParameter),
            onlySale = dto.onlySaleParameter.value.isNotEmpty(),
            available = dto.availableParameter.value.isNotEmpty(),
            minPrice = dto.minPriceParameter.value.toIntOrNull(),
            maxPrice = dto.maxPriceParameter.value.toIntOrNull(),
            sort = dto.sortParameter.value,
            salesTypeQueryParameterValue = dto.sellingTypeParameter.value,
            optionalParameters = dto.optionalParameters,
            optionalKey = title,
            sortFlag = isChristmasGift,
        )
    }

    fun forStore(storeId: Int, sortValue: String): ItemSearchCondition {
        val storeParameter = URLQueryParameter(
            key = "store_id",
            value = storeId.toString(),
        )
        return build(
            storeQueryParameter = storeParameter,
            sort = sortValue,
        )
    }

    /**
     * Every argument defaults to its unset state, so callers name only the fields they need.
     * ItemSearchCondition is built with positional arguments, so their order here must follow its
     * constructor. The coupon and optional inputs may be null.
     */
    fun build(
        keyword: String = "",
        categoryQueryParameter: URLQueryParameter = URLQueryParameter(),
        brandQueryParameter: URLQueryParameter = URLQueryParameter(),
        storeQueryParameter: URLQueryParameter = URLQueryParameter(),
        onlySale: Boolean = false,
        available: Boolean = false,
        minPrice: Int? = null,
        maxPrice: Int? = null,
        sort: String? = null,
        salesTypeQueryParameterValue: String = "",
        couponId: Int? = null,
        couponValue: String? = null,
        optionalParameters: List<KeyValueDTO>? = null,
        optionalKey: String? = null,
        sortFlag: Boolean = false,
    ): ItemSearchCondition {
        return ItemSearchCondition(
            keywordInput(keyword),
            categoryInput(categoryQueryParameter),
            brandInput(brandQueryParameter),
            storeInput(storeQueryParameter),
            priceInput(minPrice, maxPrice),
            saleInput(onlySale),
            salesTypeInput(salesTypeQueryParameterValue),
            stockInput(available),
            sortInput(sort, sortFlag),
            couponInput(couponId, couponValue),
            optionalInput(optionalParameters, optionalKey),
        )
    }

    private fun keywordInput(keyword: String): ItemSearchCondition.TextInput {
        return ItemSearchCondition.TextInput(
            hintText = "キーワード",
            input = keyword,
            parameterKey = "query",
            catalystParameterKey = "search_keyword",
        )
    }

    /**
     * When no choice in the tree is fixed, both titles fall back to "ALL" and catalystData is an
     * empty map. The queryParameter passed in is still kept in the condition query.
     */
    fun categoryInput(queryParameter: URLQueryParameter): ItemSearchCondition.SelectInput {
        val dataSet = RenveLiaDataSetFactory.buildCategoryChoices(
            queryParameter = queryParameter,
        )
        val selectedElement = findSelectedElement(dataSet.elements)
        return ItemSearchCondition.SelectInput(
            title = selectedElement?.fixedTitle ?: "ALL",
            fixedConditionTitle = selectedElement?.fixedTitle ?: "ALL",
            dataSet = dataSet,
            fixedConditionQuery = ItemSearchConditionQuery(
                queryParameter = queryParameter,
                catalystData = selectedElement?.conditionQuery?.catalystData ?: mapOf(),
            ),
        )
    }

    fun brandInput(queryParameter: URLQueryParameter): ItemSearchCondition.BrandInput {
        val sectionList = TalroTroSectionBuilder.buildSections(
            displayOnlyHavingParameter = false,
            queryParameter = queryParameter,
        )
        // The sections are flattened into one element list before the search, so a fixed element
        // in any section can be chosen. The "ALL" and empty-map fallbacks work as in
        // categoryInput.
        val selectedElement = findSelectedElement(sectionList.flatMap { it.elements })
        return ItemSearchCondition.BrandInput(
            title = selectedElement?.fixedTitle ?: "ALL",
            fixedConditionTitle = selectedElement?.fixedTitle ?: "ALL",
            fixedConditionQuery = ItemSearchConditionQuery(
                queryParameter = queryParameter,
                catalystData = selectedElement?.conditionQuery?.catalystData ?: mapOf(),
            )
        )
    }

    fun storeInput(queryParameter: URLQueryParameter): ItemSearchCondition.SelectInput {
        // Follows the same pattern as categoryInput, but over the store choices, which are built
        // with onlyWithParameter set to false.
        val dataSet = RenveLiaDataSetFactory.buildStoreChoices(
            onlyWithParameter = false,
            queryParameter = queryParameter,
        )
        val selectedElement = findSelectedElement(dataSet.elements)
        return ItemSearchCondition.SelectInput(
            title = selectedElement?.fixedTitle ?: "ALL",
            fixedConditionTitle = selectedElement?.fixedTitle ?: "ALL",
            dataSet = dataSet,
            fixedConditionQuery = ItemSearchConditionQuery(
                queryParameter = queryParameter,
                catalystData = selectedElement?.conditionQuery?.catalystData ?: mapOf(),
            ),
        )
    }

    private fun priceInput(minPrice: Int?, maxPrice: Int?): ItemSearchCondition.PriceInput {
        // Both bounds are passed through unchanged. Either one may be null when the caller gave
        // none or fromDto could not parse it.
        return ItemSearchCondition.PriceInput(
            title = "価格",
            from = minPrice,
            to = maxPrice,
            catalystParameterKey = "unit_price",
        )
    }

    private fun saleInput(onlySale: Boolean): ItemSearchCondition.SwitchInput {
        return ItemSearchCondition.SwitchInput(
            title = "セール",
            isChecked = onlySale,
            parameterKey = "only_sale",
            catalystParameterKey = "sale_state",
        )
    }

    private fun optionalInput(optionalParameters: List<KeyValueDTO>?, optionalKey: String?): ItemSearchCondition.Optional? {
        // Returns null for a null or empty list, so a condition with no extra parameters has no
        // Optional section. The title may still be null when parameters exist.
        return if (!optionalParameters.isNullOrEmpty()) {
            ItemSearchCondition.Optional(
                title = optionalKey,
                parameters = optionalParameters,
            )
        } else {
            null
        }
    }

    private fun salesTypeInput(type: String): ItemSearchCondition.SelectInput {
        val dataSet = RenveLiaDataSetFactory.buildSellingTypeChoices(type)
        // When nothing is fixed, the first choice is used, so the data set must not be empty, or
        // first() throws NoSuchElementException. Unlike categoryInput, the condition query is
        // taken straight from the chosen element.
        val selectedElement = findSelectedElement(dataSet.elements) ?: dataSet.elements.first()
        return ItemSearchCondition.SelectInput(
            title = selectedElement.fixedTitle,
            fixedConditionTitle = selectedElement.fixedTitle,
            dataSet = dataSet,
            fixedConditionQuery = selectedElement.conditionQuery,
        )
    }

    private fun stockInput(available: Boolean): ItemSearchCondition.SwitchInput {
        return ItemSearchCondition.SwitchInput(
            title = "在庫あり",
            isChecked = available,
            parameterKey = "available",
            catalystParameterKey = "stock",
        )
    }

    private fun sortInput(type: String?, sortFlag: Boolean): ItemSearchCondition.SelectInput {
        // sortFlag is passed inverted. Only fromDto can set it, from isChristmasGift; every other
        // entry point leaves it false, so buildSortChoices gets true.
        val dataSet = RenveLiaDataSetFactory.buildSortChoices(type, !sortFlag)
        // Uses the same first-element fallback as salesTypeInput. A null type reaches
        // buildSortChoices unchanged.
        val selectedElement = findSelectedElement(dataSet.elements) ?: dataSet.elements.first()
        return ItemSearchCondition.SelectInput(
            title = selectedElement.fixedTitle,
            fixedConditionTitle = selectedElement.fixedTitle,
            dataSet = dataSet,
            fixedConditionQuery = selectedElement.conditionQuery,
        )
    }

    private fun couponInput(couponId: Int?, couponValue: String?): ItemSearchCondition.CouponInput? {
        // A coupon input needs both an id and a title, and if either is null the condition has
        // none. For example, build called with only couponId gives null, while withTitleAndSort
        // and withStoreId always supply both.
        if (couponId == null) return null
        if (couponValue == null) return null
        return ItemSearchCondition.CouponInput(
            id = couponId,
            title = couponValue,
            parameterKey = "coupon_id"
        )
    }

    // A selected element found among an element's children is returned at once;
    // otherwise the last selected element on this level is returned.
    private fun findSelectedElement(elements: List<RenveLiaElement>): RenveLiaElement? {
        var selected: RenveLiaElement? = null
        for (element in elements) {
            if (element.isFixed) {
                selected = element
            }
            // Each element's children are searched, whether or not the element is fixed. For [A
            // fixed, B with fixed child B1], selected becomes A, then the search into B finds B1
            // and returns it. For [A with fixed child A1, B fixed], A1 is returned before B is
            // reached. For [A fixed, B fixed] with no children, B is returned.
            val childSelected = findSelectedElement(element.childDataSet.elements) ?: continue
            return childSelected
        }
        return selected
    }

}
