/*
 * Enters birthdays into HoroscopeEditPresenter and checks which constellation id and month its
 * current view state then holds.
 */
package app.emailedit

import app.editstate.EditHoroscopeSettingViewState
import app.profile.action.BirthdayAction
import java.util.Calendar
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import org.junit.Assert.assertEquals
import org.junit.Test

/** The horoscope setting screen's presenter: an entered birthday picks the sign the screen marks. */
class HoroscopeEditPresenterTest {

    /**
     * Calendar months count from zero, hence month - 1; the year is fixed and the time of day is
     * left at the current time.
     */
    private fun day(month: Int, day: Int) = Calendar.getInstance().apply { set(1990, month - 1, day) }

    @Test
    fun anEnteredBirthdaySelectsItsSign() {
        val presenter = HoroscopeEditPresenter(
            EditHoroscopeSettingViewState(false, day(1, 1), day(1, 1), true, false, 0, false),
            DeferredCatalystInput()
        )

        // March 21 begins sign 0; March 20 still belongs to sign 11.
        presenter.dispatch(BirthdayAction.EnterBirthday(day(3, 21)))
        assertEquals(0, presenter.currentViewState.selectedConstellationId)
        // The month is kept as a string, taken from the entered date.
        assertEquals("3", presenter.currentViewState.birthdayMonth)

        presenter.dispatch(BirthdayAction.EnterBirthday(day(3, 20)))
        assertEquals(11, presenter.currentViewState.selectedConstellationId)
        presenter.dispose()
    }
}
