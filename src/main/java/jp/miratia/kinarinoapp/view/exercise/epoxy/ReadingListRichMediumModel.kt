/*
 * Epoxy model for a section with a heading. The holder caches the section binding. bind sets the
 * heading text at weight W4 and hands the included body to bindRichMediumItem, with the same view
 * state, bookmark state and delegate kinds that the card model takes.
 */
package jp.miratia.kinarinoapp.view.exercise.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.common2.bindRichMediumItem
import app.common2.setHiraginoWeight
import app.databinding.SectionBodyBinding
import jp.miratia.component.core.util.HiraginoSansWeight
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.readingsrich.ReadingsRichView
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

@EpoxyModelClass(layout = R.layout.section_body)
abstract class ReadingListRichMediumModel : EpoxyModelWithHolder<ReadingListRichMediumModel.ReadingListRichMediumHolder>() {
    /**
     * bindView runs when Epoxy creates the view; bind depends on it having assigned binding.
     */
    inner class ReadingListRichMediumHolder : EpoxyHolder() {
        lateinit var binding: SectionBodyBinding
        override fun bindView(itemView: View) {
            binding = SectionBodyBinding.bind(itemView)
        }
    }

    /**
     * title is the section heading and is set apart from viewState; all four attributes must be
     * set before binding.
     */
    @EpoxyAttribute
    lateinit var title:String
    @EpoxyAttribute
    lateinit var viewState:ReadingListElementViewState.Rich.Medium
    @EpoxyAttribute
    lateinit var bookmarkViewState:BookmarkViewState
    @EpoxyAttribute
    lateinit var delegate:ReadingsRichView

    override fun bind(holder: ReadingListRichMediumHolder) {
        super.bind(holder)
        with(holder.binding) {
            titleView.apply  {
                setHiraginoWeight(HiraginoSansWeight.W4)
                text = title
            }
            includedBody.bindRichMediumItem(viewState, bookmarkViewState, delegate)
        }
    }
}
