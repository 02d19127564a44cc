/*
 * Epoxy model for a medium rich reading card. The Holder binds CardItemBinding3 once per view, and
 * bind passes that binding, the view state, the bookmark state and the delegate to
 * bindRichMediumItem.
 */
package app.readinglist.models

import android.view.View
import app.common2.bindRichMediumItem
import app.databinding.CardItemBinding3
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import jp.miratia.kinarinoapp.view.readingsrich.ReadingsRichView
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

@EpoxyModelClass
abstract class RichMediumReadingModel : EpoxyModelWithHolder<RichMediumReadingModel.Holder>() {

    inner class Holder : EpoxyHolder() {
        lateinit var binding: CardItemBinding3
        override fun bindView(itemView: View) {
            binding = CardItemBinding3.bind(itemView)
        }
    }

    /**
     * The attributes are lateinit and must be set before bind, or reading them throws.
     */
    @EpoxyAttribute
    lateinit var viewState: ReadingListElementViewState.Rich.Medium

    @EpoxyAttribute
    lateinit var bookmarkViewState: BookmarkViewState

    @EpoxyAttribute
    lateinit var delegate: ReadingsRichView

    override fun bind(holder: Holder) {
        super.bind(holder)
        // super.bind runs first, and every view update for this card is then left to
        // bindRichMediumItem.
        holder.binding.bindRichMediumItem(viewState, bookmarkViewState, delegate)
    }
}
