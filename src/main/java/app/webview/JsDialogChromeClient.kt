/*
 * Supplies the WebView's JavaScript dialog handling and mirrors page-load progress into a
 * ProgressBar.
 */
package app.webview

import android.content.Context
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.miratia.kinarinoapp.R

class JsDialogChromeClient(
    private val progressBar: ProgressBar,
    private val context: Context
) : WebChromeClient() {

    override fun onJsBeforeUnload(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        // confirm dialogを出したくない
        result?.confirm()
        // Returning true after confirming lets the page unload at once with no prompt.
        return true
    }

    override fun onJsConfirm(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult
    ): Boolean {
        // The page's confirm() waits until the result is confirmed or cancelled, so the dialog is
        // non-cancelable and each button settles it.
        MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme)
            .setMessage(message)
            .setPositiveButton(R.string.common_ok) { _, _ ->
                result.confirm()
            }
            .setNegativeButton(R.string.common_cancel) { _, _ ->
                result.cancel()
            }
            .setCancelable(false)
            .create()
            .show()
        return true
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Progress arrives as a value from 0 to 100 and is copied as is.
        progressBar.progress = newProgress
    }
}
