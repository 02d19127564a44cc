/*
 * Opens a link. URLs starting with mailto go to the mail handler, and other URLs open in a Custom
 * Tab when some app can handle a view intent for them. When no app can, a dialog offers a button
 * that passes an installed Chrome or stock browser package name to openAppSettings. Its cancel
 * button just dismisses the dialog.
 */
package jp.miratia.component.core.util

import app.binding.visibility.isIntentResolvable
import app.binding.visibility.openAppSettings
import app.binding.visibility.openMailtoUrl
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.browser.customtabs.CustomTabsIntent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.navigation6.AppStrings
import app.navigation6.DialogTheme

object ExternalLinkOpener {
    fun openUrl(
        context: Context,
        urlString: String,
        flags: Int? = null
    ) {
        // The prefix test is case-sensitive, so a URL beginning with "MAILTO:" takes the Custom
        // Tab path instead.
        if (urlString.startsWith("mailto:")) {
            context.openMailtoUrl(urlString)
        } else {
            // Optional flags are added to the tab's underlying intent before it is launched; a
            // null value adds none.
            CustomTabsIntent.Builder()
                .build()
                .apply { flags?.let { intent.addFlags(it) } }
                .let { customTabsIntent ->
                    val selectedUrl = Uri.parse(urlString)
                    // Resolvability is checked on a plain ACTION_VIEW intent for the URL, not on
                    // the Custom Tabs intent itself.
                    if ((Intent(Intent.ACTION_VIEW, selectedUrl)).isIntentResolvable(context)) {
                        customTabsIntent.launchUrl(context, selectedUrl)
                    } else {
                        MaterialAlertDialogBuilder(context, DialogTheme.alertDialog)
                            .setTitle(context.getString(AppStrings.title))
                            .setPositiveButton(context.getString(AppStrings.openBrowser)) { _, _ ->
                                openBrowserFromList(context)
                            }
                            .setNegativeButton(context.getString(AppStrings.cancel)) { dialog, _ ->
                                dismissDialog(dialog)
                            }
                            .show()
                    }
                }
        }
    }

    private fun openBrowserFromList(
        context: Context
    ) {
        // On Android 13 and later the ApplicationInfoFlags overload is used, and on older releases
        // the int overload; both pass no flags.
        val packageName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getInstalledApplications(
                PackageManager.ApplicationInfoFlags.of(
                    0
                )
            )
                .map { it.packageName }
        } else {
            context.packageManager.getInstalledApplications(0).map { it.packageName }
        }
        // Chrome is preferred, and the stock browser package is tried only if Chrome is absent.
        // With neither installed, the dialog button does nothing.
        val packName = packageName.firstOrNull { "com.android.chrome" == it }
            ?: packageName.firstOrNull { "com.android.browser" == it }
        if (packName != null) {
            context.openAppSettings(packName)
        }
    }

    private fun dismissDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
