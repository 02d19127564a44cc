package app.common2

import android.content.Context
import android.content.Intent
import app.binding.visibility.openMailtoUrl
import app.binding.visibility.showLongToast
import app.binding.visibility.showShortToast
import jp.miratia.component.core.util.ExternalLinkOpener

/**
 * Toasts, share and mail intents for screens that navigate through events; one toast slot is
 * shared, so a new message replaces the one still showing.
 */
object ToastUtils {
    fun show(context: Context, message: String) = context.showShortToast(message)

    fun showLong(context: Context, message: String) = context.showLongToast(message)

    /**
     * A plain-text share intent, to be wrapped in a chooser by the caller.
     */
    fun createShareIntent(text: String): Intent =
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }

    fun openMail(context: Context, url: String) = context.openMailtoUrl(url)

    fun openExternalLink(context: Context, url: String) = ExternalLinkOpener.openUrl(context, url)
}
