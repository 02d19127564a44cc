package jp.miratia.kinarinoapp.service.webapi.dto.press

/**
 * 記事のカテゴリ一覧用
 */
data class CategoriesDTO(
    val title: String,
    val categories: List<CategoryDTO>
)
