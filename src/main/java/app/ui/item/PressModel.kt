/*
 * Binds one press item from a CommonSpecialPressListElementViewState into a ThumbnailItemBinding.
 * The cover loads from press.coverUrl and is sized with press.coverAspectRatio. The PR logo
 * follows isShownPRLogo, and a root click runs onClick. viewState and onClick are lateinit and
 * must be set before Epoxy calls bind.
 */
package app.ui.item

import android.view.View
import app.binding.visibility.loadImage
import app.binding.visibility.setAspectRatioWidth
import app.binding.visibility.setVisibleOrGone
import app.callback.ClickAction
import app.databinding.ThumbnailItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import jp.miratia.kinarinoapp.viewstate.press.CommonSpecialPressListElementViewState

@EpoxyModelClass
abstract class PressModel(val isCompact: Boolean = false) : EpoxyModelWithHolder<PressModel.PressHolder>() {
    @EpoxyAttribute
    lateinit var viewState: CommonSpecialPressListElementViewState
    @EpoxyAttribute
    lateinit var onClick: ClickAction

    /**
     * The clicked View is unused, and every click just runs the onClick action.
     */
    private fun handleClick(it: View) {
        onClick()
    }

    override fun bind(holder: PressHolder) {
        super.bind(holder)
        holder.binding.apply {
            root.setOnClickListener(::handleClick)

            imageView.apply {
                loadImage(viewState.press.coverUrl)
                setAspectRatioWidth(viewState.press.coverAspectRatio)
            }
            prLogo.setVisibleOrGone(viewState.isShownPRLogo)
            // The date goes into titleView and the press title into subtitleView.
            titleView.text = viewState.date
            subtitleView.text = viewState.pressTitle
        }
    }

    inner class PressHolder : EpoxyHolder() {
        lateinit var binding: ThumbnailItemBinding

        override fun bindView(itemView: View) {
            binding = ThumbnailItemBinding.bind(itemView)
        }
    }
}
