/*
 * Readings tab for adding to a pocket: a search box above a child list fragment created for the
 * pocket in the arguments. Typed text is debounced by 500 ms and then emitted into a
 * `BehaviorSubject` exposed through `getBookmarks`. Pressing Enter hides the keyboard and logs a
 * search event only for a new, non-blank query. The arguments must carry the DTO, which
 * `createArguments` provides.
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
import app.databinding.SearchToolbarBinding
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

class AddMyPocketReadingsContainerFragment : Fragment(), SearchBoxView.ClearListener,
  BookmarkListProvider {

  /**
   * `requireArguments` and the `!!` both throw if the fragment was created without the DTO
   * argument.
   */
  private val pocketListItemDTO: PocketListItemDTO by lazy {
    val bundle = requireArguments()
    val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      bundle.getSerializable("keyPocketListItemDTO", PocketListItemDTO::class.java)
    } else {
      bundle.getSerializable("keyPocketListItemDTO") as PocketListItemDTO?
    }
    serializable!!
  }

  lateinit var binding: SearchToolbarBinding
    private set

  /**
   * A `BehaviorSubject` replays the latest query to each new subscriber, so a subscriber that
   * arrives late still receives the current search text.
   */
  private val searchEvents: BehaviorSubject<String> by lazy { BehaviorSubject.create() }

  override fun getBookmarks(): BehaviorSubject<String> {
    return searchEvents
  }

  override fun onClear() {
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

    // `replace` swaps out any fragment already in the frame, so the container shows only one list.
    childFragmentManager
      .beginTransaction()
      .replace(
        R.id.search_content_frame,
        AddMyPocketReadingsFragment.newInstance(pocketListItemDTO)
      )
      .commit()

    with(binding.searchBox) {
      addTextWatcher(SearchTextWatcher())
      this.setOnSearchListener(SearchBoxParams(hint = "お気に入り記事から検索する", isFocusable = true))
      setOnClearListener(this@AddMyPocketReadingsContainerFragment)

      editText.setOnKeyListener(object : View.OnKeyListener {
        // Belongs to this one listener, so it remembers only the query from the last Enter press
        // in this view.
        private var lastSearchedText = ""

        override fun onKey(v: View?, keyCode: Int, keyEvent: KeyEvent?
        ): Boolean {
          return if (keyEvent?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            // ソフトウェアキーボードを閉じる
            activity?.let { KeyboardUtil.hideKeyboard(it) }
            // 分析タグ処理
            (v as? EditText)?.let { editText ->
              val searchText = editText.text.toString()
              // Repeated Enter presses on the same query log only once. The last query is updated
              // even for blank text, so the sequence "bag", "", "bag" logs twice.
              if (
                this.lastSearchedText != searchText &&
                !searchText.isBlank()
              ) {
                Catalyst.track(
                  AnalyticsInputImpl.Action(
                    action = "検索ボタンクリック",
                    data = mapOf(
                      "action_page" to "検索結果_myポケット_追加_記事",
                      "search_keyword" to searchText,
                    )
                  )
                )
              }
              this.lastSearchedText = searchText
            }
            // Returning true consumes the Enter key-down. Every other key returns false and passes
            // through.
            true
          } else {
            false
          }
        }
      })
    }
  }

  /**
   * Debounces typing: only the last text after a 500 ms pause reaches the search subject.
   */
  private inner class SearchTextWatcher : TextWatcher {

    private val handler = Handler(Looper.getMainLooper())
    private var pendingSearch: Runnable? = null
    private var lastText: String = ""

    override fun afterTextChanged(edit: Editable?) {
      val newText = edit.toString()
      // Each real change cancels the pending emit and schedules a new one. For example, typing "a"
      // and then "ab" within 500 ms emits only "ab", 500 ms after the last keystroke.
      if (lastText != newText) {
        // 動的検索
        pendingSearch?.let { handler.removeCallbacks(it) }
        pendingSearch = Runnable {
          getBookmarks().onNext(newText)
        }
        handler.postDelayed(pendingSearch!!, 500)
      }
      lastText = newText
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

  }

  companion object {

    /**
     * Despite its name, it returns the fragment itself with the DTO stored in its arguments.
     */
    fun createArguments(
      pocketListItemDTO: PocketListItemDTO
    ): AddMyPocketReadingsContainerFragment {
      val fragment = AddMyPocketReadingsContainerFragment()
      fragment.arguments = Bundle().apply {
        putSerializable("keyPocketListItemDTO", pocketListItemDTO)
      }
      return fragment
    }
  }

}
