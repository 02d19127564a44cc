package app.sku

import app.skulist.viewstate.SkusLoadingViewState
import jp.miratia.dto.sku.ButtonActionType
import jp.miratia.kinarinoapp.R

/**
 * The look of a SKU's action button (add to cart, restock notice) from its action type and the
 * progress of its request. A null status counts as idle.
 */
object ButtonActionHelper {

    @JvmStatic
    fun getBackground(type: ButtonActionType?, status: SkusLoadingViewState?): Int = when {
        status?.isLoading == true -> R.drawable.filled_gray_dark_background
        else -> when (type) {
            ButtonActionType.AddCart -> R.drawable.filled_black_background
            ButtonActionType.RegisterRestockNotice, ButtonActionType.White -> R.drawable.bg_secondary_button_blue
            ButtonActionType.UnregisterRestockNotice -> R.drawable.bg_secondary_button_gray
            else -> R.drawable.filled_gray_background
        }
    }

    @JvmStatic
    fun getTextColor(type: ButtonActionType?, status: SkusLoadingViewState?): Int = when (type) {
        ButtonActionType.RegisterRestockNotice -> R.color.blue
        ButtonActionType.UnregisterRestockNotice, ButtonActionType.White ->
            if (status?.isLoading == true) R.color.white else R.color.black
        else -> R.color.white
    }

    @JvmStatic
    fun getProgressColor(type: ButtonActionType?): Int = when (type) {
        ButtonActionType.RegisterRestockNotice, ButtonActionType.UnregisterRestockNotice, ButtonActionType.White ->
            R.color.gray_dark
        else -> R.color.white
    }

    /** The done mark shows once an add-to-cart request has gone through. */
    @JvmStatic
    fun isIconVisible(type: ButtonActionType?, status: SkusLoadingViewState?): Boolean =
        type == ButtonActionType.AddCart && status?.isCompleted == true && !status.isLoading

    @JvmStatic
    fun getIconRes(type: ButtonActionType?): Int = when (type) {
        ButtonActionType.RegisterRestockNotice, ButtonActionType.UnregisterRestockNotice -> R.drawable.ic_event_available_24px
        else -> R.drawable.ic_item_stock_normal
    }
}
