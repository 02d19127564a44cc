/*
 * A titled button with a catalyst track action, made java.io.Serializable.
 */
package jp.miratia.dto.readings

import java.io.Serializable

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class MoreButton(
		val title: String,
		val catalyst: CatalystTrackActionDTO
) : Serializable
