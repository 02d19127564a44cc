/*
 * Builds image display settings for a reading. Only item-search content yields a value, carrying
 * its image URL and a corner icon; every other reading gives null.
 */
package readings.behavior

import androidx.annotation.DrawableRes
import jp.miratia.dto.readings.ReadingsDTO.ReadingDTO
import jp.miratia.kinarinoapp.R

data class ReadingsRichImageBehavior(
    val url: String? = null,
    val showMovieIcon: Boolean? = null,
    val showCornerIcon: Boolean? = null,
    @DrawableRes val cornerIconRes: Int? = null,
) {
    companion object Factory {
        fun create(dto: ReadingDTO): ReadingsRichImageBehavior? {
            return when (dto) {
                is ReadingDTO.ItemSearchContent -> fromItemSearchContent(dto)
                else -> null
            }
        }

        private fun fromItemSearchContent(content: ReadingDTO.ItemSearchContent): ReadingsRichImageBehavior {
            // showMovieIcon is left null here, so item-search content carries no explicit
            // movie-icon setting.
            return ReadingsRichImageBehavior(
                url = content.imageUrl,
                showCornerIcon = true,
                // drawable resource id
                cornerIconRes = R.drawable.ic_reading_item_search,
            )
        }
    }
}
