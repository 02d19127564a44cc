package ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * How far the list has scrolled: 0 at the top, 1 once it has moved [distanceDp] dp or more.
 */
fun RecyclerView.scrollFraction(context: Context, distanceDp: Int): Float {
    val distancePx = distanceDp * context.resources.displayMetrics.density
    return (computeVerticalScrollOffset() / distancePx).coerceIn(0f, 1f)
}
