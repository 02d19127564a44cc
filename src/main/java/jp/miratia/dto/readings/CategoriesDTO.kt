/*
 * Holds a titled list of reading categories as plain data.
 */
package jp.miratia.dto.readings

data class CategoriesDTO(
    val title: String,
    val categories: List<CategoryDTO>
)
