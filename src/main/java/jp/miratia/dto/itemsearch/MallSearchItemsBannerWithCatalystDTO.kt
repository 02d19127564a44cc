/*
 * Pairs a banner with a catalyst tracking action that may be null.
 */
package jp.miratia.dto.itemsearch

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class MallSearchItemsBannerWithCatalystDTO(
    val content: MallSearchItemsBannerDTO,
    val catalyst: CatalystTrackActionDTO?
)
