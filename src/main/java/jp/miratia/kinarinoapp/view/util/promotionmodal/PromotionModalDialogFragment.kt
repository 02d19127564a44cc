package jp.miratia.kinarinoapp.view.util.promotionmodal

import androidx.fragment.app.DialogFragment

/**
 * Base of the promotion modals. Their layouts call these handlers from the buttons; a modal
 * overrides the ones it tracks. By default each one closes the modal.
 */
abstract class PromotionModalDialogFragment : DialogFragment(), PromotionModalView {

    override fun dismissPromotion() {
        dismissAllowingStateLoss()
    }

    override fun showPromotion() {
        dismissAllowingStateLoss()
    }

    open fun onClickRead() {
        dismissPromotion()
    }
}
