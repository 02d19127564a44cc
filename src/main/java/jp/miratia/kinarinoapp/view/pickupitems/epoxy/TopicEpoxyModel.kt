/*
 * Binds one topic row. A tap passes the topic content and its catalyst to
 * TopicActionListener.onTopicAction, the left icon loads the topic image, and the label shows the
 * title at weight W5. The binding is created once per holder in bindView, and every field is set
 * again on each bind, so recycled rows carry nothing over.
 */
package jp.miratia.kinarinoapp.view.pickupitems.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.common2.loadImage
import app.common2.setHiraginoWeight
import app.databinding.ImageTextItemBinding
import jp.miratia.component.core.util.HiraginoSansWeight
import jp.miratia.dto.topic.TopicDetailDTO
import jp.miratia.kinarinoapp.view.topic.TopicActionListener
import app.binding.visibility.setVisibleOrGone

abstract class TopicEpoxyModel : EpoxyModelWithHolder<TopicEpoxyModel.Holder>() {

    @EpoxyAttribute
    lateinit var dto: TopicDetailDTO.FooterContent.TopicWithTrackActionDTO

    @EpoxyAttribute
    lateinit var delegate: TopicActionListener

    override fun bind(holder: Holder) {
        super.bind(holder)
        with(holder.binding) {
            root.setOnClickListener {
                delegate.onTopicAction(dto.content, dto.catalyst)
            }
            leftIcon.loadImage(dto.content.imageUrl)
            // The right icon is shown only for ad topics and is otherwise removed from the layout.
            rightIcon.setVisibleOrGone(dto.content.isAd)
            label.run {
                text = dto.content.title
                setHiraginoWeight(HiraginoSansWeight.W5)
            }
        }
    }

    class Holder : EpoxyHolder() {

        lateinit var binding: ImageTextItemBinding

        override fun bindView(itemView: View) {

            binding = ImageTextItemBinding.bind(itemView)
        }

    }
}
