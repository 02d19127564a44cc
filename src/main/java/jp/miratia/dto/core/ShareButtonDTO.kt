/*
 * Java-Serializable share button whose text, url and catalyst may each be null.
 */
package jp.miratia.dto.core

import java.io.Serializable

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class ShareButtonDTO(
    val text: String?,
    val url: String?,
    val catalyst: CatalystTrackActionDTO?
) : Serializable
