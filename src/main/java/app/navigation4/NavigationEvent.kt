/*
 * Lists every action that ActivityNavigationHandler performs. The data classes carry the values
 * each screen or message needs, while ToCart, ToLogin and ShowCouponLoginDialog are singletons
 * that need none.
 */
package app.navigation4

import androidx.annotation.StringRes
import jp.miratia.dto.coupon.CouponDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.store.MallStoreDTO

sealed class NavigationEvent {
  data class ToStore(val store: MallStoreDTO) : NavigationEvent()

  data class ShowToast(@StringRes val messageId: Int) : NavigationEvent()

  data class ToItem(val itemDTO: MallItemDTO, val pageName: String) : NavigationEvent()

  data class ToCoupon(val coupon: CouponDTO) : NavigationEvent()

  /**
   * A null storeId is passed unchanged to ItemSearchConditionFactory.withStoreId.
   */
  data class ToItemSearch(val id: Int, val title: String, val storeId: Int?) : NavigationEvent()

  data class ShowOkDialog(@StringRes val messageId: Int) : NavigationEvent()

  object ToCart : NavigationEvent()

  object ToLogin : NavigationEvent()

  object ShowCouponLoginDialog : NavigationEvent()
}
