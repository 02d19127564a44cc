/*
 * Pairs a button title with its catalyst tracking action, so both are Java-serializable.
 */
package jp.miratia.dto.core

import java.io.Serializable
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class Button(
    val title: String,
    val catalyst: CatalystTrackActionDTO
) : Serializable
