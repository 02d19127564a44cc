package render

/**
 * A screen that draws the view states its reactor emits; ReactorHost calls render on the main
 * thread with each new state.
 */
interface ViewStateRenderer<ViewState> {
    fun render(viewState: ViewState)
}
