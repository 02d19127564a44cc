package decoration

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * A thin divider below each row of a vertical list, in the theme's list divider.
 */
class ListItemDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
