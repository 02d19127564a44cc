package banner

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.topic.TopicBannerDTO

/**
 * Handles a tap on a topic banner row; the screen tracks the banner's action and opens its topic.
 */
interface TopicBannerDelegate {
    fun onTopicBannerClick(dto: TopicBannerDTO, analyticsParameters: Map<*, *>?, catalyst: CatalystTrackActionDTO?)
}
