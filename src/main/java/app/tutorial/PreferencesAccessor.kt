package app.tutorial

/**
 * Storage of the tutorial flags.
 */
interface PreferencesAccessor {
    val isPostNotificationRequested: Boolean
    val hasShownTutorial: Boolean

    fun setHasShownTutorial(value: Boolean)
    fun setRequestedPostNotification(value: Boolean)
}
