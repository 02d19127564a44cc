/*
 * An action name and data map, with no JSON key mapping and not Serializable.
 */
package jp.miratia.dto.core.catalyst

data class WebCatalystTrackActionDTO(
    val action: String,
    val data: Map<String, Any>,
)
