/*
 * Shows toast messages for ToastNavigation events through ToastUtils, using a weakly held context.
 */
package navigation

import android.content.Context
import app.common2.ToastUtils
import app.common2.WeakReferenceUtil
import app.navigation2.Consumer
import java.lang.ref.WeakReference

class ToastNavigator(
    private val wContext: WeakReference<Context>,
) : Consumer<ToastNavigation> {
    override fun accept(nav: ToastNavigation) {
        showToast(nav)
    }

    private fun showToast(navigation: ToastNavigation) {
        // No toast appears when WeakReferenceUtil.get returns null for the context.
        val ctx = WeakReferenceUtil.get(wContext) ?: return
        when (navigation) {
            is ToastNavigation.ShowToast -> ToastUtils.show(ctx, navigation.message)
        }
    }
}
