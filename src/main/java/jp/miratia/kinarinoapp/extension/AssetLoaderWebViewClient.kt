/*
 * Serves WebView resource requests through a default-built WebViewAssetLoader, using the default
 * handling when the loader returns null, and hands every navigation the page starts to the
 * external link opener instead of loading it in the WebView.
 */
package jp.miratia.kinarinoapp.extension

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewClientCompat
import jp.miratia.component.core.util.ExternalLinkOpener

class AssetLoaderWebViewClient(private val context: Context) : WebViewClientCompat() {

    private val assetLoader = WebViewAssetLoader.Builder().build()

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?,
    ): WebResourceResponse? {
        return request?.let { assetLoader.shouldInterceptRequest(it.url) }
            ?: super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        ExternalLinkOpener.openUrl(context, request.url.toString())
        // Returning true keeps the WebView from loading the URL itself.
        return true
    }
}
