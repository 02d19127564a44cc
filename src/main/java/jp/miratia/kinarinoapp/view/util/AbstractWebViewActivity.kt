package jp.miratia.kinarinoapp.view.util

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.deeplink.ActivityRef
import app.fragment.BaseActivity
import app.webview.JsDialogChromeClient
import app.webview.PageWebViewClient
import app.webview.WebAppBridge
import jp.miratia.repository.item.HistoryItemDatesRepository
import app.data.HistoryItemDatesStore
import mypocket.MagazineRepository
import mypocket.MagazineDataSource

/**
 * Base of the screens that show one page of the app's site. The subclass sets its content view in
 * onCreate and names its views; this class then sets up the web view, with the app's JavaScript
 * bridge, and loads the url.
 */
abstract class AbstractWebViewActivity :
    BaseActivity(),
    PageWebViewClient.PageListener,
    WebAppBridge.WebAppBridgeListener {

    abstract val url: String
    abstract val webView: WebView
    abstract val toolbar: Toolbar
    abstract val progressBar: ProgressBar

    /**
     * Screens opened from the page through this launcher report back to the subclass.
     */
    abstract val resultLauncher: ActivityResultLauncher<Intent>

    @SuppressLint("SetJavaScriptEnabled")
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = PageWebViewClient(ActivityRef.create(this, resultLauncher), progressBar, toolbar).also {
            it.setListener(this)
        }
        webView.webChromeClient = JsDialogChromeClient(progressBar, this)
        webView.addJavascriptInterface(
            WebAppBridge(
                MagazineRepository(MagazineDataSource(this)),
                HistoryItemDatesRepository(HistoryItemDatesStore(this)),
                this,
            ),
            JS_BRIDGE_NAME,
        )
        // A recreated screen restores its history instead of loading the first page again.
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) {
            webView.loadUrl(url)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView.saveState(outState)
    }

    override fun onPageReady() {}

    /**
     * Links are left to the client's navigator unless a subclass takes them.
     */
    override fun shouldOverrideUrl(view: WebView, targetUrl: String): Boolean = false

    override fun onCloseRequested() {
        // The bridge calls in on its own thread.
        runOnUiThread { finish() }
    }

    override fun onDialogRequested(message: String) {
        runOnUiThread {
            AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        /**
         * The name under which the site's scripts reach WebAppBridge.
         */
        const val JS_BRIDGE_NAME = "AppBridge"
    }
}
