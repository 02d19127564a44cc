/*
 * Holds one item search condition as serializable data, with one field per filter (keyword,
 * category, brand, store, price, two switches, sales type and sort) plus a nullable coupon and
 * nullable extra key-value parameters. The category, store, sales type, sort and brand selectors
 * share a sealed base that reports a fixed condition whenever the fixed query's value is not
 * blank. Each selector's query defaults to its fixed query until another is supplied. The price
 * input turns its nullable bounds into text and into single-entry parameter maps.
 */
package jp.miratia.kinarinoapp.service.domain.itemsearch

import java.io.Serializable
import jp.miratia.dto.core.KeyValueDTO
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaDataSet

/**
 * 商品検索：条件
 */
data class ItemSearchCondition(
    val keyword: TextInput,
    val category: SelectInput,
    val brand: BrandInput,
    val store: SelectInput,
    val price: PriceInput,
    val onlySale: SwitchInput,
    val salesType: SelectInput,
    val availableStock: SwitchInput,
    val sort: SelectInput,
    val coupon: CouponInput?,
    val optionalParameters: Optional?,
) : Serializable {

    /**
     * キーワード検索入力
     */
    data class TextInput(
        val hintText: String,
        val input: String,
        val parameterKey: String,
        val catalystParameterKey: String,
    ) : Serializable

    /**
     * Coupon condition, referenced through a nullable field, so a search can carry none.
     */
    data class CouponInput(
        val id: Int,
        val title: String,
        val parameterKey: String,
    ) : Serializable

    /**
     * 価格入力
     */
    data class PriceInput(
        val title: String,
        val from: Int?,
        val to: Int?,
        val fromParameterKey: String? = null,
        val toParameterKey: String? = null,
        val catalystParameterKey: String
    ) : Serializable {
        /**
         * Both bounds are written in base 10, and a null bound becomes an empty string: from =
         * 3000 gives "3000".
         */
        fun formatFrom(): String = this.from?.toString(10) ?: String()
        fun formatTo(): String = this.to?.toString(10) ?: String()
        /**
         * Falls back to "min_price" when no key is set, so from = 3000 with a null key gives
         * {"min_price" to "3000"}. A null bound still yields the entry, with an empty value.
         */
        fun toFromParameterMap(): Map<String, String> {
            return mapOf((fromParameterKey ?: "min_price") to formatFrom())
        }
        /**
         * Same rule for the upper bound, with "max_price" as the fallback key.
         */
        fun toToParameterMap(): Map<String, String> {
            return mapOf((toParameterKey ?: "max_price") to formatTo())
        }
    }

    /**
     * セレクター入力の親クラス
     */
    sealed class BaseSelectInput : Serializable {
        /**
         * セレクタ表示タイトル
         */
        abstract val title: String

        /**
         * 固定条件のセレクタ表示タイトル
         */
        abstract val fixedConditionTitle: String

        /**
         * 固定条件の値が空白でなければtrue
         */
        val hasFixedCondition: Boolean
            get() = this.fixedConditionQuery.queryParameter.value.isNotBlank()

        /**
         * 固定条件
         */
        abstract val fixedConditionQuery: ItemSearchConditionQuery
    }

    /**
     * セレクター入力
     */
    data class SelectInput(
        override val title: String,
        override val fixedConditionTitle: String,
        val dataSet: RenveLiaDataSet,
        override val fixedConditionQuery: ItemSearchConditionQuery,
        val query: ItemSearchConditionQuery = fixedConditionQuery,
    ) : BaseSelectInput()

    /**
     * ブランドセレクター入力
     */
    data class BrandInput(
        override val title: String,
        override val fixedConditionTitle: String,
        override val fixedConditionQuery: ItemSearchConditionQuery,
        val query: ItemSearchConditionQuery = fixedConditionQuery,
    ) : BaseSelectInput()

    /**
     * SWITCH入力
     */
    data class SwitchInput(
        val title: String,
        val isChecked: Boolean,
        val parameterKey: String,
        val catalystParameterKey: String
    ) : Serializable

    /**
     * 任意パラメータ
     */
    data class Optional(
        val title: String?,
        val parameters: List<KeyValueDTO>,
    ) : Serializable
}
