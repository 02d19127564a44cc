/*
 * Fragment for the press search screen. It feeds settings-loaded and press-bookmark events into a
 * PressFindStore as actions, and it draws each SearchViewState on a refresh layout, a progress bar
 * and an Epoxy controller. User callbacks such as page-menu taps, search submits and history
 * removal become analytics calls plus dispatched store actions. The store, host, navigator and
 * controller are lazy and call requireContext, so each must first be touched while attached.
 * onCreate reads the tab settings, onCreateView inflates the binding, onViewCreated wires the list
 * and binds the host, and teardown undoes these in onDestroyView and onDestroy.
 */
package jp.miratia.kinarinoapp.view.find

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import io.reactivex.rxjava3.core.Observable

import contents.ContentsHandler

import category.CategoryActionHandler

import render.ViewStateRenderer

import app.fragment.PresenterFragment

import app.databinding.ListRefreshBinding

import app.ui.recycler.ScrollToTopOnChangeObserver

import search.PressFindStore

import mvi.reactor.Reactor
import mvi.reactor.ReactorHost

import app.navigation5.ReadingNavigationEvent
import app.navigation5.ReadingNavigationHandler

import app.prefs2.SharedPreferencesProvider

import app.binding.visibility.addFragment
import app.binding.visibility.getParentFragmentManagerOrNull

import viewstate.SearchViewState

import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.RequestCode
import jp.miratia.component.core.util.TwoChoicesDialogFragment
import jp.miratia.dto.core.ReadingPageMenuDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.firebaseanalytics.FirebaseAnalyticsParamsDTO
import jp.miratia.dto.readings.AccessInfoDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.FirebaseAnalyticsHolder
import jp.miratia.kinarinoapp.service.eventbus.SettingsLoadedEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.view.find.epoxy.PressFindEpoxyController
import java.lang.ref.WeakReference

