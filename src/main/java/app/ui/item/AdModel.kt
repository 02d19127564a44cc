/*
 * Binds one Epoxy row from a PressLargeElementViewState. bind() fills the ShapeImageBinding that
 * AdHolder creates in bindView: it loads the image at its aspect ratio, shows the icon only when
 * dto.isAd is true, and sets the title text at weight W6. A click anywhere on the root runs the
 * onClick action. Epoxy calls bindView on the holder before bind, so binding is ready when bind
 * reads it. viewState and onClick must be assigned before bind, or the lateinit access throws.
 */
package app.ui.item

import android.view.View
import app.binding.visibility.loadImage
import app.binding.visibility.setAspectRatioWidth
import app.binding.visibility.setVisibleOrGone
import app.callback.ClickAction
import app.common2.setHiraginoWeight
import app.databinding.ShapeImageBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import jp.miratia.component.core.util.HiraginoSansWeight
import jp.miratia.kinarinoapp.extension.setBottomPaddingDensity
import jp.miratia.kinarinoapp.extension.setTopPaddingDensity
import jp.miratia.kinarinoapp.viewstate.press.PressLargeElementViewState

@EpoxyModelClass
abstract class AdModel : EpoxyModelWithHolder<AdModel.AdHolder>() {
    @EpoxyAttribute
    lateinit var viewState: PressLargeElementViewState
    @EpoxyAttribute
    lateinit var onClick: ClickAction
    /**
     * startPadding feeds the root's top padding and endPadding its bottom padding, and both
     * default to 15.
     */
    @EpoxyAttribute
    var startPadding: Float = 15F
    @EpoxyAttribute
    var endPadding: Float = 15F

    private fun handleClick(it: View) {
        onClick()
    }

    override fun bind(holder: AdHolder) {
        super.bind(holder)
        holder.binding.apply {
            root.apply {
                setOnClickListener(::handleClick)
                setTopPaddingDensity(startPadding)
                setBottomPaddingDensity(endPadding)
            }
            image.apply {
                loadImage(viewState.image.url)
                setAspectRatioWidth(viewState.image.aspectRatio)
            }
            icon.setVisibleOrGone(viewState.dto.isAd)
            title.apply {
                setHiraginoWeight(HiraginoSansWeight.W6)
                text = viewState.title
            }
        }
    }

    inner class AdHolder : EpoxyHolder() {
        lateinit var binding: ShapeImageBinding

        override fun bindView(itemView: View) {
            binding = ShapeImageBinding.bind(itemView)
        }
    }
}
