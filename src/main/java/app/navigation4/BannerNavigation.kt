/*
 * Lists the two destinations a banner tap can lead to: a coupon or an item search.
 */
package app.navigation4

import jp.miratia.dto.coupon.CouponDTO

sealed class BannerNavigation {
  data class ToCoupon(val coupon: CouponDTO) : BannerNavigation()

  data class ToItemSearch(val id: Int, val title: String, val storeId: Int?) : BannerNavigation()
}
