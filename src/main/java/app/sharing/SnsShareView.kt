package app.sharing

import jp.miratia.component.core.snsshareview.SNSShareView
import jp.miratia.component.core.snsshareview.SNSShareViewState
import androidx.core.content.ContextCompat

/**
 * Applies a SNSShareViewState to the view: the background drawable from colorId, the icon from
 * imageId and the label from text. A null state leaves the view unchanged.
 */
fun SNSShareView.bindState(state: SNSShareViewState?) {
    if (state == null) {
        return
    }
    ContextCompat.getDrawable(context, state.colorId)
        .also { setBackground(it) }
    binding.imageView.setImageResource(state.imageId)
    binding.textView.setText(state.text)
}
