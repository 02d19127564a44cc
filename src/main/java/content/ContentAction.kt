package content

import jp.miratia.dto.core.Gift1
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.topic.TopicDTO
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition
import jp.miratia.kinarinoapp.view.main.MainActivity

/**
 * Where a tap inside a topic leads: the screens a link's URL names (by id), the main screen, an
 * item tab, a topic or item row, or the URL itself when nothing in the app matches it.
 */
sealed class ContentAction {
    data class OpenTopic(val id: Int) : ContentAction()
    data class OpenTopicDetail(val topic: TopicDTO) : ContentAction()
    data class OpenPress(val id: Int) : ContentAction()
    data class OpenMagazine(val id: Int) : ContentAction()
    data class OpenMagazineIndex(val id: Int) : ContentAction()
    data class OpenSerialization(val id: Int) : ContentAction()
    data class OpenHome(val url: String) : ContentAction()
    data class OpenStore(val id: Int) : ContentAction()
    data class OpenItemSearch(val condition: ItemSearchCondition) : ContentAction()
    data class OpenItemTab(val targetTabType: MainActivity.Companion.TargetTabType) : ContentAction()
    data class OpenGift(val gift2: Gift1.Gift2) : ContentAction()
    data class OpenMallItem(val item: MallItemDTO, val pageName: String) : ContentAction()

    /** A back link; outside a web view there is no page to go back to, so its URL is opened. */
    data class Back(val url: String) : ContentAction()
    data class OpenUrl(val url: String) : ContentAction()
}
