/*
 * Pairs one Calendar date with a list of time strings as a serializable value.
 */
package jp.miratia.dto.press

import java.io.Serializable
import java.util.Calendar

data class PressPickupUpdateTimesDTO(
    val date: Calendar,

    val times: List<String>
) : Serializable
