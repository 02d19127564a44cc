/*
 * Builds one topic binding model per topic, each wired to the same listener. The listener is held
 * weakly, so once it can't be obtained, buildModels adds nothing.
 */
package jp.miratia.kinarinoapp.view.itemsearch.epoxy

import app.common2.getOrNull
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.dto.topic.TopicDetailDTO
import jp.miratia.kinarinoapp.ItemSearchTopicBindingModel
import jp.miratia.kinarinoapp.view.itemsearch.TopicDetailListener

/**
 * アイテム検索 トピック EpoxyController
 */
class ItemSearchTopicsEpoxyController(
    private val wDelegate: WeakReference<TopicDetailListener>
): FilteringDuplicatesTypedEpoxyController<List<TopicDetailDTO.FooterContent.TopicWithTrackActionDTO>>() {
    override fun buildModels(topics: List<TopicDetailDTO.FooterContent.TopicWithTrackActionDTO>) {
        val delegate = wDelegate.getOrNull() ?: return
        // Model ids come from the topic content id, e.g. content id 42 gives "topic:42", so a
        // topic keeps the same id across rebuilds.
        topics.forEach { topic ->
            ItemSearchTopicBindingModel().id("topic:${topic.content.id}")
                .topic(topic)
                .delegate(delegate)
                .addTo(this)
        }
    }
}
