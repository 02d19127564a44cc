/*
 * Holds a caption string together with an identifier for it.
 */
package app.model.content

data class SectionBodyCaptionViewState(
    val id: String,
    val caption: String,
)
