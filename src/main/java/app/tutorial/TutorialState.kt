package app.tutorial

/**
 * Whether the first-run tutorial and the notification prompt have been through.
 */
interface TutorialState {
    val isPostNotificationRequested: Boolean
    val hasShownTutorial: Boolean

    fun markPostNotificationRequested()
    fun markTutorialShown()

    /**
     * The tutorial counts as completed once it has been shown.
     */
    fun isCompleted(): Boolean = hasShownTutorial
}
