/*
 * A WebView that forwards every scroll position change to an optional ScrollListener after the
 * base class has handled it.
 */
package jp.miratia.kinarinoapp.view.util.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class ObservableWebView(context: Context, attrs: AttributeSet) : WebView(context, attrs) {

    interface ScrollListener {
        fun onScrolled(left: Int, top: Int, oldLeft: Int, oldTop: Int)
    }

    var onScrollChangedCallback: ScrollListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // A null callback skips notification; the new and old offsets are passed in the order
        // WebView supplies them.
        onScrollChangedCallback?.onScrolled(l, t, oldl, oldt)
    }
}
