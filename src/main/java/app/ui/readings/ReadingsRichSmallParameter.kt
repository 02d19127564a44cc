/*
 * Maps a reading DTO to what a small rich reading view shows: a title, the DTO itself, and press,
 * image and label behaviors. Each behavior is built from the DTO by that behavior's create. Only
 * item-search content is supported.
 */
package app.ui.readings

import jp.miratia.dto.readings.ReadingsDTO
import readings.behavior.ReadingsRichBehavior
import readings.behavior.ReadingsRichImageBehavior
import readings.behavior.ReadingsRichLabelBehavior

data class ReadingsRichSmallParameter(
    val title: String?,
    val dto: ReadingsDTO.ReadingDTO?,
    val pressBehavior: ReadingsRichBehavior?,
    val imageBehavior: ReadingsRichImageBehavior?,
    val labelBehavior: ReadingsRichLabelBehavior?,
){
    class ReadingsRichSmallParameterFactory {
        /**
         * Returns null for every reading kind except item-search content, so callers can use null
         * to skip unsupported readings.
         */
        fun create(dto: ReadingsDTO.ReadingDTO): ReadingsRichSmallParameter?{
            return when(dto) {
                is ReadingsDTO.ReadingDTO.ItemSearchContent -> buildFromItemSearch(dto)
                else -> null
            }
        }

        private fun buildFromItemSearch(dto: ReadingsDTO.ReadingDTO.ItemSearchContent): ReadingsRichSmallParameter {
            val title = dto.title
            val press: ReadingsRichBehavior? = ReadingsRichBehavior.create(dto)
            val image = ReadingsRichImageBehavior.create(dto)
            val label = ReadingsRichLabelBehavior.create(dto)

            return ReadingsRichSmallParameter(title = title, dto = dto, pressBehavior = press, imageBehavior = image, labelBehavior = label)
        }
    }
}
