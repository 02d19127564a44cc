/*
 * Binds a large reading-list row by writing a ReadingListElementViewState.ContentsCommon.Large and
 * a BookmarkViewState into the ProfileCardBinding that the holder creates. A row click goes to
 * readingListViewDelegate with both view states. The included bookmark layout is handed to
 * bindElementWithDelegate together with readingBookmarkButtonDelegate. All four lateinit
 * attributes must be set before Epoxy calls bind.
 */
package app.ui.item

import android.view.View
import androidx.core.view.isVisible
import app.binding.visibility.loadImage
import app.binding.visibility.setVisibleOrGone
import app.common2.bindElementWithDelegate
import jp.miratia.kinarinoapp.extension.setHeightDp
import app.common2.setHiraginoWeight
import app.databinding.ProfileCardBinding
import reading.ReadingBookmarkButtonDelegate
import reading.ReadingListViewDelegate
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import jp.miratia.component.core.util.HiraginoSansWeight
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.extension.setBottomPaddingDensity
import jp.miratia.kinarinoapp.extension.setTopPaddingDensity
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

@EpoxyModelClass
abstract class LargeReadingListModel : EpoxyModelWithHolder<LargeReadingListModel.LargeReadingListHolder>() {
    @EpoxyAttribute
    lateinit var elementViewState: ReadingListElementViewState.ContentsCommon.Large
    @EpoxyAttribute
    lateinit var bookmarkViewState: BookmarkViewState
    @EpoxyAttribute
    lateinit var readingListViewDelegate: ReadingListViewDelegate
    @EpoxyAttribute
    lateinit var readingBookmarkButtonDelegate: ReadingBookmarkButtonDelegate
    /**
     * Both paddings default to zero. startPadding becomes the root's top padding and endPadding
     * its bottom padding, and both also enlarge the row height.
     */
    @EpoxyAttribute
    open var startPadding: Float = 0F
    @EpoxyAttribute
    open var endPadding: Float = 0F

    /**
     * The clicked View is ignored, and the delegate receives the model's current element and
     * bookmark states.
     */
    private fun handleClick(it: View) {
        readingListViewDelegate.onReadingClick(elementViewState, bookmarkViewState)
    }

    override fun bind(holder: LargeReadingListHolder) {
        super.bind(holder)
        holder.binding.apply {
            root.apply {
                // Height is 115 plus both paddings, so 8 and 12 give 135. The paddings set next
                // therefore add to a constant 115 instead of shrinking it.
                setHeightDp(startPadding + 115F + endPadding)
                setTopPaddingDensity(startPadding)
                setBottomPaddingDensity(endPadding)
                setOnClickListener(::handleClick)
            }
            shapeableImage.loadImage(elementViewState.imageUrl)
            icon.setVisibleOrGone(elementViewState.isAd)
            infoRow.setBottomPaddingDensity(elementViewState.textAreaPaddingBottomDp)
            primaryText.apply {
                // The label title shows only in wide layouts. Below it, the user name depends on
                // shouldDisplayUserName and the release date on being non-null.
                setVisibleOrGone(elementViewState.isWideLayout)
                setHiraginoWeight(HiraginoSansWeight.W4)
                text = elementViewState.labelTitle
            }
            extraLabel.apply {
                setHiraginoWeight(HiraginoSansWeight.W4)
                // The title's line limit comes from the view state, so each element decides how
                // far its title may wrap.
                maxLines = elementViewState.titleMaxLines
                text = elementViewState.title
            }
            footer.apply {
                setVisibleOrGone(elementViewState.shouldDisplayUserName)
                setHiraginoWeight(HiraginoSansWeight.W4)
                text = elementViewState.userName
            }
            secondaryText.apply {
                setVisibleOrGone(elementViewState.releasedDate != null)
                setHiraginoWeight(HiraginoSansWeight.W4)
                text = elementViewState.releasedDate
            }
            badge.apply {
                circleStrokeColorId = context.getColor(R.color.primary)
                // The rank badge is shown only for a non-empty ranking string, and isVisible =
                // false sets the view to GONE.
                isVisible = elementViewState.ranking.isNotEmpty()
                setHiraginoWeight(HiraginoSansWeight.W4)
                text = elementViewState.ranking
            }
            // The bookmark container follows bookmarkViewState.isVisible, independently of the
            // element state.
            frameLayout.setVisibleOrGone(bookmarkViewState.isVisible)
            includedLayout.bindElementWithDelegate(elementViewState, bookmarkViewState, readingBookmarkButtonDelegate)
        }
    }

    inner class LargeReadingListHolder : EpoxyHolder() {
        lateinit var binding: ProfileCardBinding

        override fun bindView(itemView: View) {
            binding = ProfileCardBinding.bind(itemView)
        }
    }
}
