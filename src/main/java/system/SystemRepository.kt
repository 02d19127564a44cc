package system

interface SystemRepository {
    /**
     * True while an update dialog has been shown to this app version, that is, until the app is
     * updated.
     */
    val isUpdating: Boolean

    fun shouldShowUpdateDialog(version: String): Boolean

    fun saveUpdateDialogShown()

    fun saveNotifiedVersion(version: String)
}
