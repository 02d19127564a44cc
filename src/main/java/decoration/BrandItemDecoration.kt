package decoration

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * A full-width line under each row of the vertical lists (sort options, coupons, contents), drawn
 * with the theme's list divider.
 */
class BrandItemDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
