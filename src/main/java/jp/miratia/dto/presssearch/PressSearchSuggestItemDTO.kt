package jp.miratia.dto.presssearch

/**
 * PRESS 検索候補のアイテム
 */
data class PressSearchSuggestItemDTO(

    /** クエリ */
    val query: String,

    /** タイトル */
    val title: String,

)
