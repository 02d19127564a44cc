/*
 * Shows a filterable list of brand sections built from the launching intent's extras, and hands
 * the chosen brand back to the caller. Text typed in the search box is written into an observable
 * field, and its change callback refilters the adapter and resets the scroll. Picking a leaf
 * element finishes with a result at once. Picking any other element stores its child data set and
 * opens RenveLiaActivity, whose RESULT_OK with data is forwarded unchanged. A keyboard layout
 * listener is attached between onStart and onStop and scrolls back to the top.
 */
package jp.miratia.kinarinoapp.view.talrotro

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import app.databinding.SearchBoxBinding
import app.talrotro.TalroTroSectionBuilder
import renvelia.adapter.RenveLiaAdapter
import decoration.BrandItemDecoration
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.searchboxview.setOnSearchListener
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement
import jp.miratia.kinarinoapp.service.util.URLQueryParameter
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaActivity
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaActivityResult
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaListener
import jp.miratia.kinarinoapp.view.util.AfterTextChangeWatcher
import jp.miratia.kinarinoapp.view.util.KeyboardLayoutListener
import searchbox.SearchBoxParams
import app.itemsearch.state.ItemSearchStateHolder
import java.lang.ref.WeakReference

class TalroTroActivity :
    AppCompatActivity(), RenveLiaListener,
    ActivityResultCallback<ActivityResult> {

    /**
     * This name is sent with screen analytics and included in the result returned for a leaf
     * choice.
     */
    private val screenName = "検索入力_アイテム_ブランドから探す_ブランド"

    /**
     * This flag keeps the global layout listener from being added twice or removed when it is not
     * attached.
     */
    private var listenerAttached = false

    /**
     * The launcher is registered as a property initializer, so registration happens before the
     * activity starts, as the Activity Result API requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        this
    )

    /**
     * Cancelled or data-less results leave this screen open. An OK result with data is passed
     * straight through to the caller.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent = result.data ?: return
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    private val binding by lazy { SearchBoxBinding.inflate(layoutInflater) }

    /**
     * This requires the query parameter extra. The !! throws if the intent was not built by
     * createIntent. API 33 and above use the typed getSerializableExtra overload.
     */
    private val sections by lazy {
        val filterEmptyValue = intent.getBooleanExtra(KEY_FILTER_EMPTY_VALUE, false)
        val queryParameter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(KEY_QUERY_PARAMETER, URLQueryParameter::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(KEY_QUERY_PARAMETER) as URLQueryParameter?
        }
        TalroTroSectionBuilder.buildSections(filterEmptyValue, queryParameter!!)
    }
    private val observableSearchBoxViewState by lazy { SearchBoxParams("ブランドを検索", true) }

    /**
     * Any property change on the search field reruns the filter.
     */
    private val searchStateCallback: Observable.OnPropertyChangedCallback =
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                updateSearchText()
            }
        }

    private val adapter by lazy {
        RenveLiaAdapter(
            this,
            "",
            sections,
            WeakReference(this)
        )
    }
    /**
     * Whenever the listener fires, the list is scrolled back to its first item.
     */
    private val keyboardLayoutListener by lazy {
        KeyboardLayoutListener(window, windowManager) {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    /**
     * A null field counts as empty text. Both the filter and the scroll bar's position depend on
     * whether the text is empty.
     */
    private fun updateSearchText() {
        val text = observableSearchBoxViewState.searchField.get() ?: ""
        adapter.applyFilter(text)
        // Slide the scroll bar out of view while a filter is applied
        binding.scrollBar.translationX = if (text != "") binding.scrollBar.width.toFloat() else 0f
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * This is called from onStart and paired with unregisterKeyboardListener in onStop.
     */
    private fun registerKeyboardListener() {
        if (listenerAttached) return
        binding.contentLayout.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
        listenerAttached = true
    }

    private fun unregisterKeyboardListener() {
        if (listenerAttached) {
            binding.contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
            listenerAttached = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The adapter must be set before the scroll bar is tied to the RecyclerView.
        with(binding.recyclerView) {
            itemAnimator = null
            addItemDecoration(BrandItemDecoration(this@TalroTroActivity))
            adapter = this@TalroTroActivity.adapter
            binding.scrollBar.setRecyclerView(this)
        }

        with(binding.scrollBar) {
            setIndicator(com.turingtechnologies.materialscrollbar.AlphabetIndicator(this@TalroTroActivity), true)
        }

        // Each text edit flows from the watcher into searchField, then through searchStateCallback
        // into updateSearchText.
        binding.searchBox.addTextWatcher(AfterTextChangeWatcher { observableSearchBoxViewState.searchField.set(it) })

        binding.searchBox.setOnSearchListener(observableSearchBoxViewState)

        observableSearchBoxViewState.searchField.addOnPropertyChangedCallback(searchStateCallback)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up button behaves the same as a back press.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        // This reapplies the current text, for example after returning from the child screen.
        updateSearchText()

        Catalyst.track(
            AnalyticsInputImpl.State(
                screenName,
                mapOf(
                    "page_group" to "検索",
                    "page_group_detail" to "検索_アイテム"
                )
            )
        )
    }

    /**
     * The tap event carries the current search text, or an empty string if there is none.
     */
    override fun onElementSelected(element: RenveLiaElement) {
        val text = observableSearchBoxViewState.searchField.get() ?: ""
        element.analytics?.sendTapEvent(text, element.title)
        // A leaf element returns the choice; otherwise the next layer is opened
        if (element.childDataSet.elements.isEmpty()) {
            val parameter = RenveLiaActivityResult(
                element.fixedTitle,
                element.conditionQuery,
                screenName
            )
            setResult(Activity.RESULT_OK, parameter.toIntent())
            finish()
        } else {
            // The child data set is stored in the shared holder before the next screen is
            // launched.
            ItemSearchStateHolder.setPrimaryDataSet(element.childDataSet)
            val intent = RenveLiaActivity.createIntent(this, element.title)
            resultLauncher.launch(intent)
        }
    }

    override fun onStart() {
        super.onStart()
        registerKeyboardListener()
    }

    override fun onStop() {
        // The listener is removed before the superclass stops the activity.
        unregisterKeyboardListener()
        super.onStop()
    }

    companion object {
        private const val KEY_FILTER_EMPTY_VALUE = "keyFilterEmptyValue"
        private const val KEY_QUERY_PARAMETER = "keyQueryParameter"

        /**
         * This writes the two extras that the sections initializer reads.
         */
        fun createIntent(context: Context, filterEmptyValue: Boolean, queryParameter: URLQueryParameter): Intent {
            return Intent(context, TalroTroActivity::class.java).apply {
                putExtra(KEY_FILTER_EMPTY_VALUE, filterEmptyValue)
                putExtra(KEY_QUERY_PARAMETER, queryParameter)
            }
        }
    }
}
