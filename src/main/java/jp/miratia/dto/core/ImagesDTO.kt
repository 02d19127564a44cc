/*
 * Wraps a list of ImageDTO values in a single Serializable object.
 */
package jp.miratia.dto.core

import java.io.Serializable

data class ImagesDTO(
    val images: List<ImageDTO>
) : Serializable
