/*
 * Holds the horoscope settings screen's state: the birthday as first loaded and as edited,
 * visibility, load and edit flags, and the selected constellation id.
 */
package app.editstate

import app.common2.CaptionModel
import java.util.Calendar

data class EditHoroscopeSettingViewState(
        val isVisibleHoroscope: Boolean,
        val initialBirthdayInputViewState: Calendar,
        val birthdayInputViewState: Calendar,
        val isLoaded: Boolean,
        val isInitial: Boolean,
        val selectedConstellationId: Int,
        val isEdited: Boolean
){
    /**
     * Year, month and day strings all come from the edited birthday through CaptionModel, never
     * from the initial one, and are recomputed on each read.
     */
    val birthdayYear: String
        // read only
        get() = CaptionModel.year(birthdayInputViewState).toString()

    val birthdayMonth: String
        // read only
        get() = CaptionModel.month(birthdayInputViewState).toString()

    val birthdayDay: String
        // read only
        get() = CaptionModel.day(birthdayInputViewState).toString()


}
