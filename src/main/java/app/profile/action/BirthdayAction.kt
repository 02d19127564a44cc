/*
 * Sealed set of birthday-editing actions: data classes carry one value each, and objects are
 * argument-free singletons, so a `when` over BirthdayAction can be exhaustive without an else
 * branch.
 */
package app.profile.action

import java.util.Calendar

sealed class BirthdayAction {
    data class EnterBirthday(val birthday: Calendar) : BirthdayAction()
    object SaveBirthday : BirthdayAction()
    data class SetBirthday(val birthday: Calendar) : BirthdayAction()
    data class SetIsEdited(val isEdited: Boolean) : BirthdayAction()
    data class SetSelectedConstellationId(val constellationId: Int) : BirthdayAction()
    object ConfirmBirthday : BirthdayAction()
    data class SwitchVisibleHoroscope(val visible: Boolean) : BirthdayAction()
    object DismissBirthday : BirthdayAction()
}
