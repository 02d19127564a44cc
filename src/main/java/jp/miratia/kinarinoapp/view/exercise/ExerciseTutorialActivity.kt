/*
 * Shows a paged exercise tutorial in a ViewPager2 and drives it through a TutorialPresenter. Page
 * swipes and the next button dispatch index changes to the presenter. The presenter's view states
 * are applied by bindViewState to the pager and the skip and next buttons, and its effects go to
 * ExerciseTopNavigator. The tutorial list arrives as a serializable intent extra, and the
 * presenter's page index is saved in the instance state so a recreated activity reopens at the
 * same page. Skipping, or pressing next on the last page, marks the exercise done before
 * navigating.
 */
package jp.miratia.kinarinoapp.view.exercise

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.viewpager2.widget.ViewPager2
import ui.state.TutorialAction
import app.fragment.BaseActivity
import app.databinding.PagerLayoutBinding
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.exercise.ExerciseTutorialDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import java.lang.ref.WeakReference
import navigation.ExerciseTopNavigator
import navigation.TopNavigation
import app.pager.FragmentFactoryPagerAdapter
import app.pager.FragmentFactoryPagerAdapterElement
import app.exercise.TutorialPresenter
import exercise.ExerciseDataSource
import exercise.ExerciseRepository
import app.common2.observeOnMain
import app.binding.visibility.setVisibleOrGone
import app.binding.visibility.setupActionBar
import app.exercise2.ExerciseTutorialViewState

class ExerciseTutorialActivity : BaseActivity() {

    /**
     * Read only once, by the lazy initialSelectedIndex, so it must be set before that value is
     * first used. onCreate sets it before it touches reactor.
     */
    private var savedPagePosition: Int? = null

