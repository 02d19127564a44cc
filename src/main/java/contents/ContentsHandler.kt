package contents

/**
 * The search screens' handler for the query rows and history chips: a tap searches, a long press
 * asks whether to remove the query from the history.
 */
interface ContentsHandler {

    /** A query row or chip was tapped in the area named areaTitle. */
    fun onSearchSubmitted(query: String, areaTitle: String)

    /** A history entry was long-pressed; true consumes the press. */
    fun onConfirmRemoveHistory(query: String): Boolean

    /** Asks the user whether to remove query from the history. */
    fun showRemoveHistoryDialog(query: String)
}
