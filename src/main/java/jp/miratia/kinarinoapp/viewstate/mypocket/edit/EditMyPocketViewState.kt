/*
 * Serializable edit state holding a cover image URL and an optional selected cover.
 */
package jp.miratia.kinarinoapp.viewstate.mypocket.edit

import java.io.Serializable

import jp.miratia.dto.pocket.PocketCoversDTO

data class EditMyPocketViewState(
    val coverImageUrl: String,
    val coverDTO: PocketCoversDTO.CoverDTO? = null
): Serializable
