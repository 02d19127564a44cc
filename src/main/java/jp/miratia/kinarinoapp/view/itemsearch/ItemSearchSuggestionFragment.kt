/*
 * Shows suggestions for the item tab and connects a SearchBoxView owned by the host activity to a
 * SearchSuggestStore. Typed text reaches the store through a debouncing watcher. The store's view
 * states come back through render into the binding and the Epoxy controller. Taps, Enter presses
 * and history removals become SuggestAction values dispatched to the same store. ReactorHost links
 * the store, this renderer and a SearchNavigationHandler, and its bind and unbind calls bracket
 * the view's life, as do the watcher and key listener.
 */
package jp.miratia.kinarinoapp.view.itemsearch

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.RecyclerBinding2
import app.fragment.PresenterFragment
import app.itemsearch.viewmodel.ItemSearchViewState
import app.model.content.Controller
import app.prefs2.SharedPreferencesProvider
import app.suggest.SearchSuggestStore
import app.suggest.SearchSuggestStore.SuggestAction
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.RequestCode
import jp.miratia.component.core.util.TwoChoicesDialogFragment
import jp.miratia.component.core.util.searchboxview.SearchBoxView
import jp.miratia.dto.itemsearch.ItemSearchSuggestItemDTO
import jp.miratia.dto.itemsearch.ItemSearchSuggestItemDTO.TransitionInfo
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionFactory
import jp.miratia.kinarinoapp.service.util.URLQueryParameter
import jp.miratia.kinarinoapp.view.itemsearch.epoxy.ItemSearchSuggestionEpoxyController
import mvi.reactor.ReactorHost
import navigation.item.SearchNavigationHandler
import render.ViewStateRenderer

/**
 * The item tab's suggestion list in FindActivity: suggestions for the text in the activity's
 * search box, or the search history while there are none. A tap opens the results or the store,
 * a long press on a history entry asks before removing it.
 */
class ItemSearchSuggestionFragment : PresenterFragment(), SuggestItemListener, ViewStateRenderer<ItemSearchViewState> {

    /**
     * The store's first state holds the saved search history, read from shared preferences once,
     * when the store is first used; each entry is wrapped in Controller.
     */
    private val reactor: SearchSuggestStore by lazy {
        val histories = SharedPreferencesProvider.searchHistorySharedPreferences.itemSearchSuggestItems.map(::Controller)
        SearchSuggestStore(ItemSearchViewState(searchHistories = histories))
    }
    override val presenter get() = reactor

    /**
     * Lazy because requireContext only works once the fragment is attached; the handler gets weak
     * references to the context and the fragment.
     */
    private val reactorSubscriber by lazy {
        ReactorHost(reactor, this, SearchNavigationHandler(WeakReference(requireContext()), WeakReference(this)))
    }
    private val controller by lazy { ItemSearchSuggestionEpoxyController(WeakReference(this)) }
    private lateinit var binding: RecyclerBinding2

