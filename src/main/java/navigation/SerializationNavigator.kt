/*
 * Opens the serialization screen for a serialization the list has loaded, putting that DTO into
 * the intent. The context is held weakly, so once it is collected the action is dropped.
 */
package navigation

import android.content.Context
import app.common2.WeakReferenceUtil
import app.navigation2.Consumer
import jp.miratia.kinarinoapp.view.contents.serialization.SerializationActivity
import java.lang.ref.WeakReference

class SerializationNavigator(
    private val wContext: WeakReference<Context>,
) : Consumer<SerializationAction> {
    override fun accept(nav: SerializationAction) {
        // If the context has been collected, the navigation is dropped with no error.
        val context = WeakReferenceUtil.get(wContext) ?: return
        when (nav) {
            is SerializationAction.Loaded ->
                context.startActivity(SerializationActivity.createIntent(context, nav.dto))
        }
    }
}
