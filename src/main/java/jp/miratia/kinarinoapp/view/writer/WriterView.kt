package jp.miratia.kinarinoapp.view.writer

/**
 * The writer screen's host: it receives the writer page's share link once the page is loaded.
 */
interface WriterView {
    fun showMessage(value: String)
}
