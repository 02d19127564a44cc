/*
 * Holds the same data as TodayFullWidthLargeViewState in a different field order; here
 * badgeLogoImageId has no @DrawableRes annotation.
 */
package app.model.mall

import app.navigation2.NavigationEvent
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class TodayFullWidthSmallViewState(
  val image: ImageDTO?,
  val badgeLogoImageId: Int,
  val labelTitle: String?,
  val title: String,
  val userName: String?,
  val isShownPRLogo: Boolean,
  val navigation: NavigationEvent,
  val catalyst: CatalystTrackActionDTO?,
)
