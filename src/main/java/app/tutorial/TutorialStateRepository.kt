/*
 * Serves TutorialState by reading each flag from the PreferencesAccessor on every access, and its
 * mark methods only ever set a flag to true.
 */
package app.tutorial

class TutorialStateRepository(
    private val preferencesAccessor: PreferencesAccessor
) : TutorialState {

    override val isPostNotificationRequested
        get() = preferencesAccessor.isPostNotificationRequested

    override val hasShownTutorial
        get() = preferencesAccessor.hasShownTutorial

    override fun markPostNotificationRequested() {
        preferencesAccessor.setRequestedPostNotification(true)
    }

    override fun markTutorialShown() {
        preferencesAccessor.setHasShownTutorial(true)
    }
}
