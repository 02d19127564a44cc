/*
 * Shows one exercise, passed in through the launching intent, as a list built by an Epoxy
 * controller. An ExercisePresenter starts from that exercise and also takes in bookmark press
 * events and exercise-done events from the global event buses. onCreate subscribes to the
 * presenter's view-state stream to feed the controller, and to its effect stream to feed the toast
 * navigator; onDestroy disposes both subscriptions. Bookmark clicks and the done button go to
 * ExerciseDetailViewModel, and press readings open PressActivity. Most collaborators are lazy, so
 * the intent extra is first read when the presenter is first touched in onCreate.
 */
package jp.miratia.kinarinoapp.view.exercise

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import ui.state.BookmarkState
import app.binding.visibility.setupActionBar
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.fragment.BaseActivity
import app.databinding.MyPocketBinding6
import exercise.ExerciseDataSource
import exercise.ExerciseRepository
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.exercise.ExerciseState
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.exercise.ExerciseDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.StateSender
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.exercise.ExerciseDoneEventBusHolder
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import jp.miratia.kinarinoapp.view.exercise.epoxy.ExerciseDetailEpoxyController
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast
import jp.miratia.kinarinoapp.view.press.PressActivity
import jp.miratia.kinarinoapp.viewmodel.exercise.detail.ExerciseDetailViewModel
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import navigation.ToastNavigation
import navigation.ToastNavigator
import app.pocket.AddMyPocketHost
import app.pocket.PocketToastHost
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButtonObserver
import pockettoast.MyPocketToastObserver
import app.exercise.ExercisePresenter
import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import app.exercise2.ExerciseDetailViewState
import app.common2.ToastUtils
import app.common2.observeOnMain

