package jp.miratia.dto.presssearch

/**
 * PRESS 検索候補DTO
 */
data class PressSearchSuggestDTO(

    /** 検索候補 */
    val queries: List<PressSearchSuggestItemDTO>,

)
