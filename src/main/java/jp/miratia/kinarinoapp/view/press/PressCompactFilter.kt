/*
 * Predicate over Epoxy models: ad banner and interview profile models always pass, special-press
 * list elements pass only when isCompact is set, and all other models fail.
 */
package jp.miratia.kinarinoapp.view.press

import com.airbnb.epoxy.EpoxyModel
import jp.miratia.kinarinoapp.PressAdBannerBindingModel
import jp.miratia.kinarinoapp.PressInterviewProfileModel
import app.ui.item.CommonSpecialPressListElementModel

object PressCompactFilter : (EpoxyModel<*>) -> Boolean {

    override fun invoke(epoxyModel: EpoxyModel<*>): Boolean {
        return when (epoxyModel) {
            is PressAdBannerBindingModel, is PressInterviewProfileModel -> {
                true
            }

            is CommonSpecialPressListElementModel -> {
                epoxyModel.isCompact
            }

            else -> {
                false
            }
        }
    }
}
