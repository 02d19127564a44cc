package app.webview

/**
 * The user agent of the last web view that started a page.
 */
object UserAgentStore {
    @Volatile
    private var current: String? = null

    fun setUserAgent(userAgent: String?) {
        current = userAgent
    }
}
