/*
 * Binds one coupon card into a MyPageHeaderBinding view. Epoxy first calls Holder.bindView to
 * create the binding, and then bind copies the model's attributes onto it. The click, the divider
 * background, the title text and the header action all come from dto, catalyst and viewState, so a
 * recycled view shows whichever coupon its current model carries.
 */
package jp.miratia.kinarinoapp.view.pickupitems.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import common.setDimension
import app.common2.setHiraginoWeight
import coupon.CouponCardViewState
import app.databinding.MyPageHeaderBinding
import jp.miratia.component.core.util.HiraginoSansWeight
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.coupon.CouponDTO
import jp.miratia.kinarinoapp.extension.setBackgroundDrawableRes
import jp.miratia.kinarinoapp.view.pickupitems.CouponClickListener

/**
 * Coupon card; the four lateinit attributes must be set before bind, while widthDp defaults
 * to 0.
 */
internal abstract class CouponEpoxyModel : EpoxyModelWithHolder<CouponEpoxyModel.Holder>() {

    @EpoxyAttribute
    lateinit var delegate: CouponClickListener

    @EpoxyAttribute
    lateinit var dto: CouponDTO

    @EpoxyAttribute
    lateinit var catalyst: CatalystTrackActionDTO

    @EpoxyAttribute
    lateinit var viewState: CouponCardViewState


    @EpoxyAttribute
    var widthDp: Float = 0f

    override fun bind(holder: Holder) {
        super.bind(holder)
        with(holder.binding) {
            root.run {
                // A widthDp left at its default of 0 is passed to setDimension unchanged.
                setDimension(widthDp)
                // Each bind replaces the view's single click listener, so a recycled card reports
                // the coupon of the model bound most recently.
                setOnClickListener { delegate.onCouponClicked(dto, catalyst) }
            }

            dividerView.setBackgroundDrawableRes(viewState.labelRes)

            titleText.run {
                setHiraginoWeight(HiraginoSansWeight.W3)
                text = dto.storeAreaText
            }

            includedHeader.setAction(viewState)
        }
    }

    internal class Holder : EpoxyHolder() {

        lateinit var binding: MyPageHeaderBinding

        /**
         * Epoxy calls this once with the inflated item view before any bind, which is why bind can
         * read the lateinit binding.
         */
        override fun bindView(itemView: View) {
            binding = MyPageHeaderBinding.bind(itemView)
        }
    }
}
