package navigation

import android.content.Context
import app.common2.WeakReferenceUtil
import java.lang.ref.WeakReference
import jp.miratia.kinarinoapp.view.event.EventActivity

class EventsNavigator(
    private val wContext: WeakReference<Context>,
) {
    fun navigate(destination: EventsDestination) {
        // If the context has been collected, the navigation is dropped with no error.
        val context = WeakReferenceUtil.get(wContext) ?: return
        val intent = when (destination) {
            is EventsDestination.EventDetail ->
                EventActivity.createIntentWithDTO(context, destination.event)
        }
        context.startActivity(intent)
    }
}
