/*
 * A titled list of elements; the builder makes one per brand group.
 */
package app.talrotro

import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement

data class TalroTroSection(
    val title: String,
    val elements: List<RenveLiaElement>
)
