/*
 * Builds a half-width large state from one Today object by matching the type of its element.
 * TopPress, TopItem and TopNewItem each get their own title, badge and navigation, and any other
 * element gives null so the caller can drop it. The image, label title and catalyst come from the
 * outer object in every branch, while user attributes and the list of bookmark events shape the
 * navigation payload.
 */
package app.model.mall

import java.lang.ref.WeakReference

import androidx.annotation.DrawableRes
import app.navigation2.NavigationEvent
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.UserAttributesDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.today.TodayDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.main.MainView
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findPressState
import jp.miratia.kinarinoapp.service.eventbus.bookmark.isItemBookmarked

/**
 * isShownNewItemLabel is true only for TopNewItem, and only TopPress can set the PR logo, from
 * dto.isAd.
 */
data class TodayHalfWidthLargeViewState(
  val image: ImageDTO?,
  val title: String,
  val labelTitle: String?,
  val isShownPRLogo: Boolean,
  val isShownNewItemLabel: Boolean,
  @DrawableRes val badgeLogoImageId: Int,
  val userName: String?,
  val navigation: NavigationEvent,
  val catalyst: CatalystTrackActionDTO?,
) {
  companion object {
    fun create(
      obj: TodayDTO.Object,
      bookmarkChanges: List<BookmarkEvent>,
      userAttributesDTO: UserAttributesDTO,
      wMainViewDelegate: WeakReference<MainView>,
    ): TodayHalfWidthLargeViewState? {
      return when (val element = obj.element) {
        is TodayDTO.Object.Content.TopPress -> {
          // Finds the user's attribute record for this press by id; it is null when nothing
          // matches, and on duplicate ids the first one wins.
          val attribute = userAttributesDTO.presses.firstOrNull { it.id == element.dto.id }
          val dto = element.dto.toListItemDTO(userAttribute = attribute)
          // Press navigation carries the converted DTO along with the state that findPressState
          // picks out of the bookmark events.
          TodayHalfWidthLargeViewState(
            image = obj.frameImage,
            title = dto.largeTitle,
            labelTitle = obj.labelTitle,
            isShownPRLogo = dto.isAd,
            isShownNewItemLabel = false,
            badgeLogoImageId = R.drawable.today_badge_icon_press_logo_z2x,
            userName = element.dto.userName,
            navigation = NavigationEvent.Press(
              dto,
              bookmarkChanges.findPressState(dto),
            ),
            catalyst = obj.catalyst,
          )
        }
        is TodayDTO.Object.Content.TopItem -> {
          // Items use the same id lookup, against the items list; the title comes from catchCopy
          // and no user name is shown.
          val attribute = userAttributesDTO.items.firstOrNull { it.id == element.dto.id }
          val dto = element.dto.toListItemDTO(userAttribute = attribute)
          // Navigation gets a copy whose isBookmarked is recomputed from the bookmark events, so
          // dto itself stays unchanged.
          TodayHalfWidthLargeViewState(
            image = obj.frameImage,
            title = dto.catchCopy,
            labelTitle = obj.labelTitle,
            isShownPRLogo = false,
            isShownNewItemLabel = false,
            badgeLogoImageId = R.drawable.today_badge_icon_item_logo_z2x,
            userName = null,
            navigation = NavigationEvent.Item(
              dto.copy(
                isBookmarked = bookmarkChanges.isItemBookmarked(dto)
              ),
              pageName = "",
            ),
            catalyst = obj.catalyst,
          )
        }
        is TodayDTO.Object.Content.TopNewItem -> {
          // New-item entries skip the attribute and bookmark lookups and open the item tab with
          // page key "recent", holding the main view only through the weak reference.
          TodayHalfWidthLargeViewState(
            image = obj.frameImage,
            title = element.dto.text,
            labelTitle = obj.labelTitle,
            isShownPRLogo = false,
            isShownNewItemLabel = true,
            badgeLogoImageId = R.drawable.today_badge_icon_item_logo_z2x,
            userName = null,
            navigation = NavigationEvent.ItemTab(
              pageKey = "recent",
              wMainViewDelegate = wMainViewDelegate,
            ),
            catalyst = obj.catalyst,
          )
        }
        else -> null
      }
    }
  }
}
