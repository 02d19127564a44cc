/*
 * Hosts item search results under a toolbar whose centre and right buttons toggle a sort panel and
 * a filter panel over the content. A divider view fades in and out as a backdrop around each
 * panel. Panel choices are written into viewState.condition. A search started from a panel is only
 * flagged in pendingSearch, and it runs when the fade-out animation ends, through
 * contentFragment.applyCondition. While either fade is running, the toolbar containers ignore
 * clicks. hasSameCondition decides whether ranking stays shown, by comparing against the condition
 * captured when the activity was constructed.
 */
package jp.miratia.kinarinoapp.view.itemsearch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.common2.findCatalystTrackAction
import app.common2.setTextColorRes
import app.common2.setTintColor
import app.common2.toAnalyticsMap
import app.databinding.ActivityLayoutBinding
import app.itemsearch.state.ItemSearchStateHolder
import app.itemsearch.viewmodel.ItemSearchResultHeaderViewState
import jp.miratia.analytics.AnalyticsInputImpl.Action
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionUpdater
import jp.miratia.kinarinoapp.view.cart.CartActivity
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaActivityResult
import jp.miratia.kinarinoapp.view.util.NotificationPromptManager
import jp.miratia.kinarinoapp.view.util.Refreshable

class ItemSearchResultActivity : AppCompatActivity(),
    Refreshable, ItemSearchFilterDelegate {

    companion object {
        /**
         * The "keyDisplayRanking" extra written here is read back by displayRanking. createIntent
         * passes the default of false.
         */
        fun create(context: Context, displayRanking: Boolean = false): Intent {
            return Intent(context, ItemSearchResultActivity::class.java).apply {
                putExtra("keyDisplayRanking", displayRanking)
            }
        }

        /** The navigators' name for create with the ranking hidden. */
        fun createIntent(context: Context): Intent = create(context)
    }

    enum class FrontViewType {
        Content, Sorting, Filtering
    }

    private val displayRanking by lazy {
        intent.getBooleanExtra("keyDisplayRanking", false)
    }

    /**
     * After the activity is recreated, the fragment restored by the FragmentManager is reused, and
     * a new one is built only when none is found. Being lazy, it is first created after the intent
     * is available.
     */
    private val contentFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.onCreateContainer) as? ItemSearchResultFragment
            ?: ItemSearchResultFragment.create(displayRanking)
    }

    /**
     * These point at the panel currently shown and are null while the content is in front.
     * showContent clears them after removing the panels.
     */
    private var advancedSearchFragment: ItemAdvancedSearchFragment? = null
    private var sortSearchFragment: ItemAdvancedSortSearchFragment? = null
    private val binding by lazy {
        ActivityLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Set by showRenveLia and showSearchCondition, and consumed once in the fade-out's
     * onAnimationEnd, so the new search runs after the panel has faded away.
     */
    private var pendingSearch = false
    /**
     * Captured from the holder at construction and never updated. It is the baseline for
     * hasSameCondition.
     */
    private val initialCondition = ItemSearchStateHolder.currentCondition
    private var viewType = FrontViewType.Content
    /**
     * Built on first access, when viewType is still Content. After that, frontViewType on
     * viewState is the value that toggleFilter and toggleSort consult.
     */
    private val viewState by lazy {
        ItemSearchResultHeaderViewState(initialCondition, displayRanking, viewType)
    }

    /**
     * Used while a fade runs so that a toolbar tap cannot start a second transition mid-animation.
     */
    private fun disableClicks() {
        binding.centerContainer.isClickable = false
        binding.centerContainer.isFocusable = false
        binding.rightContainer.isClickable = false
        binding.rightContainer.isFocusable = false
    }

    private fun enableClicks() {
        binding.centerContainer.isClickable = true
        binding.centerContainer.isFocusable = true
        binding.rightContainer.isClickable = true
        binding.rightContainer.isFocusable = true
    }

    /**
     * On start, the divider becomes visible and the toolbar is locked. On end, tapping the divider
     * closes the panel, and the toolbar is unlocked.
     */
    private val fadeInAnimation: AlphaAnimation =
        AlphaAnimation(0f, 1f).apply {
            duration = 300

            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    binding.dividerView.setOnClickListener { showContent() }
                    enableClicks()
                }

                override fun onAnimationStart(animation: Animation?) {
                    binding.dividerView.visibility = View.VISIBLE
                    disableClicks()
                }
            })
        }

    /**
     * On start, the divider's tap listener is dropped. On end, the divider is hidden, clicks are
     * restored, and any pending search is applied once.
     */
    private val fadeOutAnimation: AlphaAnimation =
        AlphaAnimation(1f, 0f).apply {
            duration = 300

            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    binding.dividerView.visibility = View.GONE
                    enableClicks()

                    if (pendingSearch) {
                        pendingSearch = false
                        contentFragment.applyCondition(
                            viewState.condition,
                            hasSameCondition()
                        )
                    }
                }

                override fun onAnimationStart(animation: Animation?) {
                    binding.dividerView.setOnClickListener(null)
                    disableClicks()
                }
            })
        }

    /**
     * Ranking stays shown only when the activity was opened with ranking and the condition still
     * equals the initial one. For example, with displayRanking true and a changed sort, this
     * returns false.
     */
    private fun hasSameCondition(): Boolean
        = displayRanking && initialCondition == viewState.condition

    /**
     * Both panels, whichever exists, are removed in a single transaction. Their fields are then
     * nulled, so the next open builds a fresh fragment.
     */
    private fun showContent() {
        binding.dividerView.startAnimation(fadeOutAnimation)

        viewState.frontViewType = FrontViewType.Content
        updateToolbar()

        supportFragmentManager.beginTransaction().apply {
            sortSearchFragment?.let(this::remove)
            advancedSearchFragment?.let(this::remove)
            commit()
        }

        sortSearchFragment = null
        advancedSearchFragment = null
    }

    /**
     * frontViewType is set before this call, so the toolbar reflects the new panel. Using replace
     * on fragmentContainer swaps out whichever panel was there.
     */
    private fun showFragment(fragment: Fragment) {
        updateToolbar()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()
    }

    /**
     * The current condition is published to the holder before the filter fragment is created.
     */
    private fun showFilterPanel() {
        Catalyst.track(Action("絞り込みオープン", mapOf("action_page" to "検索結果_アイテム")))

        binding.dividerView.startAnimation(fadeInAnimation)

        viewState.frontViewType = FrontViewType.Filtering
        ItemSearchStateHolder.setCurrentCondition(viewState.condition)

        with(ItemAdvancedSearchFragment.newInstance()) {
            advancedSearchFragment = this
            showFragment(this)
        }
    }

    /**
     * The panel opens only if the first sort element has a non-blank title or query value. With an
     * empty element list, firstOrNull gives null, the check is not true, and the method returns
     * with no tracking or animation.
     */
    private fun showSortPanel() {
        val dataSet = viewState.condition.sort.dataSet

        if (dataSet.elements.firstOrNull()?.let {
                !it.title.isBlank() || !it.conditionQuery.queryParameter.value.isBlank()
            } != true) {
            return
        }

        Catalyst.track(Action("並び替えオープン", mapOf("action_page" to "検索結果_アイテム")))

        binding.dividerView.startAnimation(fadeInAnimation)

        viewState.frontViewType = FrontViewType.Sorting
        ItemSearchStateHolder.setPrimaryDataSet(dataSet)

        with(ItemAdvancedSortSearchFragment.create()) {
            sortSearchFragment = this
            showFragment(this)
        }
    }

    /**
     * Each toolbar part is tinted colorPrimary when its mode is active and black_300 otherwise.
     * The title and right label text come from viewState.
     */
    private fun updateToolbar() {
        binding.titleText.text = viewState.getSummary()

        binding.leftIcon.setTintColor(if (viewState.isSorting()) R.color.colorPrimary else R.color.black_300)

        binding.rightLabel.apply {
            text = viewState.getQueryText()
            setTextColorRes(if (viewState.isSorting()) R.color.colorPrimary else R.color.black_300)
        }

        binding.rightIcon.setTintColor(if (viewState.isFiltering()) R.color.colorPrimary else R.color.black_300)

        binding.leftLabel.apply {
            setTextColorRes(if (viewState.isFiltering()) R.color.colorPrimary else R.color.black_300)
        }
    }

    /**
     * The picked sort option is merged into the condition, its analytics action is tracked when
     * one is found, and the ranking flag is recomputed. The search is then deferred until the
     * panel has faded out.
     */
    override fun showRenveLia(activityResult: RenveLiaActivityResult) {
        viewState.condition = ItemSearchConditionUpdater.updateThirdRenveLia(activityResult, viewState.condition).also {
            it.findCatalystTrackAction()?.let { action -> Catalyst.trackAction(action) }
        }
        viewState.shouldDisplayRanking = hasSameCondition()
        pendingSearch = true

        showContent()
    }

    fun close() {
        finish()
    }

    /**
     * From the Sorting state this opens the filter panel directly, and showFragment replaces the
     * sort panel.
     */
    fun toggleFilter() {
        when (viewState.frontViewType) {
            FrontViewType.Content, FrontViewType.Sorting -> showFilterPanel()
            FrontViewType.Filtering -> showContent()
        }
    }

    fun toggleSort() {
        when (viewState.frontViewType) {
            FrontViewType.Content, FrontViewType.Filtering -> showSortPanel()
            FrontViewType.Sorting -> showContent()
        }
    }

    override fun showSearchCondition(newCondition: ItemSearchCondition) {
        Catalyst.track(Action("絞り込み実行", newCondition.toAnalyticsMap()))

        viewState.condition = newCondition
        viewState.shouldDisplayRanking = hasSameCondition()
        pendingSearch = true

        showContent()
    }

    /**
     * Unlike the panel paths, this applies the switched condition at once, with no animation or
     * pending flag.
     */
    override fun setLoading(isChecked: Boolean) {
        viewState.condition = ItemSearchConditionUpdater.updateFirstSwitch(isChecked, viewState.condition)
        viewState.shouldDisplayRanking = hasSameCondition()

        contentFragment.applyCondition(viewState.condition, hasSameCondition())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        updateToolbar()

        binding.backButton.setOnClickListener { close() }
        binding.centerContainer.setOnClickListener { toggleSort() }
        binding.rightContainer.setOnClickListener { toggleFilter() }

        // On recreation, the FragmentManager restores the content fragment itself. Adding it again
        // here would place a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.onCreateContainer, contentFragment)
                .commit()
        }

        NotificationPromptManager.showIfNeeded(this)
    }

    /**
     * Refreshing this screen opens the cart screen.
     */
    override fun refresh() {
        startActivity(CartActivity.createIntent(this))
    }
}