class PressFindFragment : PresenterFragment(), ViewStateRenderer<SearchViewState>, FindActionListener,
    ContentsHandler, CategoryActionHandler {

    /**
     * Assigned in onCreateView; render reads it, so a render arriving before inflation would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ListRefreshBinding
    /**
     * Holds the context and fragment only weakly, so the navigator does not keep them alive on its
     * own.
     */
    private val navigator: ReadingNavigationHandler by lazy {
        ReadingNavigationHandler(WeakReference(requireContext()), WeakReference(this))
    }
    /**
     * Every settings-loaded emission becomes Load whatever its value, and only PressEvent items
     * from the press bookmark bus pass through, each as ChangePressBookmarkState.
     */
    private val reactor: PressFindStore by lazy {
        val initialState = SearchViewState()

        val loadSettings = SettingsLoadedEventBusHolder.getBus().map<PressFindStore.SearchAction> { PressFindStore.SearchAction.Load }

        val bookmarkButton = BookmarkEventBusHolder.pressBus
            .asObservable().ofType(BookmarkEvent.PressEvent::class.java).map<PressFindStore.SearchAction> { PressFindStore.SearchAction.ChangePressBookmarkState(it) }

        val actions = Observable.merge(
            loadSettings,
            bookmarkButton
        )
        PressFindStore(initialState, actions)
    }
    /**
     * Exposes the store to the base class; reading it triggers the lazy construction above.
     */
    override val presenter: Reactor<*, *, *> get() = reactor
    /**
     * Joins the store to this fragment as renderer and to the navigator; bound in onViewCreated
     * and unbound in onDestroy.
     */
    private val reactorSubscriber: ReactorHost by lazy {
        ReactorHost(reactor, this, navigator)
    }
    /**
     * The fragment is handed over three times as a weak reference, together with the context.
     */
    private val controller: PressFindEpoxyController by lazy {
        PressFindEpoxyController(
            WeakReference(this),
            WeakReference(this),
            WeakReference(this),
            WeakReference(requireContext())
        )
    }

    private var contentTrackState: CatalystTrackStateDTO? = null
    /**
     * Kept so onDestroyView unregisters the same instance onViewCreated registered, since the
     * adapter belongs to the fragment-level controller and outlives each view.
     */
    private var scrollToTopObserver: ScrollToTopOnChangeObserver? = null

    /**
     * Maps the state's flags straight onto views; a hidden progress bar uses GONE, so it takes no
     * layout space, and the whole state goes to the controller to rebuild the list.
     */
    override fun render(viewState: SearchViewState) {
        binding.refreshLayout.isEnabled = viewState.isRefreshEnabled
        binding.refreshLayout.isRefreshing = viewState.isRefreshLoading
        binding.progressBar.visibility = if (viewState.isProgressVisible) View.VISIBLE else View.GONE
        controller.setData(viewState)
    }

    /**
     * The catalyst parameters are used twice, first for tracking and then carried into the
     * category navigation with the page menu's content.
     */
    override fun onPageMenuClick(pageMenu: ReadingPageMenuDTO, catalyst: CatalystTrackActionDTO) {
        Catalyst.track(AnalyticsInputImpl.Action(catalyst.trackAction, catalyst.parameters))
        reactor.dispatch(
            PressFindStore.SearchAction.Navigate(
                ReadingNavigationEvent.ReadingCategoryNavigation(
                    pageMenu.content,
                    catalyst.parameters
                )
            )
        )
    }

    /**
     * The query travels as the dialog's data and comes back in onDialogResult; only a
     * BUTTON_NEGATIVE result dispatches RemoveHistory, and any other button does nothing.
     */
    override fun showRemoveHistoryDialog(query: String) {
        TwoChoicesDialogFragment.newInstance(
            "", getString(R.string.menu_remove_history_message, query),
            getString(R.string.cancel), getString(R.string.remove),
            RequestCode.RemoveHistory.ordinal, this, query,
            object : TwoChoicesDialogFragment.OnDialogResultListener {
                fun handleChoice(requestCode: Int, which: Int, query: String) {
                    when (which) {
                        DialogInterface.BUTTON_NEGATIVE -> {
                            reactor.dispatch(PressFindStore.SearchAction.RemoveHistory(query))
                        }
                    }
                }

                override fun onDialogResult(requestCode: Int, which: Int, data: Any?) {
                    // data is the query passed to newInstance above.
                    handleChoice(requestCode, which, data as String)
                }
            }).addFragment(getParentFragmentManagerOrNull())
    }

    /**
     * Sends one action event with a fixed action name and three parameters taken from the
     * arguments.
     */
    private fun trackSearchTap(searchKeyword: String, actionPage: String, tapArea: String) {
        Catalyst.track(
            AnalyticsInputImpl.Action(
                "検索ボタンクリック",
                mapOf(
                    "search_keyword" to searchKeyword,
                    "action_page" to actionPage,
                    "tap_area" to tapArea
                )
            )
        )
    }

    /**
     * Always reports the confirmation as handled after dispatching.
     */
    override fun onConfirmRemoveHistory(query: String): Boolean {
        reactor.dispatch(PressFindStore.SearchAction.ConfirmRemoveHistory(query))
        return true
    }

    /**
     * areaTitle goes both into the tap event's tap_area and into the Firebase parameters.
     * Navigation is dispatched even when analytics is skipped.
     */
    override fun onSearchSubmitted(query: String, areaTitle: String) {
        contentTrackState?.let { state ->
            trackSearchTap(query, state.trackState, areaTitle)
            FirebaseAnalyticsHolder.logEventParams(FirebaseAnalyticsParamsDTO.SelectContentParamsDTO(
                contentType = "検索結果_コンテンツ",
                itemName = query,
                previousContentType = state.trackState,
                analyticsParameters = mapOf("tap_area" to areaTitle),
            ))
        }
        reactor.dispatch(
            PressFindStore.SearchAction.Navigate(
                ReadingNavigationEvent.ReadingSearchNavigation(query)
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val settings = SharedPreferencesProvider.launchServiceSharedPreferences.searchInfo
        // Only the first tab of type Content is used; if none exists this stays null and the
        // analytics in onSearchSubmitted and onFindAction are skipped.
        contentTrackState = settings.tabSort.find { tab ->
            tab.tabType == AccessInfoDTO.SearchInfo.Tab.TabType.Content
        }?.catalyst
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.list_refresh, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the observer while the adapter still exists; the next onViewCreated registers a
        // new one.
        scrollToTopObserver?.let { controller.adapter.unregisterAdapterDataObserver(it) }
        scrollToTopObserver = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinding here stops renders that would otherwise reach a fragment with no view.
        reactorSubscriber.unbind()
    }

    /**
     * Both analytics calls need trackAction, and the Firebase call also needs contentTrackState;
     * here the Firebase parameters come from trackAction, not from the area title.
     */
    override fun onFindAction(query: String, areaTitle: String, trackAction: CatalystTrackActionDTO?) {
        trackAction?.let {
            Catalyst.trackAction(it)
            contentTrackState?.let { state ->
                FirebaseAnalyticsHolder.logEventParams(FirebaseAnalyticsParamsDTO.SelectContentParamsDTO(
                    contentType = "検索結果_コンテンツ",
                    itemName = query,
                    previousContentType = state.trackState,
                    analyticsParameters = it.parameters,
                ))
            }
        }

        // The query is saved to history here but not in onSearchSubmitted, so only this path adds
        // history entries.
        SharedPreferencesProvider.searchHistorySharedPreferences.addReadingsQuery(query)
        reactor.dispatch(
            PressFindStore.SearchAction.Navigate(
                ReadingNavigationEvent.ReadingSearchNavigation(query)
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Reloads history on every resume, so a query saved by onFindAction before navigating away
        // shows up on return.
        reactor.dispatch(PressFindStore.SearchAction.LoadHistories)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is set before the observer is registered, so the observer sees every later
        // change; disabling the item animator drops change animations.
        binding.recyclerView.adapter = controller.adapter
        scrollToTopObserver = ScrollToTopOnChangeObserver(binding.recyclerView).also {
            controller.adapter.registerAdapterDataObserver(it)
        }
        binding.recyclerView.itemAnimator = null
        // Pull-to-refresh only dispatches Refresh; the spinner state then comes back through
        // render.
        binding.refreshLayout.setOnRefreshListener { reactor.dispatch(PressFindStore.SearchAction.Refresh) }
        // Binding comes last, so the first render finds the adapter and refresh listener already
        // in place.
        reactorSubscriber.bind()
    }
}
