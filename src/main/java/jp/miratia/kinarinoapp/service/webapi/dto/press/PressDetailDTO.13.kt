package jp.miratia.kinarinoapp.service.webapi.dto.press

import com.squareup.moshi.Json
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.dto.readings.ObreLixListItemDTO
import jp.miratia.kinarinoapp.service.webapi.dto.catalyst.ReadingWithCatalystTrackActionDTO

data class PressDetailDTO(
    private val press: Press,
) {

    sealed class FooterContent {
        abstract val title: String
        abstract val isContentsEmpty: Boolean

        data class Categories(
            override val title: String,
            val contents: List<CategoryDTO>
        ) : FooterContent() {
            /**
             * Recomputed from contents on every read, so it always matches the list.
             */
            override val isContentsEmpty: Boolean
                get() = contents.isEmpty()
        }

        data class EditorialFavorites(
            override val title: String,
            val contents: List<ReadingWithCatalystTrackActionDTO>
        ) : FooterContent() {
            override val isContentsEmpty: Boolean
                get() = contents.isEmpty()
        }

        object Undefined : FooterContent() {
            override val title: String = ""
            /**
             * Always reports empty and has a blank title, so any check that skips footers without
             * contents also skips this case.
             */
            override val isContentsEmpty: Boolean = true
        }

        sealed class PressElement {
            /**
             * Analytics parameters are nullable, so callers must handle their absence.
             */
            data class Press(
                @Json(name = "content")
                val dto: PressListItemDTO,
                @Json(name = "analytics_parameters")
                val analyticsParameters: Map<String, Any>?
            ) : PressElement()

            /**
             * Unlike Press, the listing is read from the "press" key rather than "content", and it
             * brings its own image and title.
             */
            data class PickupPress(
                @Json(name = "press")
                val dto: PressListItemDTO,
                val image: ImageDTO,
                val title: String,
                @Json(name = "analytics_parameters")
                val analyticsParameters: Map<String, Any>?
            ) : PressElement()

            data class ObreLix(
                @Json(name = "content")
                val dto: ObreLixListItemDTO
            ) : PressElement()

            object Undefined : PressElement()
        }
    }
}
