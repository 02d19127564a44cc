/*
 * Hosts a search box above a bookmark list child fragment and turns typing into a debounced stream
 * of search text. newInstance writes the catalyst params and list type into the arguments, the
 * lazy properties read them back, and onViewCreated passes both to BookmarkSkusFragment. Text
 * changes go through SearchTextWatcher, which waits for 500 ms of quiet before calling
 * bookmarks.onNext. The Enter key hides the keyboard and sends a search analytics event. Consumers
 * subscribe through getBookmarks, which returns the BehaviorSubject held in
 * searchEventsObservable.
 */
package jp.miratia.kinarinoapp.view.bookmarks.skus

import android.annotation.SuppressLint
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
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.SearchToolbarBinding2
import io.reactivex.rxjava3.subjects.BehaviorSubject
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.CommonListType
import jp.miratia.component.core.util.KeyboardUtil
import jp.miratia.component.core.util.searchboxview.SearchBoxView
import jp.miratia.component.core.util.searchboxview.setOnClearListener
import jp.miratia.component.core.util.searchboxview.setOnSearchListener
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.BookmarkCatalystParams
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.view.bookmarks.BookmarkListProvider
import searchbox.SearchBoxParams

class BookmarkSkusContainerFragment : Fragment(), SearchBoxView.ClearListener, BookmarkListProvider {
    lateinit var binding: SearchToolbarBinding2
        private set
    /**
     * As a BehaviorSubject it replays the latest search text to each new subscriber, and it is
     * created on first access.
     */
    private val searchEventsObservable by lazy { BehaviorSubject.create<String>() }

    // ------------------------------------------------------------------------------------------------
    // region inner

    companion object {
        private const val KEY_BOOKMARK_CATALYST_PARAMS = "keyBookmarkCatalystParams"
        private const val KEY_COMMON_LIST_TYPE = "keyCommonListType"

        /**
         * Both keys are always written here, so the lazy readers below can rely on them;
         * commonListType defaults to Browse.
         */
        fun newInstance(
            bookmarkCatalystParams: BookmarkCatalystParams,
            commonListType: CommonListType = CommonListType.Browse
        ): BookmarkSkusContainerFragment {
            val f = BookmarkSkusContainerFragment()
            val bundle = Bundle().apply {
                // 必ず必要アリ
                putSerializable(KEY_BOOKMARK_CATALYST_PARAMS, bookmarkCatalystParams)
                putSerializable(KEY_COMMON_LIST_TYPE, commonListType)
            }
            f.arguments = bundle
            return f
        }
    }

    @Suppress("DEPRECATION")
    private val commonListType: CommonListType by lazy {
        // requireArguments throws when the fragment has no arguments, and a missing value fails in
        // both branches: through !! on API 33 and up, or through the non-null cast on older
        // versions.
        requireArguments().let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(KEY_COMMON_LIST_TYPE, CommonListType::class.java)!!
            } else {
                bundle.getSerializable(KEY_COMMON_LIST_TYPE) as CommonListType
            }
        }
    }

    @Suppress("DEPRECATION")
    private val bookmarkCatalystParams: BookmarkCatalystParams by lazy {
        // Same pattern as commonListType, applied to the catalyst params that are handed on to the
        // child list.
        requireArguments().let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(KEY_BOOKMARK_CATALYST_PARAMS, BookmarkCatalystParams::class.java)!!
            } else {
                bundle.getSerializable(KEY_BOOKMARK_CATALYST_PARAMS) as BookmarkCatalystParams
            }
        }
    }

    // endregion

    // -----------------------------------------------------------------------------------
    // region framework event

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // binding stays uninitialized until this runs, so anything that reads it must wait until
        // the view has been created.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bookmark_skus_container, container, false)
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // リスト
        childFragmentManager.beginTransaction()
            .replace(
                R.id.titleLayout, BookmarkSkusFragment.newInstance(bookmarkCatalystParams, commonListType)
            )
            .commit()

        // サーチボックス
        val searchBox = binding.searchBox
        // Each view creation attaches a new SearchTextWatcher, with its own handler and its own
        // memory of the last text.
        searchBox.addTextWatcher(SearchTextWatcher())
        searchBox.setOnSearchListener(
            params = SearchBoxParams(
                hint = "お気に入りアイテムから検索する",
                isFocusable = true
            ),
        )
        searchBox.setOnClearListener(this)

        // キーボードON時のENTERキー対応
        var lastText = ""
        // The lastText used here is a local captured by this listener and separate from
        // SearchTextWatcher's field, so it only remembers what was last submitted with Enter.
        searchBox.editText.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // A null event is not handled here; returning false leaves it to default
                // processing.
                event ?: return false
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        activity?.let { KeyboardUtil.hideKeyboard(it) }

                        (v as? EditText)?.let { editText ->
                            val text = editText.text.toString()
                            // Tracks only non-blank text that differs from the previous Enter.
                            // Pressing Enter twice on "rug" sends one event, and a blank Enter
                            // resets lastText, so a later "rug" is sent again.
                            if (lastText != text && !text.isBlank()) {
                                // 重複チェックと空文字チェックをしてからアナリティクス発行する
                                Catalyst.track(
                                    AnalyticsInputImpl.Action(
                                        action = "検索ボタンクリック",
                                        data = mapOf(
                                            "page_group" to "検索結果",
                                            "action_page" to "検索結果_お気に入りアイテム",
                                            "search_keyword" to text
                                        )
                                    )
                                )
                            }
                            // Updated even for blank or repeated text, which is what lets a blank
                            // Enter reset the duplicate check.
                            lastText = text
                        }
                        // Consumes only the Enter key-down; key-up and every other key return
                        // false and get normal handling.
                        return true
                    }
                }
                return false
            }
        })
    }

    /**
     * Debounces text changes on the main looper, so only text that stays unchanged for 500 ms
     * reaches postSearch.
     */
    private inner class SearchTextWatcher : TextWatcher {
        private val handler: Handler = Handler(Looper.getMainLooper())
        private var pendingRunnable: Runnable? = null
        private var lastText = ""

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        private fun postSearch(text: String) {
            // Runs on the main thread, because the runnable is posted to a main-looper handler.
            bookmarks.onNext(text)
        }

        override fun afterTextChanged(editable: Editable?) {
            val text = editable.toString()
            // Text equal to the previous value starts no new timer; otherwise the pending post is
            // cancelled and replaced. Typing "a" and then "ab" 200 ms apart emits only "ab", 500
            // ms after the second change.
            if (lastText != text) {
                pendingRunnable?.let { handler.removeCallbacks(it) }
                pendingRunnable = Runnable { postSearch(text) }
                handler.postDelayed(pendingRunnable!!, 500)
            }
            lastText = text
        }
    }

    /**
     * Registered as the search box's clear listener in onViewCreated; it adds no handling of its
     * own.
     */
    override fun onClear() {
        // 何もしない
    }

    // endregion


    // ------------------------------------------------------------------------------------------------
    // region optional method

    override fun getBookmarks(): BehaviorSubject<String> = searchEventsObservable
    // endregion
}
