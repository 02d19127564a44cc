/*
 * A LinearLayout, usable from XML through its attrs constructor, that inflates
 * item_category_button_view into itself and exposes the binding. ActionListener is the callback
 * type that setActionListener hands to this binding.
 */
package jp.miratia.kinarinoapp.view.util

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ItemSelectBinding
import jp.miratia.kinarinoapp.R

class ToolbarLayoutView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface ActionListener {
        fun onAction()
    }

    val binding: ItemSelectBinding =
        DataBindingUtil.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.item_category_button_view, this, true)
}
