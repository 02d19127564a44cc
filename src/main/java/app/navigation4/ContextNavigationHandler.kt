/*
 * Performs BannerNavigation with a Context held through a weak reference. If the context is gone,
 * the call ends silently; otherwise it starts the item search or coupon screen.
 */
package app.navigation4

import android.content.Context
import app.common2.WeakReferenceUtil
import app.itemsearch.state.ItemSearchStateHolder
import app.navigation2.Consumer
import java.lang.ref.WeakReference
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionFactory
import jp.miratia.kinarinoapp.view.coupon.CouponActivity
import jp.miratia.kinarinoapp.view.itemsearch.ItemSearchResultActivity

class ContextNavigationHandler(private val contextRef: WeakReference<Any>) : Consumer<BannerNavigation> {

  override fun accept(t: BannerNavigation) {
    navigate(t)
  }

  fun navigate(navigation: BannerNavigation) {
    // A referent that is not a Context makes the cast throw instead of returning.
    val context = WeakReferenceUtil.get(contextRef) as Context? ?: return

    when (navigation) {
      is BannerNavigation.ToItemSearch -> {
        // As in ActivityNavigationHandler, the condition is stored in ItemSearchStateHolder before
        // the result screen starts, because that screen's Intent carries none.
        ItemSearchStateHolder.setCurrentCondition(
          ItemSearchConditionFactory.withStoreId(
            navigation.id,
            navigation.title,
            navigation.storeId,
            true
          )
        )
        context.startActivity(ItemSearchResultActivity.create(context))
      }

      is BannerNavigation.ToCoupon -> {
        context.startActivity(CouponActivity.createIntent(context, navigation.coupon))
      }
    }
  }
}
