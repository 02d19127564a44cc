/*
 * Maps a reading to label settings. Item-search content gets a title string resource and an icon
 * resource, with labelTitle left null; any other reading returns null.
 */
package readings.behavior

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import jp.miratia.dto.readings.ReadingsDTO.ReadingDTO
import jp.miratia.kinarinoapp.R

data class ReadingsRichLabelBehavior(
    val labelTitle: String? = null,
    @param:StringRes @field:StringRes val labelTitleRes: Int? = null,
    @param:DrawableRes @field:DrawableRes val labelIconRes: Int? = null,
) {
    companion object Factory {
        fun create(dto: ReadingDTO): ReadingsRichLabelBehavior? {
            return when (dto) {
                // string and drawable resource ids
                is ReadingDTO.ItemSearchContent -> ReadingsRichLabelBehavior(
                    labelTitleRes = R.string.reading_item_search_label,
                    labelIconRes = R.drawable.ic_reading_item_search,
                )
                else -> null
            }
        }
    }
}
