package app.common2

import androidx.recyclerview.widget.GridLayoutManager
import jp.miratia.component.core.util.GridLocation

/**
 * Where an adapter position sits in a grid: its row, its first column and how many columns it
 * spans, as the span size lookup lays it out.
 */
object GridSpanCalculator {
    fun locate(
        spanSizeLookup: GridLayoutManager.SpanSizeLookup,
        position: Int,
        spanCount: Int
    ): GridLocation = GridLocation(
        spanSizeLookup.getSpanGroupIndex(position, spanCount),
        spanSizeLookup.getSpanIndex(position, spanCount),
        spanSizeLookup.getSpanSize(position)
    )
}
