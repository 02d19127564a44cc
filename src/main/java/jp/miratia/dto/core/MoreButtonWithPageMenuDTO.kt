/*
 * Holds a button's title, the page menu it opens and the tracking action it fires, with the
 * page_menu JSON key mapped by Moshi.
 */
package jp.miratia.dto.core

import com.squareup.moshi.Json
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class MoreButtonWithPageMenuDTO(
    /** ボタンタイトル */
    val text: String,
    /** ボタン押下時に遷移するページメニュー */
    @Json(name = "page_menu")
    val pageMenu: ReadingPageMenuDTO,
    /** ボタン押下時に発火するカタライストアクション */
    val catalyst: CatalystTrackActionDTO,
)