    /**
     * Null when the host activity has no search_box view, and lazy caches that null too; every use
     * goes through ?. so the list still works without a box.
     */
    private val searchBoxView: SearchBoxView? by lazy {
        activity?.findViewById<SearchBoxView>(R.id.search_box)
    }
    /**
     * Created with the fragment rather than the view, so its last text and pending callback carry
     * over when the view is recreated.
     */
    private val textWatcher = DebouncingTextWatcher()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_item_search_suggestion, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchBoxView?.let { searchBox ->
            searchBox.addTextWatcher(textWatcher)
            // Enter searches the typed text as a free word.
            searchBox.editText.setOnKeyListener { _, keyCode, event ->
                if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    val query = searchBox.editText.text.toString()
                    // The typed text is both the keyword and the free-word query, so an empty box
                    // still dispatches a keyword search; onSuggestClicked does not read the text
                    // argument.
                    onSuggestClicked(ItemSearchSuggestItemDTO(query, "", ItemSearchSuggestItemDTO.ResultType.FreeWord, TransitionInfo.FreeWord(query)), "キーボード入力")
                    // Returning true consumes the Enter key-down, so the edit text does not also
                    // act on it.
                    true
                } else {
                    false
                }
            }
            // Feeds the text already in the box through the watcher by hand; if the watcher has
            // seen that exact text before, as after a view recreation, nothing is dispatched.
            textWatcher.afterTextChanged(searchBox.editText.text)
        }
        // The binding must be assigned before reactorSubscriber.bind, since render writes to it
        // and can run as soon as the subscription starts.
        binding = RecyclerBinding2.bind(view, null)
        binding.recyclerView.adapter = controller.adapter
        reactorSubscriber.bind()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The search box belongs to the activity and outlives this view, so the watcher and key
        // listener are detached here; left attached, they would keep dispatching into this
        // fragment.
        searchBoxView?.editText?.removeTextChangedListener(textWatcher)
        searchBoxView?.editText?.setOnKeyListener(null)
        reactorSubscriber.unbind()
    }

    override fun render(viewState: ItemSearchViewState) {
        binding.setViewModel(viewState)
        controller.setData(viewState)
    }

    /**
     * A store opens the store; a brand, category or free word opens the results filtered by it.
     */
    override fun onSuggestClicked(suggestItem: ItemSearchSuggestItemDTO, text: String) {
        // Brand and category build a condition from the info's key and value pair; a free word
        // builds a keyword condition. The Undefined branch returns before the dispatch, so tapping
        // such an item does nothing.
        val action = when (val info = suggestItem.transitionInfo) {
            is TransitionInfo.Store -> SuggestAction.Store(suggestItem, info.toMallStoreDTO())
            is TransitionInfo.Brand -> SuggestAction.Search(suggestItem, ItemSearchConditionFactory.build(brandQueryParameter = URLQueryParameter(info.key, info.value)))
            is TransitionInfo.Category -> SuggestAction.Search(suggestItem, ItemSearchConditionFactory.build(categoryQueryParameter = URLQueryParameter(info.key, info.value)))
            is TransitionInfo.FreeWord -> SuggestAction.Search(suggestItem, ItemSearchConditionFactory.withKeyword(info.query))
            TransitionInfo.Undefined -> return
        }
        reactor.dispatch(action)
    }

    /** A history entry's tap: searches it as a suggestion's tap does. */
    override fun onSuggestEdited(suggestItem: ItemSearchSuggestItemDTO, text: String) {
        onSuggestClicked(suggestItem, text)
    }

    /** A long press asks the store to confirm the removal, which comes back as onSuggestRemoved. */
    override fun canSelectSuggest(suggestItem: ItemSearchSuggestItemDTO): Boolean {
        reactor.dispatch(SuggestAction.ConfirmRemoveHistory(suggestItem))
        // Returns true whatever the item is.
        return true
    }

    override fun onSuggestRemoved(suggestItem: ItemSearchSuggestItemDTO) {
        TwoChoicesDialogFragment.newInstance(
            "",
            "${suggestItem.keyword}の履歴を削除しますか?",
            "キャンセル",
            "削除",
            RequestCode.RemoveHistory.ordinal,
            this,
            suggestItem,
            object : TwoChoicesDialogFragment.OnDialogResultListener {
                // The negative button is the removal.
                override fun onDialogResult(requestCode: Int, resultCode: Int, out: Any?) {
                    // Any other result code leaves the history entry in place.
                    if (resultCode == DialogInterface.BUTTON_NEGATIVE) {
                        reactor.dispatch(SuggestAction.RemoveHistory(suggestItem))
                    }
                }
            }
        ).show(parentFragmentManager, null)
    }

    /** Asks for suggestions 500 ms after the text last changed. */
    private inner class DebouncingTextWatcher : TextWatcher {
        private val handler = Handler(Looper.getMainLooper())
        private var callback: Runnable? = null
        private var text: String? = null

        override fun afterTextChanged(s: Editable?) {
            val newText = s.toString()
            // Repeated text returns early, so no new request is scheduled for it.
            if (text == newText) return
            text = newText
            callback?.let { handler.removeCallbacks(it) }
            // Each change cancels the pending runnable before posting a new one: typing a, ab and
            // abc within 500 ms sends only Suggest("abc"), 500 ms after the last key, on the main
            // thread.
            callback = Runnable { reactor.dispatch(SuggestAction.Suggest(newText)) }.also { handler.postDelayed(it, 500) }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    companion object {
        fun newInstance() = ItemSearchSuggestionFragment()
    }
}
