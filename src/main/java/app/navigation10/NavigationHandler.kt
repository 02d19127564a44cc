/*
 * Consumes NavigationEvent values and carries each one out against a MainView held only weakly.
 * Every event enters through accept or navigate, which first recovers the view and then dispatches
 * on the event's variant. Most variants start an activity built from the view's context. The
 * search-related variants first write a condition into the shared ItemSearchStateHolder and only
 * then start the results activity, whose intent is built from the context alone. One variant swaps
 * the main view's content, and one hands the URL to an external link opener.
 */
package app.navigation10

import android.content.Context
import app.common2.WeakReferenceUtil
import app.itemsearch.state.ItemSearchStateHolder
import app.navigation2.Consumer
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.ExternalLinkOpener
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionFactory
import jp.miratia.kinarinoapp.view.WebViewActivity
import jp.miratia.kinarinoapp.view.coupon.CouponActivity
import jp.miratia.kinarinoapp.view.coupon.CouponListActivity
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity
import jp.miratia.kinarinoapp.view.itemsearch.ItemSearchResultActivity
import jp.miratia.kinarinoapp.view.itemslist.ItemsListActivity
import jp.miratia.kinarinoapp.view.main.MainView
import jp.miratia.kinarinoapp.view.press.PressActivity
import jp.miratia.kinarinoapp.view.store.StoreActivity
import jp.miratia.kinarinoapp.view.storeletterlist.StoreLetterListActivity
import jp.miratia.kinarinoapp.view.topic.TopicActivity
import jp.miratia.kinarinoapp.view.topics.TopicsActivity

/**
 * Holding the view through a WeakReference keeps this handler from extending the view's lifetime.
 */
class NavigationHandler(private val wDelegate: WeakReference<MainView>) :
    Consumer<NavigationEvent> {

    /**
     * Only forwards to navigate, so calling either one has the same effect.
     */
    override fun accept(t: NavigationEvent) {
        navigate(t)
    }

    fun navigate(navigation: NavigationEvent) {
        // If the view has already been collected, the event is dropped silently and no navigation
        // happens.
        val view = WeakReferenceUtil.getOrNull(wDelegate) ?: return
        // The view's context is used for every intent and activity start below.
        val context: Context = view.context
        when (navigation) {
            is NavigationEvent.ToItemTab -> {
                // Switches the main view's displayed content in place instead of starting a new
                // activity.
                view.showContent(navigation.bottomNavigation)
            }

            is NavigationEvent.ToItemSearch -> {
                // The condition must be stored before the activity starts, because
                // ItemSearchResultActivity.create receives only the context and the holder is the
                // only channel shown for the condition.
                ItemSearchStateHolder.setCurrentCondition(navigation.condition)
                context.startActivity(ItemSearchResultActivity.create(context))
            }

            is NavigationEvent.ToItem -> {
                context.startActivity(
                    ItemActivity.createIntentForItem(
                        context,
                        navigation.dto,
                        navigation.pageName
                    )
                )
            }

            is NavigationEvent.ToItemList -> {
                context.startActivity(
                    ItemsListActivity.intent(
                        context,
                        navigation.content
                    )
                )
            }

            is NavigationEvent.ToLetter -> {
                // A store letter opens in the in-app web view, using the letter's own URL and
                // title.
                context.startActivity(
                    WebViewActivity.createIntent(
                        context,
                        navigation.storeLetterDTO.url,
                        navigation.storeLetterDTO.title
                    )
                )
            }

            is NavigationEvent.StoreLetterList -> {
                context.startActivity(
                    StoreLetterListActivity.createIntent(context)
                )
            }

            is NavigationEvent.ToTopic -> {
                context.startActivity(TopicActivity.createIntentWithTopic(context, navigation.topic))
            }

            is NavigationEvent.ToWebView -> {
                context.startActivity(
                    WebViewActivity.createIntent(
                        context,
                        navigation.url,
                        navigation.title
                    )
                )
            }

            is NavigationEvent.ToChromeCustomTabs -> {
                // Leaves the app's own screens; the URL is handed to ExternalLinkOpener with the
                // context.
                ExternalLinkOpener.openUrl(context, navigation.url)
            }

            is NavigationEvent.ToItemSearchResult -> {
                // The DTO is converted into a domain condition first, then follows the same
                // store-then-start order as ToItemSearch.
                val condition = ItemSearchConditionFactory
                    .fromDto(navigation.conditionDTO)
                ItemSearchStateHolder.setCurrentCondition(condition)
                context.startActivity(ItemSearchResultActivity.create(context))
            }

            is NavigationEvent.TopicsList -> {
                context.startActivity(TopicsActivity.createIntent(context))
            }

            is NavigationEvent.ToStore -> {
                // The store screen is always opened on its Items view type here, whatever the
                // event contains.
                context.startActivity(
                    StoreActivity.createIntent(
                        context,
                        StoreActivity.ViewType.Items,
                        navigation.store,
                        navigation.bookmarkViewState
                    )
                )
            }

            is NavigationEvent.ToPress -> {
                context.startActivity(
                    PressActivity.createIntent(
                        context,
                        navigation.press,
                        navigation.bookmarkViewState
                    )
                )
            }

            is NavigationEvent.CouponList -> {
                context.startActivity(CouponListActivity.createIntent(context))
            }

            is NavigationEvent.ToItemsSearchWithCoupon -> {
                // The search condition is built from the coupon id, title and optional store id,
                // with available fixed to true.
                ItemSearchStateHolder.setCurrentCondition(
                    ItemSearchConditionFactory.withStoreId(
                        navigation.id, navigation.title, navigation.storeId, available = true
                    )
                )
                // Starts only after the coupon-based condition has been written to the holder
                // above.
                context.startActivity(ItemSearchResultActivity.create(context))
            }

            is NavigationEvent.ToCoupon -> {
                context.startActivity(
                    CouponActivity.createIntent(
                        context,
                        navigation.coupon
                    )
                )
            }
        }
    }
}
