/*
 * Checks GridSpanCalculator.locate on a two-column grid whose lookup gives position 0 both spans
 * and every other position one; the expected GridLocations read as row, first column and span.
 */
package app.common2

import androidx.recyclerview.widget.GridLayoutManager
import jp.miratia.component.core.util.GridLocation
import org.junit.Assert.assertEquals
import org.junit.Test

class GridSpanCalculatorTest {

    // A full-width header, then single-span cells in two columns.
    private val lookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int) = if (position == 0) 2 else 1
    }

    @Test
    fun headerTakesTheFirstRowAndCellsFillTheColumnsAfterIt() {
        assertEquals(GridLocation(0, 0, 2), GridSpanCalculator.locate(lookup, 0, 2))
        assertEquals(GridLocation(1, 0, 1), GridSpanCalculator.locate(lookup, 1, 2))
        assertEquals(GridLocation(1, 1, 1), GridSpanCalculator.locate(lookup, 2, 2))
        // Position 3 wraps: positions 1 and 2 fill row 1, so it starts row 2 at column 0.
        assertEquals(GridLocation(2, 0, 1), GridSpanCalculator.locate(lookup, 3, 2))
        assertEquals(0..1, GridSpanCalculator.locate(lookup, 0, 2).columnRange)
    }
}
