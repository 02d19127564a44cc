/*
 * A serializable button holding a title and a required catalyst action.
 */
package jp.miratia.dto.core

import java.io.Serializable

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class MoreButton(
    val title: String,
    val catalyst: CatalystTrackActionDTO,
): Serializable
