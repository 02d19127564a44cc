/*
 * Holds an image URL with its size ratio, an optional catalyst tracking action and the navigation
 * event to fire.
 */
package app.model.mall

import app.navigation2.NavigationEvent
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class TodayBannerViewState(
  val imageUrl: String,
  val imageSizeRatio: Float,
  val catalyst: CatalystTrackActionDTO?,
  val navigation: NavigationEvent,
)
