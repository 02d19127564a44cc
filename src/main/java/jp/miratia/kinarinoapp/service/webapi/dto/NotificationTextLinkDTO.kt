/*
 * Describes a tappable notification link with a title, a URL, a tracking action, an optional image
 * and an optional style. It turns the style into Android view values: alignment becomes Gravity
 * constants, and theme becomes drawable and color resource IDs. All types, including the nested
 * sealed options, are Serializable.
 */
package jp.miratia.kinarinoapp.service.webapi.dto

import android.view.Gravity
import java.io.Serializable
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.kinarinoapp.R

data class NotificationTextLinkDTO(val title: String,
                                   val url: String,
                                   val catalyst: CatalystTrackActionDTO,
                                   val image: ImageDTO?,
                                   val style: StyleDTO?) : Serializable {

  /**
   * Null when there is no image or no URL; true only for a URL holding non-whitespace characters.
   */
  val shouldDisplayImage: Boolean?
    get() = image?.url?.isNotBlank()

  val unwrappedStyle: StyleDTO
    get() {
      // A missing style falls back to left alignment, the red theme and no indicator, so callers
      // always get a style.
      return style ?: StyleDTO(
          StyleDTO.Align.Left,
          StyleDTO.Theme.Red,
          false
      )
    }

  data class StyleDTO(val align: Align,
                      val theme: Theme,
                      val needsIndicator: Boolean) : Serializable {

    sealed class Align : Serializable {
      object Center : Align()
      object Left : Align()
      object Undefined : Align()

      /**
       * Undefined shares Left's START gravity; only Center centres.
       */
      fun getGravity(): Int = when (this) {
        is Center -> Gravity.CENTER
        is Left, is Undefined -> Gravity.START
      }
    }

    sealed class Theme : Serializable {
      object Red : Theme()
      object GrayDarker : Theme()
      object Undefined : Theme()

      fun getBackgroundResourceId(): Int = when (this) {
        is Red -> R.drawable.red_border_stroke_width1_background
        is GrayDarker, is Undefined -> R.drawable.gray_lighter_boarder_background
      }

      fun getIndicatorTintColorId(): Int = when (this) {
        is Red -> R.color.red
        is GrayDarker, is Undefined -> R.color.gray_darker
      }

      /**
       * Red draws no underline; GrayDarker and Undefined do. Undefined matches GrayDarker in every
       * theme lookup.
       */
      fun getNeedsUnderline(): Boolean = when (this) {
        is Red -> false
        is GrayDarker, is Undefined -> true
      }


      fun getTextColorId(): Int = when (this) {
        is Red -> R.color.red
        is GrayDarker, is Undefined -> R.color.gray_darker
      }

    }
  }
}
