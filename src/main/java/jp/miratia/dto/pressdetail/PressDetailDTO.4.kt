package jp.miratia.dto.pressdetail

import com.squareup.moshi.Json
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.MoreButtonWithPageMenuDTO
import jp.miratia.dto.core.SerializationMoreButtonDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.item.MallItemDTOWithCatalystTracAction
import jp.miratia.dto.press.InterviewDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.dto.readings.ObreLixListItemDTO
import jp.miratia.dto.readings.ReadingWithCatalystTrackActionDTO

data class PressDetailDTO(
    val press: Press,
    val catalyst: CatalystTrackStateDTO?
) {
    sealed class FooterContent {
        abstract val title: String
        /**
         * Each variant derives this from its contents list alone, so a non-empty title with no
         * contents still counts as empty.
         */
        abstract val isContentsEmpty: Boolean

        /**
         * Always has an empty title and reports its contents as empty, so it never has anything to
         * show.
         */
        object Undefined : FooterContent() {
            override val title: String
                get() = ""
            override val isContentsEmpty: Boolean
                get() = true
        }

        data class SerializationMoreButton(
            override val title: String,
            val contents: List<SerializationMoreButtonDTO>
        ) : PressDetailDTO.FooterContent() {
            override val isContentsEmpty: Boolean
                get() = contents.isEmpty()
        }

        data class Readings(
            override val title: String,
            val contents: List<ReadingWithCatalystTrackActionDTO>
        ) : FooterContent() {
            override val isContentsEmpty: Boolean
                get() = contents.isEmpty()
        }

        data class ReadingsMoreButton(
            override val title: String,
            val contents: List<MoreButtonWithPageMenuDTO>
        ) : FooterContent() {
            override val isContentsEmpty: Boolean
                get() = contents.isEmpty()
        }

        data class Items(
            override val title: String,
            val contents: List<MallItemDTOWithCatalystTracAction>
        ) : FooterContent() {
            override val isContentsEmpty: Boolean
                get() = contents.isEmpty()
        }

        data class Presses(
            override val title: String,
            val contents: List<PressElement>
        ) : FooterContent() {
            override val isContentsEmpty: Boolean
                get() = contents.isEmpty()
        }

        data class Interviews(
            override val title: String,
            val contents: List<InterviewDTO>
        ) : FooterContent() {
            override val isContentsEmpty: Boolean
                get() = contents.isEmpty()
        }

        sealed class PressElement {

            data class Press(
                @Json(name = "content") val dto: PressListItemDTO,
                @Json(name = "released_date") val releasedDate: String?,
                @Json(name = "hide_label_title") val hideLabelTitle: Boolean?,
                val catalyst: CatalystTrackActionDTO?
            ) : PressElement()

            data class ObreLix(
                @Json(name = "content") val dto: ObreLixListItemDTO
            ) : PressElement()

            /**
             * The nested list item is read from the "press" key here, while Press and ObreLix
             * read theirs from "content".
             */
            data class PickupPress(
                @Json(name = "press") val dto: PressListItemDTO,
                val image: ImageDTO,
                val title: String,
                val catalyst: CatalystTrackActionDTO?
            ) : PressElement()
            /**
             * Carries no data, unlike the other elements.
             */
            object Undefined : PressElement()
        }
    }
}