class ExerciseDetailActivity :
    BaseActivity(),
    ExerciseMessageView,
    AddMyPocketHost,
    PocketToastHost {

    /**
     * A span count of 1 gives a single column; each item's span still comes from
     * controller.spanSizeLookup.
     */
    private val spanCount: Int = 1

    /**
     * Retrying from the loading view dispatches the same NoOp action that onResume sends.
     */
    private val loadingListener = object : LoadingView.OnRetryListener {
        override fun onRetry() {
            reactor.dispatch(BookmarkState.NoOp)
        }
    }
    /**
     * This tracker is shared with the presenter; onResume switches it on.
     */
    private val analyticsTracker = StateSender()
    private val disposables = CompositeDisposable()
    private val binding: MyPocketBinding6 by lazy {
        MyPocketBinding6.inflate(layoutInflater)
    }

    val button: AddMyPocketContentButton by lazy {
        binding.addButton
    }

    val topToast: MyPocketTopToast by lazy {
        binding.toast
    }
    override val addMyPocketContentButton: AddMyPocketContentButton get() = button
    override val myPocketTopToast: MyPocketTopToast get() = topToast

    /**
     * On API 33 and above the typed overload is used, and below it the deprecated untyped call
     * plus a cast. The !! throws NullPointerException if the activity was started without the
     * extra that createIntent puts in.
     */
    private val exerciseDTO: ExerciseDTO by lazy {
        val serializableExtra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(KEY_EXERCISE_DTO, ExerciseDTO::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(KEY_EXERCISE_DTO) as ExerciseDTO?
        }
        serializableExtra!!
    }
    /**
     * ViewModelProvider asks the factory only when no ExerciseDetailViewModel exists yet in this
     * activity's store. The factory gets a weak reference to the activity and fresh magazine and
     * exercise repositories.
     */
    private val detailViewModel:ExerciseDetailViewModel by lazy {
        ViewModelProvider(this, ExerciseDetailViewModel.ExerciseDetailViewModelFactory(WeakReference(this),
            MagazineRepository(MagazineDataSource(this)),
            ExerciseRepository(ExerciseDataSource(this))
        )
        )[ExerciseDetailViewModel::class.java]
    }

    private val navigator: ToastNavigator by lazy {
        ToastNavigator(WeakReference(this))
    }

    /**
     * The retry listener and the activity, passed twice, reach the controller only as weak
     * references, so the controller holds none of them strongly.
     */
    private val controller: ExerciseDetailEpoxyController by lazy {
        ExerciseDetailEpoxyController(
            WeakReference(loadingListener),
            WeakReference(this),
            WeakReference(this)
        )
    }

    /**
     * The presenter starts from a view state built on the intent's exercise. ofType drops every
     * other event class, so only press bookmark events become ChangePressBookmarkState and only
     * Exercise events become ChangeDoneButtonState with their isDone flag.
     */
    override val reactor: ExercisePresenter by lazy {
        ExercisePresenter(
            ExerciseDetailViewState(exerciseDTO),
            Observable.merge(
                BookmarkEventBusHolder.pressBus.asObservable().ofType(BookmarkEvent.PressEvent::class.java).map {
                    BookmarkState.ChangePressBookmarkState(it)
                },
                ExerciseDoneEventBusHolder.exerciseBus.asObservable().ofType(ExerciseState.Exercise::class.java).map {
                    BookmarkState.ChangeDoneButtonState(it.isDone)
                }
            ),
            analyticsTracker
        )
    }

    /**
     * The toolbar background starts fully transparent, with alpha 0 out of 255.
     */
    private val toolbarBackgroundDrawable: ColorDrawable by lazy {
        ColorDrawable(ContextCompat.getColor(this, R.color.colorASWhite)).apply {
            alpha = 0
        }
    }


    companion object {

        private const val KEY_EXERCISE_DTO = "keyExerciseDTO"

        /**
         * The DTO is stored under KEY_EXERCISE_DTO, the key exerciseDTO reads back.
         */
        fun createIntent(context: Context, dto: ExerciseDTO): Intent {
            return Intent(context, ExerciseDetailActivity::class.java).apply {
                putExtra(KEY_EXERCISE_DTO, dto)
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = controller.adapter
        binding.recyclerView.layoutManager = GridLayoutManager(this, spanCount).apply {
            spanSizeLookup = controller.spanSizeLookup
        }
        // With no item animator, each setData re-render shows without change animations.
        binding.recyclerView.itemAnimator = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.setTitle("")
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setupActionBar(this)
        supportActionBar?.setBackgroundDrawable(toolbarBackgroundDrawable)
        button.setOnClickListener { showCalteFen() }
        setupRecyclerView()

        // Both pocket observers get the same button and the support fragment manager.
        lifecycle.addObserver(AddMyPocketContentButtonObserver(button, supportFragmentManager))
        lifecycle.addObserver(MyPocketToastObserver(button, supportFragmentManager))
        lifecycle.addObserver(ExerciseCommentLifecycleObserver(supportFragmentManager))

        // View states are delivered on the main thread before they reach the controller, which
        // touches views.
        disposables.add(reactor.viewStateStream.observeOnMain().subscribe { viewState: ExerciseDetailViewState ->
            controller.setData(viewState)
        })

        disposables.add(reactor.effectStream.observeOnMain().subscribe {
            // Each effect is expected to be a ToastNavigation; the cast throws ClassCastException
            // for any other type.
            navigator.accept(it as ToastNavigation)
        })
    }

    override fun onDestroy() {
        // Disposing first stops stream callbacks from reaching views while the activity is being
        // destroyed.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // NoOp is dispatched on every resume, including the first, and only then is analytics
        // enabled.
        reactor.dispatch(BookmarkState.NoOp)
        analyticsTracker.enabled = true
    }

    override fun onBookmarkLongClick(readingViewState: ReadingListElementViewState, bookmarkViewState: BookmarkViewState): Boolean {
        // clickType is set before the view model call, so the button already knows which gesture
        // started the bookmark.
        button.clickType = AddMyPocketContentButton.ClickType.LongClick
        return detailViewModel.addBookmarkWithLogin(readingViewState, bookmarkViewState)
    }

    override fun onBookmarkClick(readingViewState: ReadingListElementViewState, bookmarkViewState: BookmarkViewState) {
        button.clickType = AddMyPocketContentButton.ClickType.SingleClick
        detailViewModel.toggleBookmark(readingViewState, bookmarkViewState)
    }

    override fun navigateBack() {
        // The done button's catalyst is logged only when the detail DTO has loaded; the view model
        // is called either way.
        val state = (reactor.currentViewState as ExerciseDetailViewState)
        val detailDTO = state.exerciseDetailDTO

        if(detailDTO != null) {
            // The flag reports the done state the exercise is switching to
            val general_fl: String = if(state.exerciseDTO.isDone) "0" else "1"
            val catalyst = detailDTO.doneButton.button.catalyst
            // Map plus Pair adds general_fl, or replaces it if the catalyst already has that key.
            val params = catalyst.parameters + Pair("general_fl", general_fl)

            Catalyst.trackAction(catalyst.copy(parameters = params))
        }

        detailViewModel.onClickDoneButton(reactor.currentViewState as ExerciseDetailViewState)
    }
    override val hostFragmentManager: FragmentManager
        get() = supportFragmentManager

    override fun onReadingClick(readingViewState: ReadingListElementViewState, bookmarkViewState: BookmarkViewState) {
        val c = readingViewState.content
        // Only press content opens a screen; any other content type makes a click do nothing.
        if (c is ReadingListElementViewState.ContentState.PressState) {
            val press = c.press
            // The action is logged only when the press has a catalyst; navigation happens either
            // way.
            press.catalyst?.let { Catalyst.trackAction(it) }
            startActivity(PressActivity.createIntent(this, press, bookmarkViewState))
        }
    }

    override fun showMessage(text: String) {
        ToastUtils.show(this, text)
    }
}
