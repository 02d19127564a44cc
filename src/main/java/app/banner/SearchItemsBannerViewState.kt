/*
 * Carries a banner's image URL, size ratio, optional search condition and action name.
 */
package app.banner

import jp.miratia.dto.core.MallSearchItemsConditionDTO

data class SearchItemsBannerViewState(
  val imageUrl: String,
  val imageSizeRatio: Float,
  val searchCondition: MallSearchItemsConditionDTO?,
  val catalystActionName: String
)
