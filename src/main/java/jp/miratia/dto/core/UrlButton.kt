/*
 * Java-Serializable button with required text and url plus an optional catalyst payload.
 */
package jp.miratia.dto.core

import java.io.Serializable

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class UrlButton(
    val text: String,
    val url: String,
    val catalyst: CatalystTrackActionDTO?
) : Serializable
