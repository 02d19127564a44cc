/*
 * Epoxy list row for one pocket. Epoxy creates the Holder and its CardContentBinding once per
 * view, and bind then fills the card from item. Taps on the root go to delegate.onPocketClicked
 * with that same item. Both attributes are lateinit, so they must be set before bind, or before
 * the first tap in delegate's case.
 */
package app.bookmark.epoxy

import android.view.View
import app.R
import app.common2.loadImageWithPlaceholder
import app.common2.setIntText
import app.databinding.CardContentBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import jp.miratia.dto.pocket.PocketListItemDTO
import jp.miratia.kinarinoapp.view.bookmarks.caltefen.CalteFenView

@EpoxyModelClass
abstract class PocketListItemModel : EpoxyModelWithHolder<PocketListItemModel.Holder>() {

    // The generated model's own setters stand in for these, so the Kotlin ones are hidden from Java.
    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var delegate: CalteFenView

    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var item: PocketListItemDTO

    override fun bind(holder: Holder) {
        super.bind(holder)

        val binding =
            holder.binding

        // The lambda reads item at tap time, so it reports the item of the model that is bound to
        // this view when the tap happens.
        binding.root.setOnClickListener { delegate.onPocketClicked(item) }

        // The icon size comes from a dimension resource, already in pixels from getDimension.
        // contentsCount is passed after the default profile drawable.
        binding.imageView.loadImageWithPlaceholder(item.coverImageUrl, binding.constraintLayout.context.resources.getDimension(R.dimen.pocket_icon_image_size), R.drawable.ic_profile_default, item.contentsCount)
        binding.subtitleView.text = item.name
        binding.itemCountText.setIntText(item.itemsCount)
        binding.itemReadingsCountText.setIntText(item.readingsCount)
    }

    inner class Holder : EpoxyHolder() {

        lateinit var binding: CardContentBinding

        override fun bindView(itemView: View) {
            binding = CardContentBinding.bind(itemView)
        }
    }
}
