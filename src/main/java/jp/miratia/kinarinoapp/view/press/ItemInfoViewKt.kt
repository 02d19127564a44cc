/*
 * Extensions that push a press delegate and item-info state into ItemInfoView's binding; a null
 * state keeps the previous one.
 */
package jp.miratia.kinarinoapp.view.press

import app.item.state.ItemInfoViewState

fun ItemInfoView.bindDelegate(delegate: PressDelegate) {
    binding.setPressState(delegate)
}

fun ItemInfoView.bindItemInfo(itemInfoViewState: ItemInfoViewState?) {
    val state = itemInfoViewState ?: return
    binding.viewState = state
}
