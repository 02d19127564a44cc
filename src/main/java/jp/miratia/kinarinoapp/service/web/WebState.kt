/*
 * Lists the places and actions a web screen can be sent to, as one sealed type so that a when over
 * it can cover every case. Objects stand for fixed targets or actions. Data classes carry the id,
 * key, URL, search condition or gift that selects the content, and compare equal when those values
 * match.
 */
package jp.miratia.kinarinoapp.service.web

import jp.miratia.dto.core.Gift1
import jp.miratia.dto.presssearch.PressSearchParametersDTO
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition

sealed class WebState {
	object Home : WebState() // ホーム
	object Reload : WebState()
	object Back : WebState() // 戻る
	object Refresh : WebState() // リフレッシュ
	object Close : WebState()
	object Login : WebState()
	object Search : WebState()
	/**
	 * Data objects return their own name from toString, unlike the plain objects above.
	 */
	data object Topics : WebState()
	data object ItemCategory : WebState() // アイテムカテゴリー
	data object Mileage : WebState()
	data object CouponsList : WebState() // クーポン一覧
	object Settings2 : WebState()

	data class ItemTab(val key: String) : WebState()

	data class ItemSearchResult(val condition: ItemSearchCondition) : WebState()
	data class PressSearchResult(val searchParameters: PressSearchParametersDTO) : WebState()
	data class PressTab(val key: String) : WebState()
	data class WebView2(val url: String) : WebState()
	data class Store2(val id: Int) : WebState()
	data class Salon(val id: Int) : WebState()
	data class SalonMagazine(val id: Int) : WebState()
	data class Gift(val gift2: Gift1.Gift2) : WebState()
	data class Order(val id: Int) : WebState()
	data class Magazine(val id: Int) : WebState()
	data class MagazineIndex(val id: Int) : WebState()
	data class Press(val id: Int) : WebState()
	data class Serialization(val id: Int) : WebState() // 連載
	data class Topic(val id: Int) : WebState()
	data class MovieContent(val id: Int) : WebState()
	data class GalroLio(val id: Int) : WebState()
}
