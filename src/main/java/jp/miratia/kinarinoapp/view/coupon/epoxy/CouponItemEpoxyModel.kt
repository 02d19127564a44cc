/*
 * Epoxy model that draws one coupon card from a CouponDTO and a CouponCardViewState. The holder
 * wraps the item view in a CouponCardBinding once, and each bind fills that binding from this
 * model's attributes. A tap on the card passes the coupon and its catalyst tracking data to the
 * CouponCatalystView delegate. All four attributes are lateinit, so reading any of them before the
 * generated model sets it throws.
 */
package jp.miratia.kinarinoapp.view.coupon.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.common2.setHiraginoWeight
import coupon.CouponCardViewState
import app.databinding.CouponCardBinding
import jp.miratia.component.core.util.HiraginoSansWeight
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.coupon.CouponDTO
import jp.miratia.kinarinoapp.extension.setBackgroundDrawableRes
import jp.miratia.kinarinoapp.view.coupon.CouponCatalystView

@EpoxyModelClass
abstract class CouponItemEpoxyModel : EpoxyModelWithHolder<CouponItemEpoxyModel.CouponItemHolder>() {

    @EpoxyAttribute
    lateinit var dto: CouponDTO

    @EpoxyAttribute
    lateinit var viewState: CouponCardViewState

    @EpoxyAttribute
    lateinit var catalyst: CatalystTrackActionDTO

    @EpoxyAttribute
    lateinit var delegate: CouponCatalystView

    override fun bind(holder: CouponItemHolder) {
        super.bind(holder)
        holder.binding.bindView()
    }

    /**
     * The click listener is set again on each bind, so a recycled card always reports the dto and
     * catalyst of the model currently bound.
     */
    private fun CouponCardBinding.bindView() = apply {
        root.setOnClickListener {
            handleClick(it)
        }
        // The divider's background comes from the view state's labelRes, not from the DTO.
        divider.setBackgroundDrawableRes(viewState.labelRes)
        titleText.apply {
            setHiraginoWeight(HiraginoSansWeight.W3)
            text = dto.storeAreaText
        }
        subtitleText.apply {
            setHiraginoWeight(HiraginoSansWeight.W3)
            text = dto.title
        }
        // The card's action area is driven by the same view state as the divider.
        couponCard.setAction(viewState)
    }

    private fun handleClick(view: View) {
        delegate.onCouponAction(dto, catalyst)
    }

    class CouponItemHolder : EpoxyHolder() {

        lateinit var binding: CouponCardBinding

        /**
         * Runs once for each holder, so the binding is created once and reused for every later
         * bind.
         */
        override fun bindView(itemView: View) {
            binding = CouponCardBinding.bind(itemView)
        }
    }
}
