/*
 * Epoxy model that binds one card layout from a Rich.Medium view state. The holder caches the view
 * binding. bind fills the image, title, footer and header from viewState and bookmarkViewState,
 * and passes root clicks and the header's bookmark binding to delegate.
 */
package jp.miratia.kinarinoapp.view.exercise.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.common2.bindElementBookmarkButton
import app.binding.visibility.loadImage
import app.common2.setHiraginoWeight
import app.databinding.CardItemBinding
import jp.miratia.component.core.util.HiraginoSansWeight
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.readingsrich.ReadingsRichView
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

@EpoxyModelClass(layout = R.layout.card_item)
abstract class ReadingListItemModel : EpoxyModelWithHolder<ReadingListItemModel.ReadingListItemHolder>() {
    /**
     * Epoxy calls bindView when it creates the item view, so binding is assigned before any
     * bind(holder) reads it.
     */
    inner class ReadingListItemHolder : EpoxyHolder() {
        lateinit var binding: CardItemBinding
        override fun bindView(itemView: View) {
            binding = CardItemBinding.bind(itemView)
        }
    }

    /**
     * Epoxy's generated subclass gives setters for these attributes; each lateinit one must be set
     * before bind runs, or reading it throws.
     */
    @EpoxyAttribute
    lateinit var viewState:ReadingListElementViewState.Rich.Medium
    @EpoxyAttribute
    lateinit var bookmarkViewState: BookmarkViewState
    @EpoxyAttribute
    lateinit var delegate: ReadingsRichView

    override fun bind(holder: ReadingListItemHolder) {
        super.bind(holder)
        with(holder.binding) {
            // The listener is set on every bind, so a recycled view reports this model's state,
            // not a previous model's.
            root.setOnClickListener {
                delegate.onReadingClick(viewState, bookmarkViewState)
            }
            image.loadImage(viewState.imageUrl)
            title.apply {
                setHiraginoWeight(HiraginoSansWeight.W6)
                maxLines = viewState.titleMaxLines
                text = viewState.title
            }
            footer.apply {
                setBooleanValue(viewState.isAd)
                setStringValue(viewState.userName)
            }
            header.bindElementBookmarkButton(viewState, bookmarkViewState, delegate)
        }
    }
}
