/*
 * Turns a ContentAction into navigation. The context is held weakly and looked up on each accept;
 * opening the main screen or one of its tabs starts MainActivity at once, and every other action
 * is mapped to a NavigationEvent and handed to a fresh NavigationDispatcher. Neither path keeps
 * state between calls.
 */
package content

import android.content.Context
import app.common2.WeakReferenceUtil
import app.navigation2.Consumer
import app.navigation2.NavigationDispatcher
import app.navigation2.NavigationEvent
import jp.miratia.kinarinoapp.view.main.MainActivity
import java.lang.ref.WeakReference

/**
 * Opens the screen a ContentAction asks for. The main screen and its tabs are started here; every
 * other action goes on to NavigationDispatcher as the matching NavigationEvent.
 */
class ContentNavigator(private val wContext: WeakReference<Context>) : Consumer<ContentAction> {

    /**
     * Called once for each action; there is no queue, so an action dropped here is lost.
     */
    override fun accept(t: ContentAction) {
        // Actions arriving after the context has been collected are dropped.
        val context = WeakReferenceUtil.getOrNull(wContext) ?: return
        // The when over the sealed class is exhaustive, so a new ContentAction subclass will not
        // compile until it is mapped here.
        val event = when (t) {
            is ContentAction.OpenTopic -> NavigationEvent.TopicById(t.id)
            is ContentAction.OpenTopicDetail -> NavigationEvent.Topic(t.topic)
            is ContentAction.OpenPress -> NavigationEvent.PressWithId(t.id)
            is ContentAction.OpenMagazine -> NavigationEvent.MagazineWithId(t.id)
            is ContentAction.OpenMagazineIndex -> NavigationEvent.MagazineIndexWithId(t.id)
            is ContentAction.OpenSerialization -> NavigationEvent.Serialization(t.id)
            is ContentAction.OpenStore -> NavigationEvent.StoreById(t.id)
            is ContentAction.OpenItemSearch -> NavigationEvent.ItemSearchResultWithCondition(t.condition)
            is ContentAction.OpenGift -> NavigationEvent.Gift(t.gift2)
            is ContentAction.OpenMallItem -> NavigationEvent.Item(t.item, t.pageName)
            is ContentAction.Back -> NavigationEvent.ChromeCustomTabs(t.url)
            is ContentAction.OpenUrl -> NavigationEvent.ChromeCustomTabs(t.url)
            is ContentAction.OpenHome -> {
                // These two branches start the activity themselves and return, so no event reaches
                // the dispatcher.
                context.startActivity(MainActivity.createIntent(context, null))
                return
            }
            is ContentAction.OpenItemTab -> {
                context.startActivity(MainActivity.createTargetTabIntent(context, t.targetTabType))
                return
            }
        }
        // A new dispatcher for each action, again given only a weak reference, so it does not keep
        // the context alive either.
        NavigationDispatcher(WeakReference<Context?>(context)).navigate(event)
    }
}