    /**
     * [Intent] 引数で渡される [ExerciseTutorialDTO.Tutorials] オブジェクト。
     * チュートリアル一覧情報と、それぞれのスキップボタン・次へボタンの情報を格納しておく。
     */
    private val tutorials: ExerciseTutorialDTO.Tutorials? by lazy {
        // The typed getSerializableExtra overload exists from API 33; older versions use the
        // deprecated untyped call with a cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("keyPageInfo", ExerciseTutorialDTO.Tutorials::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("keyPageInfo") as ExerciseTutorialDTO.Tutorials?
        }
    }

    /**
     * A restored page wins over the intent extra. createIntent never puts that extra, so a fresh
     * start begins at page 0.
     */
    private val initialSelectedIndex: Int by lazy {
        savedPagePosition ?: intent.getIntExtra("keyPagePositionExercise", 0)
    }

    private val exerciseRepository: ExerciseRepository by lazy { ExerciseRepository(ExerciseDataSource(this)) }

    /**
     * The initial state takes the starting page's skip and next buttons. getOrNull yields null
     * buttons when the index is past the list or there are no tutorials.
     */
    override val reactor: TutorialPresenter by lazy {
        TutorialPresenter(
            viewState = ExerciseTutorialViewState(
                currentImageIndex = initialSelectedIndex,
                skipButton = tutorials?.tutorialDTOList?.getOrNull(initialSelectedIndex)?.skipButton,
                nextButton = tutorials?.tutorialDTOList?.getOrNull(initialSelectedIndex)?.nextButton
            )
        )
    }

    private val navigator: ExerciseTopNavigator by lazy { ExerciseTopNavigator(WeakReference(this), WeakReference(this)) }

    private val binding: PagerLayoutBinding by lazy { PagerLayoutBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // getInt returns 0 if the key is absent.
        savedInstanceState?.let { bundle -> savedPagePosition = bundle.getInt("keyPagePositionExercise") }

        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setupActionBar(
            context = this,
            id = R.drawable.ic_outline_back_button
        )

        // Binds the presenter's initial state before any stream emission, so the buttons are set
        // up immediately.
        bindViewState(reactor.currentViewState)

        val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Every selected page is tracked, including one the pager selects because of
                // setCurrentItem.
                tutorials?.tutorialDTOList?.getOrNull(position)?.catalyst?.let {
                    Catalyst.trackState(it)
                }
                // Presenter の状態と異なるページに移った時のみ通知する
                if (position != reactor.currentViewState.currentImageIndex) {
                    // The DTO may be null for a position outside the list; the change is still
                    // dispatched with it.
                    tutorials?.tutorialDTOList?.getOrNull(position).let { dto ->
                        reactor.dispatch(TutorialAction.ChangeCurrentImagesIndex(position, dto))
                    }
                }
            }
        }
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)

        // Each page's fragment is built from its DTO only when the adapter asks for it. Without a
        // tutorial list, no adapter is set.
        tutorials?.tutorialDTOList?.map { dto ->
            FragmentFactoryPagerAdapterElement("") { ExerciseTutorialFragment.newInstance(dto) }
        }?.let { list ->
            binding.pager.adapter =
                FragmentFactoryPagerAdapter(supportFragmentManager, lifecycle, list)
        }

        reactor.viewStateStream.observeOnMain().subscribe { bindViewState(it) }

        // The cast requires every effect from the presenter to be a TopNavigation.
        reactor.effectStream.observeOnMain().subscribe { navigator.accept(it as TopNavigation) }

        // Dispatches the starting page once, even though the presenter's state already holds this
        // index.
        val index = initialSelectedIndex
        tutorials?.tutorialDTOList?.getOrNull(index).let { dto ->
            reactor.dispatch(TutorialAction.ChangeCurrentImagesIndex(index, dto))
        }

        // Attached after the adapter is set, so the indicator sees the pages.
        binding.indicator.setViewPager(binding.pager)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // The back arrow only tracks and finishes; it does not mark the exercise as done.
            Catalyst.track(
                AnalyticsInputImpl.Action(
                    "ととのえごと_チュートリアル_戻るクリック", mapOf(
                        "action_page" to "ととのえごと_チュートリアル"
                    )
                )
            )
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // 表示中のページの閲覧を計測する
        val index = reactor.currentViewState.currentImageIndex
        tutorials?.tutorialDTOList?.getOrNull(index)?.catalyst?.let {
            Catalyst.trackState(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saves the presenter's index rather than the pager's currentItem, matching what
        // initialSelectedIndex restores.
        val index = reactor.currentViewState.currentImageIndex
        outState.putInt("keyPagePositionExercise", index)
    }

    private fun bindViewState(viewState: ExerciseTutorialViewState) {
        with(binding) {
            // Each emission replaces the click listeners, so skip and next always act on the
            // latest state's button data.
            pager.setCurrentItem(viewState.currentImageIndex)
            title.also { view ->
                view.setVisibleOrGone(viewState.skipVisible)
                view.text = viewState.skipTitle
                view.setOnClickListener { skipToEnd(viewState) }
            }
            button.also { view ->
                view.setVisibleOrGone(viewState.nextVisible)
                view.text = viewState.nextTitle
                view.setOnClickListener { moveToNextPage(viewState) }
            }
        }
    }

    /**
     * With 3 pages: on page 2 (the last), the exercise is marked done and the presenter is asked
     * to navigate to ExerciseTop. On page 0, index 1 is dispatched with the DTO at position 1. The
     * button's analytics fire in both cases.
     */
    fun moveToNextPage(viewState: ExerciseTutorialViewState) {
        val currentItem = binding.pager.currentItem
        val size = tutorials?.tutorialDTOList?.size ?: 0
        viewState.nextButton?.catalyst?.let {
            Catalyst.trackAction(it)
        }
        when (currentItem) {
            size - 1 -> {
                exerciseRepository.setExerciseDone(true)
                reactor.dispatch(TutorialAction.Navigate(TopNavigation.ExerciseTop))
            }
            else -> {
                currentItem.plus(1).let { index ->
                    val dto = tutorials?.tutorialDTOList?.getOrNull(index)
                    reactor.dispatch(TutorialAction.ChangeCurrentImagesIndex(index, dto))
                }
            }
        }
    }

    /**
     * Tracks the skip tap, then ends the tutorial the same way as the last page's next button.
     */
    fun skipToEnd(viewState: ExerciseTutorialViewState) {
        viewState.skipButton?.catalyst?.let {
            Catalyst.trackAction(it)
        }
        exerciseRepository.setExerciseDone(true)
        reactor.dispatch(TutorialAction.Navigate(TopNavigation.ExerciseTop))
    }

    companion object IntentBuilder {

        /**
         * [ExerciseTutorialActivity] を起動する [Intent] を作成する。
         */
        fun createIntent(
            context: Context,
            dtoList: List<ExerciseTutorialDTO>
        ): Intent {
            // Only the tutorial list is stored, so the activity starts at page 0 unless a saved
            // position exists.
            return Intent(context, ExerciseTutorialActivity::class.java).apply {
                putExtra("keyPageInfo", ExerciseTutorialDTO.Tutorials(dtoList))
            }
        }
    }
}
