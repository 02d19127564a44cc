/*
 * Epoxy model for a small rich reading card, built like the large one. The Holder caches a
 * CardItemBinding4 per view, and bind maps the view state onto it. Card clicks and the header's
 * bookmark button are both routed to the delegate.
 */
package app.readinglist.models

import android.view.View
import app.binding.visibility.loadImage
import app.binding.visibility.setVisibleOrGone
import app.common2.bindElementBookmarkButton
import app.databinding.CardItemBinding4
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import jp.miratia.component.core.util.DpConverter
import jp.miratia.kinarinoapp.view.readingsrich.ReadingsRichView
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

@EpoxyModelClass
abstract class RichSmallReadingModel : EpoxyModelWithHolder<RichSmallReadingModel.Holder>() {

    inner class Holder : EpoxyHolder() {
        lateinit var binding: CardItemBinding4
        override fun bindView(itemView: View) {
            binding = CardItemBinding4.bind(itemView)
        }
    }

    @EpoxyAttribute
    lateinit var viewState: ReadingListElementViewState.Rich.Small

    @EpoxyAttribute
    lateinit var bookmarkViewState: BookmarkViewState

    @EpoxyAttribute
    lateinit var delegate: ReadingsRichView

    override fun bind(holder: Holder) {
        super.bind(holder)

        holder.binding.apply {
            root.setOnClickListener {
                delegate.onReadingClick(viewState, bookmarkViewState)
            }
            // Unlike the large card, the thumbnail loads without a corner radius.
            thumbnail.loadImage(viewState.imageUrl)
            movieIcon.setVisibleOrGone(viewState.isMovieContent)
            title.setVisibleOrGone(viewState.isWideLayout)
            title.text = viewState.labelTitle
            // The view state's lineCount caps how many lines the subtitle may take.
            subtitle.maxLines = viewState.lineCount
            subtitle.text = viewState.title
            icon.setVisibleOrGone(viewState.isAd)
            // The view named price shows the user name.
            price.text = viewState.userName

            headerBinding.apply {
                // The header moves 8 dp down, converted to pixels for this view's density.
                // translationY is set, not added to, so rebinding does not stack the shift, and
                // the header's visibility is left unchanged here.
                root.translationY = DpConverter.dpToPx(root.context, 8).toFloat()
            }
            headerBinding.bindElementBookmarkButton(viewState, bookmarkViewState, delegate)
        }
    }
}
