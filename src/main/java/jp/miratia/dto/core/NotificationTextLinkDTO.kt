/*
 * Describes a notification text link with a title, a URL, a tracking action, and an optional image
 * and style, all Serializable. Callers read the style through unwrappedStyle, whose sealed Align
 * and Theme resolve to a view gravity and an underline flag.
 */
package jp.miratia.dto.core

import android.view.Gravity
import java.io.Serializable
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class NotificationTextLinkDTO(
    val title: String,
    val url: String,
    val catalyst: CatalystTrackActionDTO,
    val image: ImageDTO?,
    val style: StyleDTO?,
) : Serializable {

    data class StyleDTO(
        val align: Align,
        val theme: Theme,
        val needsIndicator: Boolean,
    ) : Serializable {

        sealed class Align : Serializable {
            /**
             * Undefined falls back to START, the same as Left.
             */
            val gravity: Int
                get() {
                    return when (this) {
                        is Left      -> Gravity.START
                        is Center    -> Gravity.CENTER
                        is Undefined -> Gravity.START
                    }
                }

            object Left : Align()
            object Center : Align()
            object Undefined : Align()
        }

        sealed class Theme : Serializable {
            /**
             * Only Red drops the underline, and Undefined keeps it as GrayDarker does.
             */
            val needsUnderline: Boolean
                get() {
                    return when (this) {
                        is Red          -> false
                        is GrayDarker   -> true
                        is Undefined    -> true
                    }
                }

            object Red : Theme()
            object GrayDarker : Theme()
            object Undefined : Theme()
        }
    }

    /**
     * This is a Boolean? that is null, not false, when image or its url is null.
     */
    val shouldDisplayImage
        get() = image?.url?.isNotBlank()

    /**
     * A missing style gives left alignment, the Red theme (so no underline) and no indicator.
     */
    val unwrappedStyle: StyleDTO
        get() = style ?: StyleDTO(
            align = StyleDTO.Align.Left,
            theme = StyleDTO.Theme.Red,
            needsIndicator = false
        )
}
