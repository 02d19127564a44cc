package app.model.content

import android.view.View

/**
 * Shows a web page's full-screen view (a playing video) over the screen, and takes it away.
 */
interface FullScreenDelegate {
    fun onShowFullScreen(view: View)

    fun onHideFullScreen()
}
