/*
 * Binds a small reading-list row from a ReadingListElementViewState.ContentsCommon.Small and a
 * BookmarkViewState into a SalonDetailItemBinding. Unlike the large row, a click goes to a plain
 * onClickElement action, and isSelected picks a filled or bordered bookmark drawable. Two included
 * layouts are bound: a bottom one that receives the bookmark count, and a top one wired through
 * bindElementWithDelegate. The lateinit attributes must be set before Epoxy calls bind.
 */
package app.ui.item

import android.view.View
import androidx.core.view.isVisible
import app.binding.visibility.loadImage
import app.binding.visibility.setImageResourceId
import app.binding.visibility.setVisibleOrGone
import app.callback.ClickAction
import app.common2.bindCountText
import app.common2.bindElementWithDelegate
import jp.miratia.kinarinoapp.extension.setHeightDp
import app.common2.setHiraginoWeight
import app.databinding.SalonDetailItemBinding
import reading.ReadingBookmarkButtonDelegate
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import jp.miratia.component.core.util.CommonListType
import jp.miratia.component.core.util.HiraginoSansWeight
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.extension.setBottomPaddingDensity
import jp.miratia.kinarinoapp.extension.setTopPaddingDensity
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

@EpoxyModelClass
abstract class SmallReadingListModel : EpoxyModelWithHolder<SmallReadingListModel.SmallReadingListHolder>() {
    @EpoxyAttribute
    lateinit var elementViewState: ReadingListElementViewState.ContentsCommon.Small
    @EpoxyAttribute
    lateinit var bookmarkViewState: BookmarkViewState
    /**
     * The delegate is optional: it may stay null and is passed on to bindElementWithDelegate as it
     * is.
     */
    @EpoxyAttribute
    open var readingBookmarkButtonDelegate: ReadingBookmarkButtonDelegate? = null
    @EpoxyAttribute
    open var isSelected: Boolean = false
    @EpoxyAttribute
    lateinit var onClickElement: ClickAction
    @EpoxyAttribute
    open var startPadding: Float = 0F
    @EpoxyAttribute
    open var endPadding: Float = 0F

    private fun handleClick(it: View) {
        onClickElement()
    }

    override fun bind(holder: SmallReadingListHolder) {
        super.bind(holder)
        holder.binding.apply {
            root.apply {
                // Height is 90 plus both paddings, so 10 and 10 give 110. The top and bottom
                // paddings set next therefore add to a constant 90 instead of shrinking it.
                setHeightDp(90 + startPadding + endPadding)
                setTopPaddingDensity(startPadding)
                setBottomPaddingDensity(endPadding)
                setOnClickListener(::handleClick)
            }
            imageView1.apply {
                // This bookmark icon appears only in compact layouts. Its drawable is filled when
                // isSelected is true and bordered otherwise.
                setVisibleOrGone(elementViewState.isCompactLayout)
                setImageResourceId(if (isSelected) R.drawable.ic_bookmark else R.drawable.ic_bookmark_border)
            }
            shapeImage.loadImage(elementViewState.imageUrl)
            iconImage.setVisibleOrGone(elementViewState.isAd)
            contentLayout.setBottomPaddingDensity(elementViewState.textAreaPaddingBottomDp)
            titleText.apply {
                setVisibleOrGone(elementViewState.isWideLayout)
                setHiraginoWeight(HiraginoSansWeight.W4)
                // The small row reads the ForContentsSmall variants of the label title and of the
                // user-name flag, not the properties the large row uses.
                text = elementViewState.labelTitleForContentsSmall
            }
            footerText.apply {
                setHiraginoWeight(HiraginoSansWeight.W4)
                text = elementViewState.title
            }
            priceText.apply {
                setVisibleOrGone(elementViewState.shouldDisplayUserNameForContentsSmall)
                setHiraginoWeight(HiraginoSansWeight.W4)
                text = elementViewState.userName
            }
            subtitleText.apply {
                setVisibleOrGone(elementViewState.releasedDate != null)
                setHiraginoWeight(HiraginoSansWeight.W4)
                text = elementViewState.releasedDate
            }
            badgeView.apply {
                circleStrokeColorId = context.getColor(R.color.primary)
                // The rank badge appears only when ranking is non-empty, and isVisible = false
                // sets it to GONE.
                isVisible = elementViewState.ranking.isNotEmpty()
                setHiraginoWeight(HiraginoSansWeight.W4)
                text = elementViewState.ranking
            }
            // The bottom include, which receives bookmarksCount, is visible only when listType is
            // CommonListType.Select.
            includedBottomBinding.root.setVisibleOrGone(elementViewState.listType == CommonListType.Select)
            includedBottomBinding.bindCountText(bookmarkViewState.bookmarksCount)
            // The top include is hidden when isBookmarkHidden is true but is still bound either
            // way, so its content is current whenever a later bind shows it.
            includedTopBinding.root.setVisibleOrGone(!elementViewState.isBookmarkHidden)
            includedTopBinding.bindElementWithDelegate(elementViewState, bookmarkViewState, readingBookmarkButtonDelegate)
        }
    }

    inner class SmallReadingListHolder : EpoxyHolder() {
        lateinit var binding: SalonDetailItemBinding

        override fun bindView(itemView: View) {
            binding = SalonDetailItemBinding.bind(itemView)
        }
    }
}
