package search

/**
 * A search input's state: the text in the box, which the clear button and the text watcher keep
 * up to date (null before anything is typed).
 */
class SearchViewState(val searchState: SearchState = SearchState()) {

    class SearchState(var text: String? = null)
}
