/*
 * Frame layout that inflates the progress layout into itself on construction and exposes the
 * binding, which the loading-view extension functions use to drive its parts.
 */
package jp.miratia.component.core.util.loadingview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.databinding.ProgressLayoutBinding

class LoadingView(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: ProgressLayoutBinding = ProgressLayoutBinding
        .inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

    fun interface OnRetryListener {
        fun onRetry()
    }
}
