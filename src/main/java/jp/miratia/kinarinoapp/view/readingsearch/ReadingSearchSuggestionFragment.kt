/*
 * Shows keyword suggestions and search history for a search box that belongs to the host activity,
 * and turns typing, Enter presses and list taps into actions on a PressSearchStore. Text edits go
 * through a debouncing watcher that dispatches Suggest after 500 ms without change. Enter and list
 * callbacks go through submitSearch, which logs an analytics event and then dispatches Search.
 * Store state returns through ReactorHost into render, which feeds both the data binding and the
 * Epoxy controller. Listeners on the shared box are added in onViewCreated and removed in
 * onDestroyView, and onAttach requires the host to be a FragmentSwitcher.
 */
package jp.miratia.kinarinoapp.view.readingsearch

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import contents.ContentsHandler
import android.content.DialogInterface
import app.binding.visibility.addFragment
import app.binding.visibility.getParentFragmentManagerOrNull
import app.common2.VisibilityUtils.isVisible
import app.databinding.RecyclerViewBinding2
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.FragmentSwitcher
import jp.miratia.component.core.util.KeyboardUtil
import jp.miratia.component.core.util.RequestCode
import jp.miratia.component.core.util.TwoChoicesDialogFragment
import jp.miratia.component.core.util.searchboxview.SearchBoxView
import jp.miratia.component.core.util.searchboxview.setOnSearchListener
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.SearchQueryElementModel
import jp.miratia.kinarinoapp.SearchQueryHistoryElementBindingModel
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.view.find.FindActivity
import jp.miratia.kinarinoapp.view.util.itemdecoration.InsetDividerItemDecoration
import jp.miratia.kinarinoapp.view.readingsearch.epoxy.ReadingSearchSuggestionEpoxyController
import app.navigation13.ResultNavigator
import app.prefs2.SharedPreferencesProvider
import app.fragment.PresenterFragment
import app.presssearch.PressSearchStore
import app.presssearch.PressSearchStore.PressSearchAction
import mvi.reactor.ReactorHost
import app.ui.recycler.ScrollToTopOnChangeObserver
import render.ViewStateRenderer
import searchbox.SearchBoxParams
import viewstate.PressSearchViewState
import java.lang.ref.WeakReference

class ReadingSearchSuggestionFragment : PresenterFragment(), ContentsHandler, ViewStateRenderer<PressSearchViewState> {

    private val navigator by lazy {
        // Reads fragmentChangeable, a lateinit set in onAttach, so the navigator must not be
        // created before the fragment is attached.
        ResultNavigator(WeakReference(requireContext()), WeakReference(this), WeakReference(fragmentChangeable))
    }

    private val reactor: PressSearchStore by lazy {
        val initialState = PressSearchViewState()
        val sharedPref = SharedPreferencesProvider.searchHistorySharedPreferences
        // Bookmark changes from the press bus become ChangePressBookmarkState actions; the cast
        // throws ClassCastException for any event on that bus that is not a PressEvent.
        val bookmarkConverter = BookmarkEventBusHolder.pressBus.asObservable().map<PressSearchAction> { pressContent ->
            PressSearchAction.ChangePressBookmarkState(pressContent as BookmarkEvent.PressEvent)
        }
        PressSearchStore(initialState, sharedPref, bookmarkConverter)
    }
    /**
     * PresenterFragment gets the same store instance that the ReactorHost subscribes to.
     */
    override val presenter get() = reactor

    /**
     * Bound in onViewCreated and unbound in onDestroyView, so render only runs while the view and
     * binding exist.
     */
    private val reactorSubscriber by lazy { ReactorHost(reactor, this, navigator) }
    private val controller by lazy { ReadingSearchSuggestionEpoxyController(WeakReference(this)) }
    private lateinit var binding: RecyclerViewBinding2

