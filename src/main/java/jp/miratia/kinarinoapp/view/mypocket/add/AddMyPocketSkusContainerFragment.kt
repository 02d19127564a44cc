/*
 * Hosts the search toolbar above a child list of items that can be added to the pocket from the
 * arguments. onViewCreated places AddMyPocketSkusFragment in titleLayout and wires the search box.
 * Typed text is debounced for 500 ms and pushed into a BehaviorSubject, which children reach
 * through BookmarkListProvider.getBookmarks. Pressing Enter hides the keyboard and sends an
 * analytics action when the text is not blank and differs from the previous Enter. Clearing the
 * box is ignored here.
 */
package jp.miratia.kinarinoapp.view.mypocket.add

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
import jp.miratia.component.core.util.KeyboardUtil
import jp.miratia.component.core.util.searchboxview.SearchBoxView
import jp.miratia.component.core.util.searchboxview.setOnClearListener
import jp.miratia.component.core.util.searchboxview.setOnSearchListener
import jp.miratia.dto.pocket.PocketListItemDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.view.bookmarks.BookmarkListProvider
import searchbox.SearchBoxParams

internal class AddMyPocketSkusContainerFragment :
    Fragment(),
    SearchBoxView.ClearListener,
    BookmarkListProvider {

    /**
     * Same argument lookup as in the readings fragment. It throws if the fragment was not created
     * through newInstance.
     */
    private val pocketListItemDTOLazy = lazy {
        val bundle = requireArguments()
        // The typed getSerializable overload only exists from API 33 on
        val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(KEY_POCKET_LIST_ITEM_DTO, PocketListItemDTO::class.java)
        } else {
            bundle.getSerializable(KEY_POCKET_LIST_ITEM_DTO) as PocketListItemDTO?
        }
        serializable!!
    }

    private val pocketListItemDTO: PocketListItemDTO
        get() = pocketListItemDTOLazy.value

    /**
     * Child fragments get this same instance through BookmarkListProvider. SearchTextWatcher feeds
     * it through onNext.
     */
    private val searchEventsObservable: BehaviorSubject<String> by lazy {
        // Created with no initial value, so subscribers get nothing until the first debounced
        // text. After that, each new subscriber, such as a recreated child, at once receives the
        // latest keyword.
        BehaviorSubject.create()
    }

    /**
     * Child fragments that cast their parent to BookmarkListProvider read this getter as the
     * bookmarks property.
     */
    override fun getBookmarks(): BehaviorSubject<String> = searchEventsObservable

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SearchToolbarBinding2
        private set

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bookmark_skus_container, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // replace drops any child already in titleLayout, so calling onViewCreated again leaves a
        // single list fragment.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.titleLayout,
                AddMyPocketSkusFragment.newInstance(pocketListItemDTO)
            )
            .commit()

        binding.searchBox.run {
            addTextWatcher(SearchTextWatcher())
            setOnSearchListener(SearchBoxParams("お気に入りアイテムから検索する", true))
            setOnClearListener(this@AddMyPocketSkusContainerFragment)
            // Captured by the key listener and separate from SearchTextWatcher's own lastText. It
            // only suppresses repeated tracking.
            var lastText = ""
            editText.setOnKeyListener { keyView, keyCode, event ->
                if (event?.action == KeyEvent.ACTION_DOWN &&
                    keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    this@AddMyPocketSkusContainerFragment.activity?.let {
                        KeyboardUtil.hideKeyboard(it)
                    }
                    (keyView as? EditText)?.let {
                        val t = it.text.toString()
                        // For example, Enter on "abc" is tracked, and Enter again on "abc" is not.
                        // Enter on "  " is not tracked but still becomes lastText.
                        if (lastText != t && !t.isBlank()) {
                            Catalyst.track(
                                AnalyticsInputImpl.Action(
                                    "検索ボタンクリック",
                                    mapOf(
                                        "action_page" to "検索結果_myポケット_追加_アイテム",
                                        "search_keyword" to t
                                    )
                                )
                            )
                        }
                        lastText = t
                    }
                    // Consuming Enter keeps the EditText from handling the key itself.
                    return@setOnKeyListener true
                }
                // Every other key, and Enter's key-up, pass through.
                false
            }
        }
    }

    override fun onClear() {
        // do nothing
    }


    // Emits the search text only after typing has paused for 500 ms
    private inner class SearchTextWatcher : TextWatcher {
        /**
         * Uses the main looper, so onNext and the children's reactions run on the main thread.
         */
        private val handler = Handler(Looper.getMainLooper())
        private var pendingSearch: Runnable? = null

        override fun afterTextChanged(s: Editable?) {
            val text = s.toString()
            // For example, typing "a" and then "ab" within 500 ms cancels the "a" runnable, so
            // only "ab" is emitted, 500 ms after the last change. An unchanged text posts nothing.
            if (lastText != text) {
                pendingSearch?.apply { handler.removeCallbacks(this) }
                val runnable = Runnable { searchEventsObservable.onNext(text) }
                pendingSearch = runnable
                handler.postDelayed(runnable, 500L)
            }
            lastText = text
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        /**
         * Starts empty, so the first non-empty text always schedules an emission.
         */
        private var lastText = ""
    }

    companion object {
        private const val KEY_POCKET_LIST_ITEM_DTO = "keyPocketListItemDTO"

        fun newInstance(pocketListItemDTO: PocketListItemDTO): AddMyPocketSkusContainerFragment {
            val fragment = AddMyPocketSkusContainerFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_POCKET_LIST_ITEM_DTO, pocketListItemDTO)
            fragment.arguments = bundle
            return fragment
        }
    }
}
