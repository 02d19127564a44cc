/*
 * Turns a Navigation target into a started activity. The context is held only weakly, so once it
 * has been cleared, navigate returns without doing anything. accept and navigate share one path,
 * so the handler can be passed wherever a Consumer of targets is expected. Every target except
 * search results builds its intent straight from its own data.
 */
package app.navigation2

import android.content.Context
import app.common2.WeakReferenceUtil
import app.itemsearch.state.ItemSearchStateHolder
import java.lang.ref.WeakReference
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionFactory
import jp.miratia.kinarinoapp.view.WebViewActivity
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity
import jp.miratia.kinarinoapp.view.itemsearch.ItemSearchResultActivity
import jp.miratia.kinarinoapp.view.store.StoreActivity

class NavigationHandler(
  private val wContext: WeakReference<Context>
) : Consumer<Navigation> {

  // Consumer

  override fun accept(target: Navigation) {
    navigate(target)
  }

  fun navigate(navigation: Navigation) {

    val context = WeakReferenceUtil.get(wContext) ?: return

    when (navigation) {

      is Navigation.ToStore -> {
        // The store screen always opens on its Items view.
        val intent = StoreActivity.createIntent(context, StoreActivity.ViewType.Items, navigation.store, navigation.bookmarkViewState)
        context.startActivity(intent)
      }
      is Navigation.ToSearchResult -> {

        val condition = ItemSearchConditionFactory.fromDto(navigation.dto, navigation.title)

        // The search result screen reads the condition from the shared state holder.
        ItemSearchStateHolder.currentCondition = condition

        // The state holder is written before the activity starts, because this intent carries no
        // search condition itself.
        val intent = ItemSearchResultActivity.create(context)
        context.startActivity(intent)
      }
      is Navigation.ToWebView -> {
        val intent = WebViewActivity.createIntent(context, navigation.url, navigation.name)
        context.startActivity(intent)
      }
      is Navigation.ToDetail -> {
        val intent = ItemActivity.createIntentForItem(context, navigation.dto, navigation.pageName)
        context.startActivity(intent)
      }
    }
  }
}
