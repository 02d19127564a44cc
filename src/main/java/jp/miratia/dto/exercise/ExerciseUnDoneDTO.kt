/*
 * Pairs an exercise id with its done state, read from JSON key is_done.
 */
package jp.miratia.dto.exercise

import com.squareup.moshi.Json

import java.io.Serializable

data class ExerciseUnDoneDTO(
    @Json(name = "is_done")
    val isDone: Boolean,
    val id: Int,
): Serializable
