/*
 * Turns NavigationEvent values into screen changes, toasts and dialogs on an activity held through
 * a weak reference. accept forwards to navigate. navigate resolves the reference and stops
 * silently if the activity is gone; otherwise one when branch handles each event kind.
 */
package app.navigation4

import androidx.appcompat.app.AppCompatActivity
import app.binding.visibility.addFragment
import app.common2.ToastUtils
import app.common2.WeakReferenceUtil
import app.itemsearch.state.ItemSearchStateHolder
import app.navigation2.Consumer
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.OKDialogFragment
import jp.miratia.component.core.util.RequestCode
import jp.miratia.component.core.util.TwoChoicesDialogFragment
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionFactory
import jp.miratia.kinarinoapp.view.cart.CartActivity
import jp.miratia.kinarinoapp.view.coupon.CouponActivity
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity
import jp.miratia.kinarinoapp.view.itemsearch.ItemSearchResultActivity
import jp.miratia.kinarinoapp.view.login.LoginActivity
import jp.miratia.kinarinoapp.view.store.StoreActivity
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

class ActivityNavigationHandler(private val activityRef: WeakReference<Any>) : Consumer<NavigationEvent> {

  override fun accept(t: NavigationEvent) {
    navigate(t)
  }

  fun navigate(navigation: NavigationEvent) {
    // The activity may already have been collected, so a null referent ends the call. A referent
    // that is not an AppCompatActivity makes the cast throw instead of returning.
    val activity = WeakReferenceUtil.get(activityRef) as AppCompatActivity? ?: return

    when (navigation) {
      is NavigationEvent.ToStore -> {
        // The store is passed both directly and wrapped in a BookmarkViewState.
        activity.startActivity(
          StoreActivity.createIntent(
            activity,
            StoreActivity.ViewType.Items,
            navigation.store,
            BookmarkViewState(navigation.store)
          )
        )
      }

      is NavigationEvent.ToItem -> {
        activity.startActivity(ItemActivity.createIntentForItem(activity, navigation.itemDTO, navigation.pageName))
      }

      is NavigationEvent.ToCoupon -> {
        activity.startActivity(CouponActivity.createIntent(activity, navigation.coupon))
      }

      is NavigationEvent.ToCart -> {
        activity.startActivity(CartActivity.createIntent(activity))
      }

      is NavigationEvent.ShowToast -> {
        ToastUtils.show(activity, activity.getString(navigation.messageId))
      }

      is NavigationEvent.ToItemSearch -> {
        // The search condition travels through ItemSearchStateHolder, not through the Intent, so
        // it is stored before the result activity starts. The trailing true is passed to the
        // factory unchanged.
        ItemSearchStateHolder.setCurrentCondition(
          ItemSearchConditionFactory.withStoreId(
            navigation.id,
            navigation.title,
            navigation.storeId,
            true
          )
        )
        activity.startActivity(ItemSearchResultActivity.create(activity))
      }

      is NavigationEvent.ToLogin -> {
        activity.startActivity(LoginActivity.createIntent(activity))
      }

      is NavigationEvent.ShowOkDialog -> {
        // The dialog is attached through the addFragment extension on the activity's support
        // fragment manager.
        OKDialogFragment.newInstanceWithMessageId(navigation.messageId).addFragment(activity.supportFragmentManager)
      }

      is NavigationEvent.ShowCouponLoginDialog -> {
        // Shows a two-choice dialog with an empty title. Its request code is the ordinal of
        // RequestCode.CouponLogin, so reordering that enum changes the code passed here.
        TwoChoicesDialogFragment.newInstance(
          "",
          activity.getString(R.string.no_login_dialog_message),
          activity.getString(R.string.no_login_dialog_to_join),
          activity.getString(R.string.no_login_dialog_to_login),
          RequestCode.CouponLogin.ordinal
        ).addFragment(activity.supportFragmentManager)
      }
    }
  }
}
