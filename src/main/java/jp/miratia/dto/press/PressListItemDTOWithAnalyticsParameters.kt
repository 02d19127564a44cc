/*
 * The same pairing, but without @Json names, so JSON keys must match the property names.
 */
package jp.miratia.dto.press

class PressListItemDTOWithAnalyticsParameters(
		val pressListItemDTO: PressListItemDTO,
		val analyticsParameters: Map<String, Any>?
)
