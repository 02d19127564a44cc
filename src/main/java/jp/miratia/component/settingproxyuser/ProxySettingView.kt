/*
 * A FrameLayout that inflates its data-bound layout into itself when constructed and exposes the
 * binding, which the extension functions use to hand in a listener and a credentials store.
 */
package jp.miratia.component.settingproxyuser

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.proxy.ui.ProxyUserSettingBinding
import auth.ProxySettingViewIds

class ProxySettingView : FrameLayout {

    val binding: ProxyUserSettingBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this with attachToRoot true makes the inflated layout this view's child, so no
        // addView call follows.
        binding = DataBindingUtil.inflate(
            inflater,
            ProxySettingViewIds.layoutId,
            this,
            true
        )
    }

    interface ActionListener {
        fun onAction()
    }
}
