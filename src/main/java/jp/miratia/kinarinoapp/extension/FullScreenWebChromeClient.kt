package jp.miratia.kinarinoapp.extension

import android.view.View
import android.webkit.WebChromeClient
import app.model.content.FullScreenDelegate

class FullScreenWebChromeClient(private val delegate: FullScreenDelegate) : WebChromeClient() {
    override fun onHideCustomView() {
        super.onHideCustomView()
        delegate.onHideFullScreen()
    }

    /**
     * Hands the full-screen video view to the delegate, which must also undo it in onHideFullScreen.
     */
    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        view?.let { delegate.onShowFullScreen(it) }
    }
}
