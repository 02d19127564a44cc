/*
 * Pairs an optional image with a navigation event and an optional catalyst tracking action, with
 * no derived values.
 */
package app.model.mall

import app.navigation2.NavigationEvent
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class TodayFullWidthLargeMagazineViewState(
  val image: ImageDTO?,
  val navigation: NavigationEvent,
  val catalyst: CatalystTrackActionDTO?,
)
