/*
 * Models a text snippet shown as plain text or as a link, carrying its URL, color and an optional
 * catalyst tracking action. Normal and Rich implement the same abstract fields, and Rich adds a
 * bold flag. The nested Type and both variants are Serializable, so they can travel together.
 */
package jp.miratia.dto.core

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import java.io.Serializable

sealed class DecoratableTextDTO : Serializable {
    sealed class Type : Serializable {
        /**
         * Underline defaults to on, so a Link built without arguments is underlined.
         */
        data class Link(val enableUnderline: Boolean = true) : Type()
        data object Text : Type()
        data object Undefined : Type()
    }

    data class Normal(
        override val type: Type,
        override val text: String,
        override val url: String,
        override val color: String,
        override val catalyst: CatalystTrackActionDTO?,
    ) : DecoratableTextDTO()

    data class Rich(
        override val type: Type,
        override val text: String,
        override val url: String,
        override val color: String,
        val isBold: Boolean,
        override val catalyst: CatalystTrackActionDTO?,
    ) : DecoratableTextDTO()

    abstract val type: Type
    abstract val text: String
    abstract val url: String
    abstract val color: String
    abstract val catalyst: CatalystTrackActionDTO?
}
