package jp.miratia.kinarinoapp.view.util.itemdecoration

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import jp.miratia.kinarinoapp.R

/**
 * A full-width divider under every row of a vertical list, drawn with the list separator.
 */
class ListDividerItemDecoration(context: Context) : DividerItemDecoration(context, VERTICAL) {
    init {
        ContextCompat.getDrawable(context, R.drawable.epoxy_item_separator)?.let { setDrawable(it) }
    }
}
