/*
 * Binds one medium rich reading entry. Holder.bindView wraps the item view in a HeaderBindingBase
 * once, and each bind fills it from viewState and bookmarkViewState. A row tap goes to the
 * ReadingsRichView delegate with both view states, and the bookmark button binding is given that
 * same delegate.
 */
package jp.miratia.kinarinoapp.view.pickupitems.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.common2.bindElementBookmarkButton
import app.common2.setHiraginoWeight
import app.databinding.HeaderBindingBase
import jp.miratia.component.core.util.HiraginoSansWeight
import jp.miratia.kinarinoapp.view.readingsrich.ReadingsRichView
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import app.common2.loadImage

internal abstract class RichReadingListEpoxyModel : EpoxyModelWithHolder<RichReadingListEpoxyModel.Holder>() {

    @EpoxyAttribute
    lateinit var viewState: ReadingListElementViewState.Rich.Medium

    @EpoxyAttribute
    lateinit var bookmarkViewState: BookmarkViewState

    @EpoxyAttribute
    lateinit var delegate: ReadingsRichView

    override fun bind(holder: Holder) {
        super.bind(holder)
        with(holder.binding) {
            root.setOnClickListener { delegate.onReadingClick(viewState, bookmarkViewState) }
            avatarImage.loadImage(viewState.imageUrl)
            nameText.run {
                setHiraginoWeight(HiraginoSansWeight.W6)
                // The line cap comes from each model's titleMaxLines and is set on every bind, so
                // a recycled view keeps no cap from a previous entry.
                setMaxLines(viewState.titleMaxLines)
                text = viewState.title
            }
            headerBinding.run {
                // The header binding receives the ad flag and the user name through its generic
                // setters.
                setBooleanValue(viewState.isAd)
                setStringValue(viewState.userName)
            }
            iconTextBinding.bindElementBookmarkButton(
                viewState,
                bookmarkViewState,
                delegate
            )
        }
    }

    internal inner class Holder : EpoxyHolder() {

        lateinit var binding: HeaderBindingBase

        override fun bindView(itemView: View) {

            binding = HeaderBindingBase.bind(itemView, null)
        }
    }
}
