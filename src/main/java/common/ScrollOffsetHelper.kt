package common

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import jp.miratia.component.core.util.DpConverter

/**
 * How far a list has scrolled, as a fraction of a distance given in dp; detail screens fade their
 * toolbar in with it.
 */
object ScrollOffsetHelper {

    /**
     * 0 at the top, rising to 1 once the list has scrolled distanceDp, and 1 beyond that. For
     * example 150 dp scrolled of 300 gives 0.5.
     */
    fun offsetOf(recyclerView: RecyclerView, context: Context, distanceDp: Int): Float {
        val distancePx = DpConverter.dpToPx(context, distanceDp).coerceAtLeast(1)
        return (recyclerView.computeVerticalScrollOffset().toFloat() / distancePx).coerceIn(0f, 1f)
    }
}
