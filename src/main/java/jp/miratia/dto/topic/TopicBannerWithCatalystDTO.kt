package jp.miratia.dto.topic

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

/**
 * TopicBannerDTOとCatalyst用項目の組
 */
data class TopicBannerWithCatalystDTO(
        val content: TopicBannerDTO,
        val catalyst: CatalystTrackActionDTO?
)
