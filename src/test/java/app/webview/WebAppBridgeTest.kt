/*
 * Opens WebViewActivity on the StubServer's /help page and calls presentReviewModal directly on
 * the JavaScript interface registered under JS_BRIDGE_NAME, passing the JSON a page script would
 * send. The call is repeated inside AppSetup.waitFor until an AppReviewDialogFragment exists. The
 * test then checks that the dialog's views show the review_modal_text from that JSON.
 */
package app.webview

import android.webkit.WebView
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.WebViewActivity
import jp.miratia.kinarinoapp.view.appreview.AppReviewDialogFragment
import jp.miratia.kinarinoapp.view.util.AbstractWebViewActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup
import stubs.server.StubServer

/** A page's call of the app's JavaScript bridge, as its script makes it in the web view screen. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WebAppBridgeTest {

    @Test
    fun presentReviewModalShowsTheReviewDialogWithItsText() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, WebViewActivity.createIntent(app, StubServer.shared().baseUrl() + "/help")).setup().get()
        // Robolectric's shadow WebView keeps the objects added with addJavascriptInterface, so the
        // bridge can be looked up by name and called from the test.
        val bridge = shadowOf(activity.requireViewById<WebView>(R.id.web_view)).getJavascriptInterface(AbstractWebViewActivity.JS_BRIDGE_NAME) as WebAppBridge

        // the script calls it once the page has loaded (the screen subscribes on the io thread)
        val json = """{"review_modal_text":"アプリを気に入っていただけましたか?","data":{},"action":"レビュー訴求メッセージ表示"}"""
        AppSetup.waitFor {
            // Calls the bridge only while no dialog fragment exists, so retries never add a second
            // one; the single() below depends on that.
            if (activity.supportFragmentManager.fragments.none { it is AppReviewDialogFragment }) bridge.presentReviewModal(json)
            activity.supportFragmentManager.fragments.any { it is AppReviewDialogFragment }
        }

        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<AppReviewDialogFragment>().single().dialog!!
        // The failure message lists every text found in the dialog, which shows what it held when
        // the check failed.
        assertTrue(AppSetup.texts(dialog.window!!.decorView).toString(), "アプリを気に入っていただけましたか?" in AppSetup.texts(dialog.window!!.decorView))
    }
}
