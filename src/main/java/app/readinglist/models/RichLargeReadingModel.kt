/*
 * Epoxy model for one large rich reading card. Epoxy creates the Holder, which caches the
 * CardBinding once per view, and then calls bind, which fills that binding from the three
 * attributes. Clicks on the card and on the header's bookmark button both go to the delegate.
 */
package app.readinglist.models

import android.view.View
import app.R
import app.binding.visibility.loadImageRadius
import app.binding.visibility.setVisibleOrGone
import app.common2.bindElementBookmarkButton
import app.databinding.CardBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import jp.miratia.component.core.util.DpConverter
import jp.miratia.kinarinoapp.view.readingsrich.ReadingsRichView
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

@EpoxyModelClass
abstract class RichLargeReadingModel : EpoxyModelWithHolder<RichLargeReadingModel.Holder>() {

    inner class Holder : EpoxyHolder() {
        lateinit var binding: CardBinding
        override fun bindView(itemView: View) {
            binding = CardBinding.bind(itemView)
        }
    }

    /**
     * All three attributes are lateinit, so each must be set before bind runs, or reading it
     * throws.
     */
    @EpoxyAttribute
    lateinit var viewState: ReadingListElementViewState.Rich.Large

    @EpoxyAttribute
    lateinit var bookmarkViewState: BookmarkViewState

    @EpoxyAttribute
    lateinit var delegate: ReadingsRichView

    override fun bind(holder: Holder) {
        super.bind(holder)

        holder.binding.apply {
            root.setOnClickListener { delegate.onReadingClick(viewState, bookmarkViewState) }
            // The corner radius is the tag_large dimension, which getDimension returns already in
            // pixels.
            mIcon.loadImageRadius(viewState.imageUrl, mIcon.context.resources.getDimension(R.dimen.tag_large))
            mContent.setVisibleOrGone(viewState.isPressMovieOrYoutube)
            // The title is hidden outside wide layouts, but its text is still assigned on every
            // bind.
            mTitle.setVisibleOrGone(viewState.isWideLayout)
            mTitle.text = viewState.labelTitle
            mSubtitle.text = viewState.title
            mBadge.setVisibleOrGone(viewState.isAd)
            mFooter.text = viewState.userName

            mHeader.root.apply {
                setVisibleOrGone(viewState.isPressMovieOrYoutube)
                // translationY is assigned rather than added to, so rebinding a recycled view
                // still leaves the header exactly 3 dp down.
                translationY = DpConverter.dpToPx(context, 3).toFloat()
            }
            mHeader.bindElementBookmarkButton(viewState, bookmarkViewState, delegate)
        }
    }
}
