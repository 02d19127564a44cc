package navigation

import jp.miratia.dto.serialization.SerializationDTO

/**
 * Navigation from the serializations list: a tapped serialization opens with the DTO the list
 * loaded.
 */
sealed class SerializationAction {
    data class Loaded(val dto: SerializationDTO) : SerializationAction()
}
