/*
 * Pairs a mall SKU with whether it is currently bookmarked.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.bookmark

import jp.miratia.dto.sku.MallSkuDTO

data class MallSkuBookmarkDTO(val mallSkuDTO: MallSkuDTO, val isBookmarked: Boolean)
