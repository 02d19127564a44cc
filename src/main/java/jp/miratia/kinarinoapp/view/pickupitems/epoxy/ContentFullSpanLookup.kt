/*
 * Makes a model fill the whole grid row by returning totalSpanCount every time.
 */
package jp.miratia.kinarinoapp.view.pickupitems.epoxy

import com.airbnb.epoxy.EpoxyModel

object ContentFullSpanLookup : EpoxyModel.SpanSizeOverrideCallback {
    override fun getSpanSize(totalSpanCount: Int, index: Int, maxSpanSize: Int): Int {
        return totalSpanCount
    }
}
