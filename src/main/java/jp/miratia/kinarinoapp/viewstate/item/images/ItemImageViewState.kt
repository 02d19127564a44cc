package jp.miratia.kinarinoapp.viewstate.item.images

import java.io.Serializable

/**
 * All four fields are required; none has a default for a missing size.
 */
data class ItemImageViewState(
    val url: String,
    val thumbnailUrl: String,
    val height: Float,
    val width: Float
) : Serializable {
    // The image rows read the url as imageUrl.
    val imageUrl: String get() = url
}
