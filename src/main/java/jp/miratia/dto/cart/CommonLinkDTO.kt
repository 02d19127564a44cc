/*
 * Serializable titled link with an optional catalyst tracking action, which must itself be
 * serializable when present.
 */
package jp.miratia.dto.cart

import java.io.Serializable
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class CommonLinkDTO(
        val title: String,
        val url: String,
        val catalyst: CatalystTrackActionDTO?
) : Serializable
