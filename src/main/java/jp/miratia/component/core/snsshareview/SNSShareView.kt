/*
 * A RelativeLayout that inflates the share layout into itself at construction and exposes the
 * typed binding; OnStateSelectedListener lets a caller receive the chosen SNSShareViewState.
 */
package jp.miratia.component.core.snsshareview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import app.ui.databinding.SnsShareBindingBase
import app.navigation6.LayoutIds

class SNSShareView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view and the
     * binding is ready once the constructor returns.
     */
    val binding =
        DataBindingUtil.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            LayoutIds.snsShareView, this, true) as SnsShareBindingBase

    interface OnStateSelectedListener {
        fun onStateSelected(state: SNSShareViewState)
    }
}
