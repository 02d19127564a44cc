/*
 * Models a reading page menu entry: Type names the page kind, while Content carries its title,
 * page key, ranking flag, the Request path and parameters to load, catalyst tracking state and
 * in-feed ad settings.
 */
package jp.miratia.dto.readings

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO

data class ReadingPageMenuDTO(
		val type: Type,
		val content: Content
) {
	/**
	 * Moshi maps these by constant name, so JSON values must match the exact case.
	 */
	enum class Type {
		Recent,
		Rich,
		Ranking,
		Interviews,
		MovieContents,
		Magazines,
		Undefined,
		RichPremiumTieUps
	}
	
	/**
	 * Serializable, so every value in obreLixParameters and request parameters must be
	 * serializable too.
	 */
	data class Content(
			val title: String,
			@Json(name = "page_key")
			val pageKey: String,
			@Json(name = "is_ranking")
			val isRanking: Boolean,
			val request: Request,
			val catalyst: CatalystTrackStateDTO,
			@Json(name = "infeed_ad_parameters")
			val obreLixParameters: Map<String, Any>,
			@Json(name = "infeed_ad_unit_id")
			val obreLixUnitId: String
	) : Serializable {
		data class Request(
				val path: String,
				val parameters: Map<String, Any>
		) : Serializable
	}
}
