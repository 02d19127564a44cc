package app.support

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentManager
import jp.miratia.component.core.util.RequestCode
import jp.miratia.component.core.util.TwoChoicesDialogFragment

/**
 * Opens this app's page in the store. The update dialog answers with RequestCode.VersionUp, and
 * its host opens the store on RESULT_OK.
 */
object StoreLauncher {
    private const val TAG_UPDATE_DIALOG = "StoreLauncherUpdateDialog"

    fun openAppStore(context: Context) {
        val packageName = context.packageName
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        } catch (e: ActivityNotFoundException) {
            // Without a store app the page opens in the browser.
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        }
    }

    /**
     * Shows the dialog once: nothing is added while one is already in the manager.
     */
    fun showUpdateDialog(fragmentManager: FragmentManager) {
        if (fragmentManager.findFragmentByTag(TAG_UPDATE_DIALOG) != null || fragmentManager.isStateSaved) return
        TwoChoicesDialogFragment.newInstance(
            "アップデートのお知らせ",
            "新しいバージョンのアプリがあります。アップデートしてください。",
            "アップデート",
            "キャンセル",
            RequestCode.VersionUp.ordinal,
        ).show(fragmentManager, TAG_UPDATE_DIALOG)
    }
}
