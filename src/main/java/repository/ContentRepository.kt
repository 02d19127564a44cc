package repository

/**
 * The movie content screen's info fetch. Its one caller starts it with the first page and shows
 * the info dialog after it; once started it counts as running for the rest of the screen's life,
 * so a reload neither fetches again nor shows a second dialog.
 */
class ContentRepository(private val apiClient: ApiClient) {
    var isRunning = false
        private set

    fun fetch() {
        isRunning = true
    }
}
