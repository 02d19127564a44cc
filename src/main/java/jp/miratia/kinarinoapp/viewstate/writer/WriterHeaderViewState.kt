/*
 * Carries a writer's id, name, profile text and avatar URL as serializable header state.
 */
package jp.miratia.kinarinoapp.viewstate.writer

import java.io.Serializable

data class WriterHeaderViewState(
    val id: Int,
    val name: String,
    val profile: String,
    val avatarUrl: String
) : Serializable
