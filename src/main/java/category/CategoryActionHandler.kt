package category

import jp.miratia.dto.core.ReadingPageMenuDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

/**
 * The screen that holds a category list; the list's rows are bound to it.
 */
interface CategoryActionHandler {
    /** A "more" button or menu entry that opens a readings page menu was tapped. */
    fun onPageMenuClick(pageMenu: ReadingPageMenuDTO, catalyst: CatalystTrackActionDTO)

    /** A category row was tapped; it opens the category's page menu the same way. */
    fun onCategoryClick(content: ReadingPageMenuDTO, catalyst: CatalystTrackActionDTO) = onPageMenuClick(content, catalyst)
}
