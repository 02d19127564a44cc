/*
 * Predicate over Epoxy models that returns true only for press body image and press header models,
 * and false for every other model.
 */
package jp.miratia.kinarinoapp.view.press

import com.airbnb.epoxy.EpoxyModel
import jp.miratia.kinarinoapp.PressBodyImageBindingModel
import jp.miratia.kinarinoapp.PressHeaderBindingModel

object PressBodyHeaderFilter : (EpoxyModel<*>) -> Boolean {

    override fun invoke(epoxyModel: EpoxyModel<*>): Boolean {
        return when (epoxyModel) {
            is PressBodyImageBindingModel, is PressHeaderBindingModel -> {
                true
            }

            else -> {
                false
            }
        }
    }
}
