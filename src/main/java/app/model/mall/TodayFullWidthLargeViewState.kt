/*
 * Carries what one full-width large entry shows: optional image and label, a title, a PR logo
 * flag, a drawable badge id and an optional user name, plus navigation and tracking.
 */
package app.model.mall

import androidx.annotation.DrawableRes
import app.navigation2.NavigationEvent
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class TodayFullWidthLargeViewState(
  val image: ImageDTO?,
  val title: String,
  val labelTitle: String?,
  val isShownPRLogo: Boolean,
  @DrawableRes val badgeLogoImageId: Int,
  val userName: String?,
  val navigation: NavigationEvent,
  val catalyst: CatalystTrackActionDTO?,
)
