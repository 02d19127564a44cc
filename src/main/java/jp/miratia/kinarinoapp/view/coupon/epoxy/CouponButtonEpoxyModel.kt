/*
 * Epoxy model for one tappable text row. The generated subclass fills buttonText and delegate, and
 * Epoxy makes a CouponButtonHolder that keeps the SingleTextBinding for the row's view. On each
 * bind, the row shows buttonText, and a tap calls the delegate's onCouponsLoaded.
 */
package jp.miratia.kinarinoapp.view.coupon.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.databinding.SingleTextBinding
import jp.miratia.kinarinoapp.view.coupon.CouponView

@EpoxyModelClass
abstract class CouponButtonEpoxyModel : EpoxyModelWithHolder<CouponButtonEpoxyModel.CouponButtonHolder>() {

    @EpoxyAttribute
    lateinit var buttonText: String

    @EpoxyAttribute
    lateinit var delegate: CouponView

    override fun bind(holder: CouponButtonHolder) {
        super.bind(holder)
        holder.binding.bindView()
    }

    private fun SingleTextBinding.bindView() = apply {
        // The listener is set again on every bind so that a recycled view calls the delegate of
        // the model now bound to it.
        root.setOnClickListener {
            handleClick(it)
        }
        this.textView.text = buttonText
    }

    private fun handleClick(view: View) {
        delegate.onCouponsLoaded()
    }

    class CouponButtonHolder : EpoxyHolder() {

        lateinit var binding: SingleTextBinding

        override fun bindView(itemView: View) {
            binding = SingleTextBinding.bind(itemView)
        }
    }
}
