/*
 * Turns each ContentEvent into a screen change. accept passes the event to navigate, which
 * resolves the weakly held Context and FragmentSwitcher. It then either starts an activity built
 * from the event's data or attaches a suggestion fragment. No state is kept between calls apart
 * from the two weak references.
 */
package app.navigation13

import android.content.Context
import app.common2.WeakReferenceUtil
import app.itemsearch.state.ItemSearchStateHolder
import app.navigation2.Consumer
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.FragmentSwitcher
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity
import jp.miratia.kinarinoapp.view.itemsearch.ItemSearchResultActivity
import jp.miratia.kinarinoapp.view.magazine.detail.MagazineActivity
import jp.miratia.kinarinoapp.view.press.PressActivity
import jp.miratia.kinarinoapp.view.readingsearch.ReadingSearchSuggestionFragment
import jp.miratia.kinarinoapp.view.youtubecontent.YoutubeContentActivity

/**
 * Both dependencies are held weakly, so a navigator that outlives its screen does not keep that
 * screen's Context or switcher reachable.
 */
class ContentNavigator(private val wContext: WeakReference<Context>, private val wFragmentChangeable: WeakReference<FragmentSwitcher>) : Consumer<ContentEvent> {
    override fun accept(event: ContentEvent) {
        navigate(event)
    }

    fun navigate(navigation: ContentEvent) {
            // If either reference is cleared, navigate returns before the when and the event is
            // dropped without error. Both must resolve even though each branch uses only one of
            // them.
            val context = WeakReferenceUtil.get(wContext) ?: return
            val fragment = WeakReferenceUtil.get(wFragmentChangeable) ?: return

        when (navigation) {
            is ContentEvent.ToSearchSuggest -> fragment.attachFragment(ReadingSearchSuggestionFragment.FACTORY.newInstance(true))
            is ContentEvent.ToPress -> context.startActivity(PressActivity.createIntent(context, navigation.press, navigation.bookmarkViewState))
            is ContentEvent.ToMagazine -> context.startActivity(MagazineActivity.createIntentFromDto(context, navigation.magazine, navigation.bookmarkViewState))
            is ContentEvent.ToYoutubeContent -> context.startActivity(YoutubeContentActivity.createIntentWithItem(context, navigation.youtubeContent, navigation.bookmarkViewState))
            is ContentEvent.ToItem -> context.startActivity(ItemActivity.createIntentForItem(context, navigation.item, navigation.pageName))
            is ContentEvent.ToMoreItems -> {
                // The condition must be stored before the activity starts, because
                // ItemSearchResultActivity.create is given only the context. This earlier call is
                // the only place the condition is handed over.
                ItemSearchStateHolder.setCurrentCondition(navigation.condition)
                context.startActivity(ItemSearchResultActivity.create(context))
            }
        }
    }
}
