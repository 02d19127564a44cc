/*
 * Turns SearchSuggestionNavigation events into one of three actions: opening a store screen,
 * opening search results, or a suggestion-removal callback. It uses a weakly held context and a
 * weakly held listener. Both references must still be live for any event to be handled, even an
 * event that needs only one of them.
 */
package navigation.item

import android.content.Context
import app.common2.WeakReferenceUtil
import app.itemsearch.state.ItemSearchStateHolder
import app.navigation2.Consumer
import jp.miratia.kinarinoapp.view.itemsearch.ItemSearchResultActivity
import jp.miratia.kinarinoapp.view.itemsearch.SuggestItemListener
import jp.miratia.kinarinoapp.view.store.StoreActivity
import java.lang.ref.WeakReference

/**
 * Consumes SearchSuggestionNavigation events and starts activities accordingly.
 */
class SearchNavigationHandler(
    private val wContext: WeakReference<Context>,
    private val wSearchSuggestionViewDelegate: WeakReference<SuggestItemListener>
) : Consumer<SearchSuggestionNavigation> {

    override fun accept(t: SearchSuggestionNavigation) {
        navigate(t)
    }

    fun navigate(navigation: SearchSuggestionNavigation) {
        val context = WeakReferenceUtil.getOrNull(wContext) ?: return
        // Returns when the listener is gone, even for store and search-result events, which use
        // only the context.
        val suggestItemListener = WeakReferenceUtil.getOrNull(wSearchSuggestionViewDelegate) ?: return
        when (navigation) {
            is SearchSuggestionNavigation.ShowStore -> {
                // Opens the store from the event in its Items view.
                context.startActivity(
                    StoreActivity.createIntent(
                        context,
                        StoreActivity.ViewType.Items,
                        navigation.store
                    )
                )
            }
            is SearchSuggestionNavigation.ShowSearchResults -> {
                // Stores the event's condition in the shared holder before the results activity is
                // started.
                ItemSearchStateHolder.setCurrentCondition(navigation.condition)
                context.startActivity(ItemSearchResultActivity.createIntent(context))
            }
            is SearchSuggestionNavigation.ShowSuggestions -> {
                // A ShowSuggestions event only tells the listener its suggestion was removed; no
                // activity starts.
                suggestItemListener.onSuggestRemoved(navigation.suggestion)
            }
        }
    }
}
