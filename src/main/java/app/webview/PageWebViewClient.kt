/*
 * Controls page loading for an in-app WebView: it routes clicked links through a listener, a
 * UrlNavigator and visitor-id URL decoration, drives the progress bar and title, and relaxes HTTP
 * auth and SSL checks off the production server. A PageListener set with setListener gets first
 * say on each link and is told when a page finishes.
 */
package app.webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.webkit.WebViewAssetLoader
import app.deeplink.ActivityRef
import app.deeplink.UrlNavigator
import environment.AppEnvironment
import jp.miratia.kinarinoapp.service.enviroment.Server
import app.prefs2.SharedPreferencesProvider
import app.support.VisitorIdProvider

class PageWebViewClient(
    private val webViewWrapper: ActivityRef,
    private val progressBar: ProgressBar,
    private val toolbar: Toolbar?
) : WebViewClient() {

    /**
     * Built with no path handlers; shouldInterceptRequest asks it first and falls back to the
     * default when it returns null.
     */
    private val urlInterceptor : WebViewAssetLoader = WebViewAssetLoader.Builder().build()


    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        return if (request != null) {
            handleUrl(view, request.url.toString())
        } else {
            // Without a request there is no URL to inspect, so the default decides.
            super.shouldOverrideUrlLoading(view, request as WebResourceRequest?)
        }
    }

    /**
     * Older WebView versions call this String overload instead, so it shares the same handling.
     */
    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?
    ): Boolean {
        return handleUrl(view, url)
    }

    /**
     * A fresh navigator is made for each link.
     */
    private fun createAdapter() : UrlNavigator {
        return UrlNavigator(webViewWrapper)
    }

    private var listener: PageListener? = null

    /**
     * Order matters: the listener, then the UrlNavigator, then decoration each get the link, and
     * the first to claim it wins. Returning false lets WebView load requestUrl itself, which also
     * happens when the view, its current URL or the request is null.
     */
    private fun handleUrl(view: WebView?, requestUrl: String?): Boolean {
        val url = view?.url
        if (view == null || url == null || requestUrl == null) return false
        if (listener?.shouldOverrideUrl(view, requestUrl) == true) {
            return true
        }
        if (createAdapter().handleUrl(url, requestUrl)) {
            return true
        }

        // URLが加工された場合は加工後のURLを読み込み直す
        val decoratedUrl = VisitorIdProvider.decorateUrl(requestUrl)
        if (decoratedUrl != requestUrl) {
            // Returning true after loading the decorated URL cancels the original request, so only
            // the decorated one loads.
            view.loadUrl(decoratedUrl)
            return true
        }
        return false
    }

    fun setListener(listener: PageListener?) {
        this.listener = listener
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        view?.apply {
            visibility = View.VISIBLE
            webViewWrapper.setTitle(title ?: "")
        }
        progressBar.visibility = View.GONE

        listener?.onPageReady()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        val userAgent = view?.settings?.userAgentString
        progressBar.visibility = View.VISIBLE
        // The current user agent is stored on every page start.
        UserAgentStore.setUserAgent(userAgent)
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler,
        host: String?,
        realm: String?
    ) {
        // Outside production, saved proxy credentials answer the challenge only when both are
        // non-blank; every other case cancels it.
        if (AppEnvironment.server != Server.Production) {
            val sp = SharedPreferencesProvider.proxyUserSettingSharedPreferences
            sp.userName.let { username ->
                sp.userPassword.let { password ->
                    if (username.isNotBlank() && password.isNotBlank()) {
                        handler.proceed(username, password)
                        return
                    }
                }
            }
        }
        handler.cancel()
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // Outside production any SSL error is accepted; in production the default handling
        // applies, which cancels the load.
        if (AppEnvironment.server != Server.Production) {
            handler.proceed()
        } else {
            super.onReceivedSslError(view, handler, error)
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        val urlWebRequest: WebResourceResponse? = request?.let { urlInterceptor.shouldInterceptRequest(it.url) }
        return if (urlWebRequest != null) {
            urlWebRequest
        } else super.shouldInterceptRequest(view, request)
    }

    interface PageListener {
        fun onPageReady()
        fun shouldOverrideUrl(view: WebView, targetUrl: String): Boolean
    }
}
