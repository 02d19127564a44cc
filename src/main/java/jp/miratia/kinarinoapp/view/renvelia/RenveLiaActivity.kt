/*
 * Shows one level of a drill-down selection list and returns the chosen condition to whoever
 * launched it. The list comes from the shared ItemSearchStateHolder.primaryDataSet, which is read
 * once when the activity is constructed. Before opening a child level, the activity writes that
 * child's data set into the holder; onResume writes its own set back. Tapping an element with no
 * children sets RESULT_OK with a RenveLiaActivityResult intent and finishes. A child's OK result
 * is passed straight up through handleResult, so the whole chain of screens closes together. In
 * searchable mode, search box text goes into an observable field whose callback filters the list
 * again.
 */
package jp.miratia.kinarinoapp.view.renvelia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import app.databinding.SearchListBinding
import decoration.BrandItemDecoration
import app.itemsearch.state.ItemSearchStateHolder
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.searchboxview.setOnSearchListener
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.extension.setVisibleOrInvisible
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaDataSet
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement
import jp.miratia.kinarinoapp.view.renvelia.epoxy.RenveLiaEpoxyController
import jp.miratia.kinarinoapp.view.util.AfterTextChangeWatcher
import app.binding.visibility.matchesIgnoringKana
import searchbox.SearchBoxParams

/**
 * アイテム絞り込みの1画面を表示する[AppCompatActivity]のサブクラス
 */
class RenveLiaActivity :
    AppCompatActivity(),
    RenveLiaListener,
    ActivityResultCallback<ActivityResult> {
    companion object {
        private const val keyTitle = "keyTitle"
        private const val shouldBeSearchable = "shouldBeSearchable"

        /**
         * [Intent]を生成する。
         */
        fun createIntent(
            context: Context,
            title: String,
            shouldBeSearchable: Boolean = false,
        ): Intent =
            Intent(context, RenveLiaActivity::class.java).also {
                it.putExtra(keyTitle, title)
                // Inside the also block, this is the companion object, so this.shouldBeSearchable
                // is the key constant, while the bare name is the Boolean parameter that shadows
                // it.
                it.putExtra(this.shouldBeSearchable, shouldBeSearchable)
            }
    }

    private val binding by lazy {
        SearchListBinding.inflate(layoutInflater)
    }
    /**
     * The controller gets this activity as its delegate through a WeakReference.
     */
    private val controller by lazy { RenveLiaEpoxyController(wDelegate = WeakReference(this)) }
    private val title by lazy {
        // A missing title falls back to an empty string, so the toolbar title and the search hint
        // still render.
        intent.getStringExtra(keyTitle) ?: ""
    }
    /**
     * This is captured once at construction, so it stays this screen's set even after the holder
     * is overwritten for a child.
     */
    private val dataSet: RenveLiaDataSet = ItemSearchStateHolder.primaryDataSet
    private val shouldBeSearchable by lazy {
        // Child screens opened in onElementSelected pass no flag, so they always show the plain
        // toolbar and never the search box.
        intent.getBooleanExtra(Companion.shouldBeSearchable, false)
    }
    private val observableSearchBoxViewState by lazy {
        SearchBoxParams(getString(R.string.item_search_choice_search_hint, title), true)
    }
    /**
     * Registration happens in a property initializer, which runs before the activity starts, as
     * the Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)
    private val rebindCallback =
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(
                sender: Observable?,
                propertyId: Int,
            ) {
                // Any change to searchField filters the list again.
                applyFilter()
            }
        }

    /**
     * 要素が選択されたとき、子要素がなければ結果を返して終了し、あれば子要素の画面を開く。
     */
    override fun onElementSelected(element: RenveLiaElement) {
        // The keyword is empty when nothing was typed or the screen is not searchable.
        val keyword = observableSearchBoxViewState.searchField.get().orEmpty()
        element.analytics?.sendTapEvent(keyword, element.title)
        // An element with no child elements is a leaf, so the selection is final.
        if (element.childDataSet.elements.isEmpty()) {
            val result =
                RenveLiaActivityResult(
                    element.fixedTitle,
                    element.conditionQuery,
                    dataSet.pvAnalytics.input.state,
                )
            setResult(RESULT_OK, result.toIntent())
            finish()
        } else {
            // This must come before launch, because the child reads the holder when it is
            // constructed. onResume restores this screen's set on return.
            ItemSearchStateHolder.primaryDataSet = element.childDataSet
            val intent = createIntent(this@RenveLiaActivity, element.title)
            resultLauncher.launch(intent)
        }
    }

    /**
     * [ActivityResult]を受け取る。(ActivityResultCallback の実装)
     */
    override fun onActivityResult(result: ActivityResult) {
        handleResult(result)
    }

    /**
     * [Activity.onCreate]をオーバーライドする。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        if (shouldBeSearchable) {
            setSupportActionBar(binding.toolbar)
            binding.searchBox.setOnSearchListener(observableSearchBoxViewState)
            binding.secondaryToolbar.setVisibleOrInvisible(false)
            binding.searchBox.addTextWatcher(
                AfterTextChangeWatcher { text ->
                    observableSearchBoxViewState.searchField.set(text)
                },
            )
            // The callback is only registered in searchable mode, so applyFilter never runs
            // otherwise.
            observableSearchBoxViewState.searchField.addOnPropertyChangedCallback(rebindCallback)
        } else {
            setSupportActionBar(binding.secondaryToolbar)
            supportActionBar?.title = title
            // Each mode hides the bar it does not use: the search app bar here, the secondary
            // toolbar in searchable mode.
            binding.appBar.setVisibleOrInvisible(false)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = controller.adapter
        // For example, if any element has Icon.None, the brand decoration is added once for the
        // whole list.
        if (dataSet.elements.map { it.icon }.filterIsInstance<RenveLiaElement.Icon.None>().isNotEmpty()) {
            binding.recyclerView.addItemDecoration(BrandItemDecoration(this))
        }
        // The list starts with every element unfiltered.
        controller.setData(dataSet.elements)
    }

    /**
     * [AppCompatActivity.onOptionsItemSelected]をオーバーライドする。
     *
     * @param item 選択されたメニュー項目。
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        if (item.itemId == android.R.id.home) {
            // Up behaves like back. No result is set, so the caller's handleResult returns early
            // and the caller stays open.
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    /**
     * [Activity.onResume]をオーバーライドする。
     */
    override fun onResume() {
        super.onResume()
        // Puts this screen's data set back into the shared holder after a child screen replaced it.
        ItemSearchStateHolder.primaryDataSet = dataSet
        // The page view is tracked on every resume, including the return from a child level.
        Catalyst.track(dataSet.pvAnalytics.input)
    }

    /**
     * 子の画面で条件が確定した場合、その結果をそのまま返して終了する。
     *
     * @param result 子の画面の結果
     */
    fun handleResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) return
        // A missing data intent also returns early, leaving this screen open instead of finishing
        // with no result.
        setResult(RESULT_OK, result.data ?: return)
        finish()
    }

    /**
     * 検索ボックスの文字列に一致するキーワードを持つ要素だけを表示する。
     */
    private fun applyFilter() {
        controller.setData(
            dataSet.elements.filter { f ->
                f.searchKeywords.any {
                    // An element is kept when at least one of its keywords matches the current
                    // search text.
                    it.matchesIgnoringKana(observableSearchBoxViewState.searchField.get().orEmpty())
                }
            },
        )
        // The view jumps back to the top because earlier scroll positions may not exist in the
        // shorter filtered list.
        binding.recyclerView.scrollToPosition(0)
    }
}
