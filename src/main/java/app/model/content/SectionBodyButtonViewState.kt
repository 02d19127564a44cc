/*
 * Holds a button's link target, label and optional tracking action.
 */
package app.model.content

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class SectionBodyButtonViewState(
    val url: String,
    val text: String,
    val catalyst: CatalystTrackActionDTO?,
)
