/*
 * Opens the web view screen for a stub-server page and checks that the title given to createIntent
 * shows in the action bar and that the URL is the one the WebView last loaded. A second test
 * checks that a search-results link with a malformed condition is not parsed as a search result.
 */
package jp.miratia.kinarinoapp.view

import android.webkit.WebView
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.web.WebState
import jp.miratia.kinarinoapp.service.web.WebURLValidation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup
import stubs.server.StubServer

/** The web view screen, opened with a page that is no item page, shows its title and loads the page. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WebViewActivityTest {

    @Test
    fun thePageGivenIsLoadedUnderItsTitle() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val url = StubServer.shared().baseUrl() + "/help"

        val activity = Robolectric.buildActivity(WebViewActivity::class.java, WebViewActivity.createIntent(app, url, "ヘルプ")).setup().get()

        assertEquals("ヘルプ", activity.supportActionBar?.title)
        // shadowOf reads back the URL handed to the WebView; nothing is rendered.
        assertEquals(url, shadowOf(activity.requireViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun aLinkWithABrokenSearchConditionIsNoSearchResult() {
        AppSetup.start()
        // %7B is a percent-encoded opening brace that is never closed. Only the ItemSearchResult
        // outcome is ruled out, not which state comes instead.
        val state = WebURLValidation.parseUrlAction("kinarinoapp://itemssearchresults/searchconditionparameters/condition=%7Bbroken")

        assertFalse(state is WebState.ItemSearchResult)
    }
}
