package decoration

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * Draws the theme's list divider between the rows of a vertical setting list.
 */
class ListItemDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
