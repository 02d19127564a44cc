package system

/**
 * appVersion is the running app's version name, such as "8.5.5". Without preferences nothing is
 * remembered, and no dialog is due.
 */
class SystemRepositoryImpl(
    private val appVersion: String,
    private val preferences: SystemPreferences?
) : SystemRepository {

    override val isUpdating: Boolean
        get() = preferences?.updateDialogShownAppVersion == appVersion

    /**
     * Due once for each announced version, and only when it is newer than the running app.
     */
    override fun shouldShowUpdateDialog(version: String): Boolean {
        val preferences = preferences ?: return false
        return preferences.notifiedVersion != version && compareVersions(version, appVersion) > 0
    }

    override fun saveUpdateDialogShown() {
        preferences?.updateDialogShownAppVersion = appVersion
    }

    override fun saveNotifiedVersion(version: String) {
        preferences?.notifiedVersion = version
    }

    /**
     * Compares dotted versions part by part as numbers; a missing or non-numeric part counts as 0.
     */
    private fun compareVersions(left: String, right: String): Int {
        val leftParts = left.split(".").map { it.toIntOrNull() ?: 0 }
        val rightParts = right.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(leftParts.size, rightParts.size)) {
            val diff = leftParts.getOrElse(i) { 0 } - rightParts.getOrElse(i) { 0 }
            if (diff != 0) return diff
        }
        return 0
    }
}
