/*
 * Hosts the bookmarked-readings list as a child fragment beneath a search box and publishes the
 * search text to it. Typing is debounced by 500 ms on the main thread, and each settled query is
 * pushed into a BehaviorSubject that getBookmarks exposes. Pressing Enter calls
 * KeyboardUtil.hideKeyboard and tracks an analytics action through Catalyst for a new, non-blank
 * keyword. Launch arguments are written by create and read lazily, so they must be present before
 * those properties are first touched.
 */
package jp.miratia.kinarinoapp.view.bookmarks.readings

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
import app.databinding.SearchToolbarBinding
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
import jp.miratia.kinarinoapp.view.util.NotificationPromptManager
import searchbox.SearchBoxParams

class BookmarkReadingsContainerFragment : Fragment(), SearchBoxView.ClearListener, BookmarkListProvider {

    companion object {

        /**
         * Every argument is stored as a Serializable; the list type defaults to Browse and
         * hideBookmark defaults to false.
         */
        fun create(
            bookmarkCatalystParams: BookmarkCatalystParams,
            commonListType: CommonListType = CommonListType.Browse,
            hideBookmark: Boolean = false,
        ): BookmarkReadingsContainerFragment {
            return BookmarkReadingsContainerFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("keyBookmarkCatalystParams", bookmarkCatalystParams)
                    putSerializable("keyCommonListType", commonListType)
                    putSerializable("keyHideBookmark", hideBookmark)
                }
            }
        }
    }

    lateinit var binding: SearchToolbarBinding
        private set

    // 検索ボックスの入力テキストを流す。
    private val searchEventsObservable by lazy {
        // It is created without an initial value, so a subscriber receives nothing until the first
        // query and then gets the latest query on subscribe.
        BehaviorSubject.create<String>()
    }

    private val commonListType: CommonListType by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // requireArguments throws when no arguments were set, which create prevents.
            requireArguments().getSerializable("keyCommonListType", CommonListType::class.java) as CommonListType
        } else {
            requireArguments().getSerializable("keyCommonListType") as CommonListType
        }
    }

    private val bookmarkCatalystParams: BookmarkCatalystParams by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable("keyBookmarkCatalystParams", BookmarkCatalystParams::class.java) as BookmarkCatalystParams
        } else {
            requireArguments().getSerializable("keyBookmarkCatalystParams") as BookmarkCatalystParams
        }
    }

    private val hideBookmark: Boolean by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Asks for the boxed java.lang.Boolean class, the type putSerializable stored; a
            // missing argument or bundle yields false.
            arguments?.getSerializable("keyHideBookmark", Boolean::class.javaObjectType) ?: false
        } else {
            (arguments?.getSerializable("keyHideBookmark") as Boolean?) ?: false
        }
    }

    override fun getBookmarks(): BehaviorSubject<String> {
        return searchEventsObservable
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bookmark_readings_container, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // お気に入り記事一覧を子 Fragment として表示
        childFragmentManager.beginTransaction().replace(R.id.search_content_frame, BookmarkReadingsFragment.newInstance(bookmarkCatalystParams, commonListType, hideBookmark)).commit()

        val searchBox = binding.searchBox
        searchBox.addTextWatcher(SearchTextWatcher())
        searchBox.setOnSearchListener(SearchBoxParams("お気に入り記事から検索する", true))
        searchBox.setOnClearListener(this)
        // This listener's own lastText keeps a repeated Enter on unchanged text from being tracked
        // again.
        searchBox.editText.setOnKeyListener(object : View.OnKeyListener {
            private var lastText: String = ""
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Only the key-down of Enter is handled and consumed; its key-up and every other
                // key return false.
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        activity?.let { KeyboardUtil.hideKeyboard(it) }
                        (v as? EditText)?.let {
                            val text = it.text.toString()
                            if (lastText != text && !text.isBlank()) {
                                Catalyst.track(
                                    AnalyticsInputImpl.Action(
                                        "検索ボタンクリック",
                                        mapOf(
                                            "page_group" to "検索結果",
                                            "action_page" to "検索結果_お気に入り記事",
                                            "search_keyword" to text,
                                        )
                                    )
                                )
                            }
                            // Updated even for blank text, so after the box is cleared, entering
                            // the same keyword again counts as new.
                            lastText = text
                        }
                        return true
                    }
                }
                return false
            }
        })
    }

    override fun onClear() {
        // done nothing
    }

    private inner class SearchTextWatcher : TextWatcher {
        private var lastText: String = ""
        private var pendingRunnable: Runnable? = null
        /**
         * Bound to the main looper, so delayed searches run on the UI thread.
         */
        private val handler = Handler(Looper.getMainLooper())

        private fun performSearch(fragment: BookmarkReadingsContainerFragment, searchText: String) {
            // This runs from the delayed callback, so the fragment may already be detached then;
            // in that case the search is dropped.
            val activity = fragment.activity ?: return

            NotificationPromptManager.showIfNeeded(activity)

            // Trigger the search after the prompt
            fragment.getBookmarks().onNext(searchText)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // do nothing
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // do nothing
        }

        /**
         * Each change restarts a 500 ms timer: the pending runnable is removed and a new one is
         * posted with the current text, so typing a, ab, abc in quick succession emits only abc.
         * Text equal to the last one seen posts nothing and leaves any pending search in place.
         */
        override fun afterTextChanged(editable: Editable?) {
            val text = editable.toString()
            if (lastText != text) {

                pendingRunnable?.also { handler.removeCallbacks(it) }
                val fragment = this@BookmarkReadingsContainerFragment
                // The runnable captures text as it is now, not the field, which later edits
                // overwrite.
                pendingRunnable = Runnable {
                    performSearch(fragment, text)
                }.also { runnable ->
                    handler.postDelayed(runnable, 500)
                }
            }
            lastText = text
        }
    }
}
