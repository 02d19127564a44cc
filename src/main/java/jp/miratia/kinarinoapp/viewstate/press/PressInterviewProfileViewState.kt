/*
 * Pairs an interview profile from the press detail with a text link delegate as one view state.
 */
package jp.miratia.kinarinoapp.viewstate.press

import jp.miratia.dto.pressdetail.PressDetailDTO
import app.link.TextLinkDelegate

data class PressInterviewProfileViewState(
        val interviewProfile: PressDetailDTO.InterviewProfile,
        val textLinkDelegate: TextLinkDelegate
)