    /**
     * API 33 and above use the typed getSerializable overload; missing arguments or a missing key
     * both resolve to false.
     */
    private val displaySearchHistory: Boolean by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(keyDisplaySearchHistory, Boolean::class.javaObjectType)
            } else {
                it.getSerializable(keyDisplaySearchHistory) as Boolean?
            }
        } ?: false
    }
    /**
     * Lazy, so the lookup runs once and the result is reused after that; every use is null-safe,
     * so with neither source found the fragment runs without search-box wiring.
     */
    private val searchBoxView: SearchBoxView? by lazy {
        // The find screen's toolbar holds the box under its own id; the result screen hands its box out
        // as a SearchBoxView.Host.
        activity?.findViewById<SearchBoxView>(R.id.search_box) ?: (activity as? SearchBoxView.Host)?.searchBox
    }
    /**
     * The page-view event is built once and only sent when setReadyAndFlush runs in onResume or
     * onPause; actionPage is read when the lazy block first runs, after construction.
     */
    private val pvAnalytics: DeferredCatalystInput by lazy {
        DeferredCatalystInput().also {
            it.setInput(AnalyticsInputImpl.State(actionPage,
                    mapOf("page_group" to "検索",
                            "page_group_detail" to "検索_コンテンツ")
            ))
        }
    }
    /**
     * Shared page name used by both the page-view event and each search click event.
     */
    private val actionPage = "検索入力_コンテンツ_テキスト"
    private lateinit var fragmentChangeable: FragmentSwitcher
    private var searchTextWatcher: TextWatcher? = null

    /**
     * Tracking happens before the activity check, so a detached fragment still logs the click but
     * dispatches no Search; the boolean tells the store whether the host is the find screen.
     */
    private fun submitSearch(query: String, areaTitle: String) {
        val event = AnalyticsInputImpl.Action("検索ボタンクリック", mapOf(
                "search_keyword" to query,
                "action_page" to actionPage,
                "tap_area" to areaTitle))
        Catalyst.track(event)
        activity?.also { reactor.dispatch(PressSearchAction.Search(query, it is FindActivity)) }
    }

    override fun onConfirmRemoveHistory(query: String): Boolean {
        reactor.dispatch(PressSearchAction.ConfirmRemoveHistory(query))
        // Returning true reports the long-press or confirm request as handled.
        return true
    }

    override fun onSearchSubmitted(query: String, areaTitle: String) {
        submitSearch(query, areaTitle)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context does not implement FragmentSwitcher.
        fragmentChangeable = context as FragmentSwitcher
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_reading_search_suggestion, container, false)
    }

    /**
     * The search box outlives this view, so the watcher and key listener are removed here;
     * otherwise a destroyed view's watcher would keep dispatching Suggest actions to the store.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        reactorSubscriber.unbind()
        searchTextWatcher?.let { searchBoxView?.editText?.removeTextChangedListener(it) }
        searchTextWatcher = null
        searchBoxView?.editText?.setOnKeyListener(null)
    }

    override fun onPause() {
        super.onPause()
        // Flushes the page-view event with the fragment's visibility at pause time.
        pvAnalytics.setReadyAndFlush(isVisible(this))
    }

    override fun onResume() {
        super.onResume()

        pvAnalytics.setReadyAndFlush(isVisible(this))

        // History is cleared on every resume while the flag is set, not only on the first one.
        if (displaySearchHistory) {
            reactor.dispatch(PressSearchAction.ClearHistoryAction)
        }

        searchBoxView?.let {
            // Opening the keyboard is delayed by 300 ms on the main looper; the posted task is not
            // cancelled if the fragment leaves first.
            Handler(Looper.getMainLooper())
                    .postDelayed({ KeyboardUtil.showKeyboard(context, it.editText) }, 300)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new watcher is made for each view and stored so that onDestroyView removes this exact
        // instance.
        val textWatcher = DebouncingTextWatcher()
        searchTextWatcher = textWatcher
        searchBoxView?.let { searchBox ->
            val input = searchBox.editText.text.toString()
            searchBox.setOnSearchListener(SearchBoxParams(
                    "キーワードで探す", true, input
            ))

            searchBox.editText.addTextChangedListener(textWatcher)

            // Enter key press submits the current text
            searchBox.editText.setOnKeyListener { _, keyCode, event ->
                if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    submitSearch(searchBox.editText.text.toString(), "キーボード入力")
                    true
                } else {
                    false
                }
            }

            // Seeds the watcher without the delay: existing text "abc" differs from the watcher's
            // empty start, so Suggest("abc") is dispatched at once, while empty input dispatches
            // nothing.
            textWatcher.setText(input)
        }

        binding = RecyclerViewBinding2.bind(view).apply {
            recyclerView.adapter = controller.adapter
            // Scrolls the list back to the top whenever the adapter reports changes, so new
            // suggestions start at the first row.
            recyclerView.adapter?.registerAdapterDataObserver(ScrollToTopOnChangeObserver(recyclerView))
            // Dividers are drawn only next to query and history rows, not other Epoxy models.
            recyclerView.addItemDecoration(InsetDividerItemDecoration(requireContext(), 0) { it is SearchQueryElementModel || it is SearchQueryHistoryElementBindingModel })
            recyclerView.itemAnimator = null
        }

        // Bound last because render writes to binding, which is only assigned just above.
        reactorSubscriber.bind()
    }

    override fun showRemoveHistoryDialog(query: String) {
        TwoChoicesDialogFragment.newInstance(
                "",
                "${query}の履歴を削除しますか?",
                "キャンセル",
                "削除",
                RequestCode.RemoveHistory.ordinal,
                this,
                query,
                object : TwoChoicesDialogFragment.OnDialogResultListener {
                    // out is the query passed as the dialog payload, so it names the row being
                    // removed; only the 削除 button (the negative one) removes it.
                    override fun onDialogResult(requestCode: Int, resultCode: Int, out: Any?) {
                        if (resultCode == DialogInterface.BUTTON_NEGATIVE) reactor.dispatch(PressSearchAction.RemoveHistory(out as String))
                    }
                }
        ).addFragment(getParentFragmentManagerOrNull())
    }

    // Debounces text input before requesting suggestions
    private inner class DebouncingTextWatcher : TextWatcher {
        /**
         * Last text seen, starting empty; only a real change restarts the timer.
         */
        private var text = ""
        private var callback: Runnable? = null
        private val handler = Handler(Looper.getMainLooper())

        override fun afterTextChanged(s: Editable?) {
            val newText = s.toString()
            // Typing "a", "ab", "abc" with less than 500 ms between keys cancels each pending
            // task, so only Suggest("abc") is dispatched; an edit that leaves the same text
            // schedules nothing.
            if (text != newText) {
                callback?.let {
                    handler.removeCallbacks(it)
                }

                callback = Runnable {
                    reactor.dispatch(PressSearchAction.Suggest(newText))
                }

                // Safe to force-unwrap because callback was assigned on the line above on the main
                // thread.
                handler.postDelayed(callback!!, 500)
            }
            text = newText
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        /**
         * Used for the initial text, so it dispatches immediately instead of waiting 500 ms, and
         * updates text so the next identical edit is ignored.
         */
        fun setText(text: String) {
            if (this.text != text) {
                reactor.dispatch(PressSearchAction.Suggest(text))
            }
            this.text = text
        }
    }

    override fun render(viewState: PressSearchViewState) {
        // The same state goes to the layout binding and to the Epoxy controller, which rebuilds
        // the suggestion and history rows.
        binding.setItem(viewState)
        controller.setData(viewState)
    }

    companion object FACTORY {
        private const val keyDisplaySearchHistory = "keyDisplaySearchHistory"

        /**
         * Stores the flag with putBoolean under the key read back by displaySearchHistory.
         */
        fun newInstance(displaySearchHistory: Boolean): ReadingSearchSuggestionFragment {
            val fragment = ReadingSearchSuggestionFragment()
            val bundle = Bundle()
            bundle.putBoolean(keyDisplaySearchHistory, displaySearchHistory)
            fragment.arguments = bundle
            return fragment
        }
    }
}
