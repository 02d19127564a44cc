/*
 * Pairs a search query with a title that defaults to the query.
 */
package app.model.content

data class SearchQuery(
    val query: String,
    val title: String = query,
)
